/*
 * newInstance registers the receiver with the DistressModel singleton and then calls onChanged
 * once, so the notification matches the stored state straight away. Each change reads the state
 * and the observer fresh from the model and then either pushes a titled notification or cancels
 * it. onMissingObserver pushes a separate notification through the same handler.
 */
package com.ixlanor.secondo.behaviour.distress.notifications;

import android.content.Context;

import com.ixlanor.secondo.R;
import com.ixlanor.secondo.behaviour.distress.model.DistressModel;
import com.ixlanor.secondo.behaviour.distress.model.Observer;

/**
 * Tells the user of the distress state: while a walk is followed or an emergency is on, a
 * notification names the observer; it goes away when the state does.
 */
public class StateNotificationReciever implements DistressModel.OnChangeListener {
    private final Context mContext;

    private StateNotificationReciever(Context context) {
        mContext = context;
    }

    public static StateNotificationReciever newInstance(Context context) {
        StateNotificationReciever receiver = new StateNotificationReciever(context);
        DistressModel.getInstance(context).addOnChangeListener(receiver);
        // Without this first call no notification would show until the model next reported a
        // change.
        receiver.onChanged();
        return receiver;
    }

    @Override
    public void onChanged() {
        DistressModel model = DistressModel.getInstance(mContext);
        Observer observer = model.getObserver();
        // A missing observer gives an empty name rather than an error, so the message still
        // formats.
        String name = observer == null ? "" : observer.getFirstName();
        // Any state other than the two constants, idle or an unknown value alike, falls through to
        // the cancel branch.
        if (DistressModel.STATE_ACTIVE.equals(model.getState())) {
            StateNotificationHandler.pushNotification(mContext, mContext.getString(R.string.distress_state_active_title),
                    mContext.getString(R.string.distress_state_active_message, name));
        } else if (DistressModel.STATE_IN_DISTRESS.equals(model.getState())) {
            StateNotificationHandler.pushNotification(mContext, mContext.getString(R.string.distress_state_emergency_title),
                    mContext.getString(R.string.distress_state_emergency_message, name));
        } else {
            StateNotificationHandler.cancel(mContext);
        }
    }

    @Override
    public void onMissingObserver() {
        // Uses the push overload with a trailing false, unlike the two state notifications above.
        StateNotificationHandler.pushNotification(mContext, mContext.getString(R.string.distress_state_no_observer_title),
                mContext.getString(R.string.distress_state_no_observer_message), false);
    }
}
