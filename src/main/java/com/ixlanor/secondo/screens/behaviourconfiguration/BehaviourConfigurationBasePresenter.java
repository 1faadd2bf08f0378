/*
 * Turns drop events from the drag and drop provider into watch slot changes. Each change arrives
 * in onItemChanged, which clears, refuses, defers or assigns it. A deferred drop waits in the
 * pending fields until the configuration dialog reports back, and any refusal or cancel redraws
 * all targets from what the watch holds. Subclasses supply the group-to-slot mapping and the
 * provider.
 */
package com.ixlanor.secondo.screens.behaviourconfiguration;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.ixlanor.behaviour.Behaviour;
import com.ixlanor.draganddrop.provider.ItemChangedListener;
import com.ixlanor.draganddrop.provider.model.ClickListener;
import com.ixlanor.secondo.behaviour.empty.Empty;
import com.ixlanor.secondo.notification.receiver.NotificationUtil;
import com.ixlanor.secondo.provider.ProviderFactory;
import com.ixlanor.secondo.provider.behaviour.BehaviourFactoryImpl;
import com.ixlanor.secondo.provider.behaviouritems.BehaviourItemDragAndDropProvider;
import com.ixlanor.secondo.screens.BasePresenter;
import com.ixlanor.secondo.screens.MainController;
import com.ixlanor.secondo.screens.details.DetailsFragment;
import com.ixlanor.watch.WatchProvider;

/**
 * Assigns behaviours to two slots of the watch from a drag and drop screen. A behaviour put on a
 * target goes to the target's slot, once it is configured: one that is not asks first, and a
 * cancel puts back what the watch has. One that does not fit the target's slot is refused. An
 * assigned behaviour asks for the permissions it requires. A behaviour taken off leaves its slot
 * Empty. A tap on a target opens the details of the behaviour on it.
 */
public abstract class BehaviourConfigurationBasePresenter extends BasePresenter implements ClickListener,
        ItemChangedListener<Behaviour>, NotificationUtil.NotificationSettingsListener, ConfigurationChecker.ConfigurationCheckerListener {

    public interface BehaviourConfigurationView {
        /** The targets or the grid changed: draw them again. */
        void refresh();

        /** Asks the user for the permissions that are not yet granted. */
        void askForPermissions(String[] permissions);
    }

    protected final Context mContext;
    /**
     * Set by the subclass; it must exist before onResume or getBehaviourItemProvider is used.
     */
    protected BehaviourItemDragAndDropProvider mBehaviourItemProvider;
    private final BehaviourConfigurationView mView;
    /**
     * Hold the drop waiting on the configuration dialog. Only one can wait, so a second
     * unconfigured drop before the dialog answers replaces the first.
     */
    private int mPendingGroup;
    private Behaviour mPendingBehaviour;

    protected BehaviourConfigurationBasePresenter(Context context, BehaviourConfigurationView view, ActivityLauncher activityLauncher,
                                                  MainController mainController) {
        super(activityLauncher, mainController);
        mContext = context;
        mView = view;
    }

    /**
     * Maps a target group index of the provider to the watch slot that group edits.
     */
    public abstract int getSlotFromGroup(int group);

    public abstract int getSlotFromBehaviourType(String behaviourType);

    public BehaviourItemDragAndDropProvider getBehaviourItemProvider() {
        return mBehaviourItemProvider;
    }

    /** Shows on each target the behaviour its slot has, and listens for changes. */
    public void onResume() {
        mBehaviourItemProvider.setItemChangedListener(this);
        showWatchSlots();
    }

    private void showWatchSlots() {
        // Every target is reset to the type the watch reports for its slot, which also undoes any
        // refused or cancelled drop on screen.
        for (int group = 0; group < mBehaviourItemProvider.getGroupCount(); group++) {
            mBehaviourItemProvider.showOnGroup(group, ProviderFactory.getWatch().getBehaviourTypeForSlot(getSlotFromGroup(group)));
        }
        mView.refresh();
    }

    @Override
    public void onItemChanged(int group, Behaviour behaviour) {
        WatchProvider watch = ProviderFactory.getWatch();
        // A removal is checked first because the other branches need a behaviour; the slot gets
        // the watch's Empty behaviour.
        if (behaviour == null) {
            watch.setBehaviourForSlot(getSlotFromGroup(group), watch.getBehaviourWithSettings(Empty.TYPE));
            mView.refresh();
        } else if (!BehaviourFactoryImpl.fits(behaviour, getSlotFromGroup(group))) {
            // A behaviour that does not fit is not written; redrawing from the watch moves the
            // dropped item off the target again.
            showWatchSlots();
        } else if (!ConfigurationChecker.isConfigured(behaviour)) {
            mPendingGroup = group;
            mPendingBehaviour = behaviour;
            ConfigurationChecker.showNeedsConfigurationDialog(mContext, behaviour.getConfigurationDescription(), this);
        } else {
            assign(group, behaviour);
        }
    }

    private void assign(int group, Behaviour behaviour) {
        WatchProvider watch = ProviderFactory.getWatch();
        // The slot is filled by type through getBehaviourWithSettings rather than with the dropped
        // object.
        watch.setBehaviourForSlot(getSlotFromGroup(group), watch.getBehaviourWithSettings(behaviour.getType()));
        mView.refresh();
        // Permissions are asked for only after the slot is written and the targets are redrawn.
        mView.askForPermissions(behaviour.getRequiredPermissions());
    }

    @Override
    public void onConfigurationComplete() {
        // The pending behaviour is taken and cleared before assigning, so a later cancel finds
        // nothing pending.
        Behaviour behaviour = mPendingBehaviour;
        mPendingBehaviour = null;
        assign(mPendingGroup, behaviour);
    }

    @Override
    public void onConfigurationCheckCancelled() {
        // Only a pending drop is rolled back; without one, this does nothing.
        if (mPendingBehaviour != null) {
            mPendingBehaviour = null;
            showWatchSlots();
        }
    }

    @Override
    public void onNotificationSettingsLaunched() {
        startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
    }

    @Override
    public void onCancelled() {
        // Cancelling the notification settings dialog redraws the targets from the watch.
        showWatchSlots();
    }

    @Override
    public void onTargetItemClicked(int group) {
        int slot = getSlotFromGroup(group);
        // The details screen opens for the type the watch holds in that slot, whatever the target
        // shows at the moment.
        getMainController().gotoRevealedFragment(DetailsFragment.newInstance(ProviderFactory.getWatch().getBehaviourTypeForSlot(slot), slot));
    }
}
