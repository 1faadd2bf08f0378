/*
 * Derives one firmware status from two sources, the shared WatchDfuProvider and the
 * BackgroundUpdateChecker, both of which call back here. Every callback ends in update. update
 * ranks running, success, failed, required and available in that order, and reuses the current
 * status object when its kind has not changed. It posts or dismisses the system notification only
 * when the kind changes, and it tells the listener every time. The success window is kept by a
 * flag that a delayed main-thread task clears.
 */
package com.ixlanor.secondo.provider.status.internal.dfu;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ixlanor.secondo.provider.status.StatusChangeListener;
import com.ixlanor.secondo.provider.status.StatusController;
import com.ixlanor.secondo.provider.status.StatusModel;
import com.ixlanor.secondo.provider.update.BackgroundUpdateChecker;
import com.ixlanor.secondo.provider.update.WatchDfuProvider;
import com.ixlanor.secondo.provider.update.WatchUpdateProvider;
import com.ixlanor.watch.WatchProvider;

/**
 * The firmware update as a status: running while it runs, success for a while after it, failed
 * until it is tried again, else required or available as the update checker found. A required or
 * available update is also told by a notification.
 */
public class DfuStatusController implements StatusController, WatchDfuProvider.DfuStatusListener,
        BackgroundUpdateChecker.UpdateListener {
    /**
     * Five seconds, in milliseconds.
     */
    static final long SUCCESS_SHOWN_MS = 5000;

    private final StatusChangeListener mListener;
    private final BackgroundUpdateChecker mChecker;
    private final WatchProvider mWatch;
    private final Context mContext;
    private final WatchDfuProvider mDfu = WatchDfuProvider.getInstance();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Null when there is nothing to show.
     */
    private StatusModel mStatus;
    private boolean mShowingSuccess;

    public DfuStatusController(StatusChangeListener listener, BackgroundUpdateChecker checker, WatchProvider watch,
                               Context context, WatchUpdateProvider updateProvider) {
        mListener = listener;
        mChecker = checker;
        mWatch = watch;
        mContext = context;
        mDfu.registerListener(this);
        checker.registerListener(this);
        // Sets the starting status from whatever state the provider and the checker already hold.
        update();
    }

    @Override
    public StatusModel getCurrent() {
        return mStatus;
    }

    @Override
    public void onDfuStatusChanged(int state, String message) {
        if (state == WatchDfuProvider.STATE_FINISHED) {
            mShowingSuccess = true;
            // After 5000 ms the flag drops and a fresh check starts. Because the check answers
            // later, update first falls back to the checker's previous state, so an earlier
            // REQUIRED can reappear until the new result arrives.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mShowingSuccess = false;
                    mChecker.check();
                    update();
                }
            }, SUCCESS_SHOWN_MS);
        }
        update();
    }

    @Override
    public void onUpdateStateChanged(BackgroundUpdateChecker.UpdateState state) {
        update();
    }

    private void update() {
        StatusModel status;
        if (mDfu.isRunning()) {
            // Reusing the same object keeps status != mStatus false while the kind stays the same,
            // so the notification is not recreated on every progress tick.
            status = mStatus instanceof DfuRunningStatus ? mStatus : new DfuRunningStatus(mDfu);
        } else if (mShowingSuccess) {
            status = mStatus instanceof DfuSuccessStatus ? mStatus : new DfuSuccessStatus();
        } else if (mDfu.hasDfuFailed()) {
            status = mStatus instanceof DfuFailedStatus ? mStatus : new DfuFailedStatus(mWatch);
        } else if (mChecker.getUpdateState() == BackgroundUpdateChecker.UpdateState.REQUIRED) {
            status = mStatus instanceof DfuRequiredStatus ? mStatus : new DfuRequiredStatus(mWatch);
        } else if (mChecker.getUpdateState() == BackgroundUpdateChecker.UpdateState.AVAILABLE) {
            status = mStatus instanceof DfuAvailableStatus ? mStatus : new DfuAvailableStatus(mWatch);
        } else {
            status = null;
        }
        // An identity comparison: only a change of kind, or a change to or from null, touches the
        // notification.
        if (status != mStatus) {
            if (status instanceof DfuRequiredStatus || status instanceof DfuAvailableStatus) {
                // The flag is true for a required update and false for an available one.
                DfuNotificationView.createDfuNotification(mContext, status instanceof DfuRequiredStatus);
            } else {
                DfuNotificationView.dismissDfuNotification(mContext);
            }
        }
        mStatus = status;
        // Called even when nothing changed, so listeners receive repeats.
        mListener.onStatusChanged();
    }
}
