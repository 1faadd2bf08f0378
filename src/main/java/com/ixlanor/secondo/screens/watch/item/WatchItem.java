/*
 * Pairs a time behaviour taken from the watch provider with a replaceable complication behaviour,
 * and passes the time behaviour's change events on to this item's own listeners. The constructor
 * sets the time behaviour's timezone once, to the device default at that moment. startRefreshing
 * starts time updates and subscribes this item, and stopRefreshing undoes both, so callbacks
 * arrive only between the two calls.
 */
package com.ixlanor.secondo.screens.watch.item;

import com.ixlanor.behaviour.Behaviour;
import com.ixlanor.behaviour.BehaviourChangeListener;
import com.ixlanor.secondo.behaviour.time.Time;
import com.ixlanor.secondo.provider.ProviderFactory;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

public class WatchItem implements BehaviourChangeListener {

    /**
     * A set, so registering the same listener twice still notifies it once per change, in no fixed
     * order.
     */
    private final Set<WatchItemChangeListener> mListeners = new HashSet<>();

    private final Time mTimeBehaviour;
    private Behaviour mComplicationBehaviour;

    public WatchItem(final Behaviour complicationsBehaviour) {
        // The behaviour returned for Time.TYPE must be a Time, or this cast throws
        // ClassCastException.
        this.mTimeBehaviour = (Time) ProviderFactory.getWatch().getBehaviourWithSettings(Time.TYPE);

        this.mTimeBehaviour.setTimezone(Calendar.getInstance().getTimeZone());
        this.mComplicationBehaviour = complicationsBehaviour;
    }

    public void startRefreshing() {
        this.mTimeBehaviour.startRefreshing();
        this.mTimeBehaviour.registerChangeListener(this);
    }

    public void stopRefreshing() {
        this.mTimeBehaviour.stopRefreshing();
        this.mTimeBehaviour.unregisterChangeListener(this);
    }

    public void registerWatchItemChangedListener(WatchItemChangeListener listener) {
        mListeners.add(listener);
    }

    public void unregisterWatchItemChangedListener(WatchItemChangeListener listener) {
        mListeners.remove(listener);
    }

    public void setComplicationBehaviour(Behaviour complicationBehaviour) {
        mComplicationBehaviour = complicationBehaviour;
    }

    public Behaviour getComplicationBehaviour() {
        return mComplicationBehaviour;
    }

    @Override
    public void onBehaviourChanged() {
        // Listeners must not register or unregister from inside onWatchItemChanged, because the
        // HashSet is being iterated here.
        for (final WatchItemChangeListener listener : mListeners) {
            listener.onWatchItemChanged(this);
        }
    }
}
