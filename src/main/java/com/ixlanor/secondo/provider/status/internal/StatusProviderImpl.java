/*
 * Collects status controllers and picks among them on demand: getCurrent polls every controller
 * each time, and onStatusChanged, which the controllers call, passes the change on to every
 * registered listener.
 */
package com.ixlanor.secondo.provider.status.internal;

import com.ixlanor.secondo.provider.status.StatusChangeListener;
import com.ixlanor.secondo.provider.status.StatusController;
import com.ixlanor.secondo.provider.status.StatusModel;
import com.ixlanor.secondo.provider.status.StatusProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The status to show now: of the statuses its controllers hold, the one of highest priority. The
 * controllers report their changes here, and the listeners hear of each.
 */
public class StatusProviderImpl implements StatusProvider {
    private final List<StatusController> mControllers = new ArrayList<>();
    /**
     * Copy-on-write, so a listener may register or unregister while a notification is being
     * delivered; adding the same listener twice keeps one entry.
     */
    private final Set<StatusChangeListener> mListeners = new CopyOnWriteArraySet<>();

    @Override
    public void addController(StatusController controller) {
        mControllers.add(controller);
        // A new controller may change the current status, so listeners are told at once.
        onStatusChanged();
    }

    @Override
    public StatusModel getCurrent() {
        StatusModel current = null;
        for (StatusController controller : mControllers) {
            StatusModel status = controller.getCurrent();
            // The comparison is strictly greater, so on equal priority the controller added first
            // wins. Controllers that return null are skipped, and when every controller returns
            // null the result is null.
            if (status != null && (current == null || status.getPriority() > current.getPriority())) {
                current = status;
            }
        }
        return current;
    }

    @Override
    public void registerListener(StatusChangeListener listener) {
        mListeners.add(listener);
    }

    @Override
    public void unregisterListener(StatusChangeListener listener) {
        mListeners.remove(listener);
    }

    @Override
    public void onStatusChanged() {
        for (StatusChangeListener listener : mListeners) {
            listener.onStatusChanged();
        }
    }
}
