/*
 * Turns the shared DistressModel's state into at most one StatusModel and tells the listener after
 * every change. Both model callbacks, change and missing observer, lead into update, which
 * rebuilds the status from scratch. A pending missing-observer notice wins first, then "active"
 * and "in-distress" map to the walk and emergency statuses, and any other state clears the status
 * to null. The notice clears itself after a delay through the handler.
 */
package com.ixlanor.secondo.provider.status.internal.distress;

import android.content.Context;
import android.os.Handler;

import com.ixlanor.secondo.behaviour.distress.model.DistressModel;
import com.ixlanor.secondo.provider.status.StatusChangeListener;
import com.ixlanor.secondo.provider.status.StatusController;
import com.ixlanor.secondo.provider.status.StatusModel;

public class DistressStatusController implements StatusController, DistressModel.OnChangeListener {

    private final Context mContext;
    private final StatusChangeListener mListener;
    private StatusModel mStatus;
    private boolean mMissingObserver;
    private Handler mHandler;

    public DistressStatusController(StatusChangeListener listener, Context context) {
        mStatus = null;
        // The no-argument Handler binds to the constructing thread's Looper, so the controller
        // must be built on a thread that has one; the delayed clear runs on that thread.
        mHandler = new Handler();
        mContext = context;
        mListener = listener;

        DistressModel.getInstance(context).addOnChangeListener(this);
        // Runs once so getCurrent is filled at once; the listener is therefore already called
        // before the constructor returns.
        update();
    }

    @Override
    public StatusModel getCurrent() {
        return mStatus;
    }

    @Override
    public void onChanged() {
        update();
    }

    @Override
    public void onMissingObserver() {
        mMissingObserver = true;
        update();
    }

    private void update() {
        DistressModel model = DistressModel.getInstance(mContext);
        String state = model.getState();
        if (mMissingObserver) {
            // only show for a short while, then clear it again
            mMissingObserver = false;
            mStatus = new NoInviteStatus();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Clears only if nothing replaced the notice during the 3500 ms wait, so a
                    // walk or emergency status set in the meantime stays.
                    if (mStatus instanceof NoInviteStatus) {
                        mStatus = null;
                        mListener.onStatusChanged();
                    }
                }
            }, 3500);
        } else if ("active".equals(state)) {
            mStatus = new ActiveWalkStatus(model.getObserver());
        } else if ("in-distress".equals(state)) {
            mStatus = new ActiveEmergencyStatus(model.getObserver());
        } else {
            mStatus = null;
        }
        mListener.onStatusChanged();
    }
}
