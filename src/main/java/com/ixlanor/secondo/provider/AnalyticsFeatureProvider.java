/*
 * Fans out analytics events to every registered AnalyticsListener through one process-wide
 * instance. Callers register listeners, and each send method calls the matching listener method on
 * all of them, in set order.
 */
package com.ixlanor.secondo.provider;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class AnalyticsFeatureProvider {

    /**
     * A copy-on-write set lets listeners register or unregister during dispatch without disturbing
     * the loop, which walks a snapshot. Adding the same listener twice keeps one entry.
     */
    private final Set<AnalyticsListener> mListeners = new CopyOnWriteArraySet<>();

    private static AnalyticsFeatureProvider sInstance = null;

    private AnalyticsFeatureProvider() {}

    public static AnalyticsFeatureProvider getInstance() {
        // Created lazily on the first call.
        if (sInstance==null) sInstance = new AnalyticsFeatureProvider();
        return sInstance;
    }

    public void registerListener(AnalyticsListener listener) {
        mListeners.add(listener);
    }

    public void unregisterListener(AnalyticsListener listener) {
        mListeners.remove(listener);
    }

    public void sendFeatureChanged(String feature, boolean enabled) {
        for (AnalyticsListener listener : mListeners) {
            listener.onFeatureChanged(feature, enabled);
        }
    }

    public void sendAction(String action) {
        for (AnalyticsListener listener : mListeners) {
            listener.onAction(action);
        }
    }

    public void sendPageCreated(String tag) {
        for (AnalyticsListener listener : mListeners) {
            listener.onPageCreated(tag);
        }
    }

    public void sendNewsletter(String mail) {
        for (AnalyticsListener listener : mListeners) {
            listener.onNewsletter(mail);
        }
    }
}
