/*
 * Status shown while a firmware update runs. It passes the DFU provider's callbacks on to its own
 * listeners and reads progress and state live from the provider.
 */
package com.ixlanor.secondo.provider.status.internal.dfu;

import com.ixlanor.secondo.provider.status.StatusChangeListener;
import com.ixlanor.secondo.provider.status.internal.BaseStatusModel;
import com.ixlanor.secondo.provider.update.WatchDfuProvider;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class DfuRunningStatus extends BaseStatusModel implements WatchDfuProvider.DfuStatusListener {

    /**
     * Copy-on-write, so listeners can unregister from inside onStatusChanged without disturbing
     * the loop in notifyListeners.
     */
    private final Set<StatusChangeListener> mListeners = new CopyOnWriteArraySet<>();

    private final WatchDfuProvider mWatchDfu;

    public DfuRunningStatus(WatchDfuProvider watchDfu) {
        mWatchDfu = watchDfu;
    }

    @Override
    public int getPriority() {
        return 1000;
    }

    public void registerListener(StatusChangeListener listener) {
        // Subscribes to the DFU provider only when the first listener arrives, keeping a single
        // provider subscription however many listeners join.
        if (mListeners.isEmpty()) {
            mWatchDfu.registerListener(this);
        }
        mListeners.add(listener);
    }

    public void unregisterListener(StatusChangeListener listener) {
        mListeners.remove(listener);
        // Dropping the last listener ends the provider subscription; getProgress and getDfuState
        // still work because they query the provider directly.
        if (mListeners.isEmpty()) {
            mWatchDfu.unregisterListener(this);
        }
    }

    public int getProgress() {
        return mWatchDfu.getDfuProgress();
    }

    @Override
    public void onDfuStatusChanged(int state, String message) {
        // The state and message are ignored; listeners read them again through getDfuState and
        // getProgress.
        notifyListeners();
    }

    private void notifyListeners() {
        for (StatusChangeListener statusChangeListener : mListeners) {
            statusChangeListener.onStatusChanged();
        }
    }

    public int getDfuState() {
        return mWatchDfu.getDfuState();
    }
}
