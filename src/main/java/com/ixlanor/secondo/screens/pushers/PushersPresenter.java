/*
 * Presenter for configuring the pushers. It reuses the behaviour-configuration base presenter and
 * only fixes which watch slots it works on. Groups 0 and 1 map to slots 4 and 5. A behaviour type
 * is mapped back to one of those slots by comparing it against the type of the behaviour currently
 * held in each slot on the watch.
 */
package com.ixlanor.secondo.screens.pushers;

import android.content.Context;

import com.ixlanor.behaviour.Behaviour;
import com.ixlanor.draganddrop.provider.ItemChangedListener;
import com.ixlanor.draganddrop.provider.model.ClickListener;
import com.ixlanor.secondo.notification.receiver.NotificationUtil;
import com.ixlanor.secondo.provider.ProviderFactory;
import com.ixlanor.secondo.provider.behaviouritems.BehaviourItemDragAndDropProvider;
import com.ixlanor.secondo.screens.BasePresenter;
import com.ixlanor.secondo.screens.MainController;
import com.ixlanor.secondo.screens.behaviourconfiguration.BehaviourConfigurationBasePresenter;
import com.ixlanor.secondo.screens.behaviourconfiguration.ConfigurationChecker;

class PushersPresenter extends BehaviourConfigurationBasePresenter implements ClickListener, ItemChangedListener<Behaviour>, NotificationUtil.NotificationSettingsListener, ConfigurationChecker.ConfigurationCheckerListener {

    @SuppressWarnings("unused")
    private static final String TAG = PushersPresenter.class.getSimpleName();

    PushersPresenter(final Context context, BehaviourConfigurationView authView, final BasePresenter.ActivityLauncher activityLauncher, final MainController mainContoller) {
        super(context, authView, activityLauncher, mainContoller);

        // The provider is built with the value 4 and loaded at once, so the presenter starts with
        // its item data in place.
        mBehaviourItemProvider = new BehaviourItemDragAndDropProvider(mContext, 4);
        mBehaviourItemProvider.initData();
    }

    @Override
    public int getSlotFromGroup(int group) {
        // Any group other than 0 or 1 falls through to slot 0. For example, group 1 gives 5 and
        // group 2 gives 0.
        int slot = 0;
        switch(group) {
            case 0:
                slot = 4;
                break;
            case 1:
                slot = 5;
                break;
        }
        return slot;
    }

    @Override
    public int getSlotFromBehaviourType(String behaviourType) {
        // Slot 4 is checked first, so if both slots hold the same type the result is 4. A type
        // found in neither slot gives 0. behaviourType must not be null, since equals is called on
        // it.
        int slot = 0;
        if(behaviourType.equals(ProviderFactory.getWatch().getBehaviourCloneForSlot(4).getType())) {
            slot = 4;
        } else if(behaviourType.equals(ProviderFactory.getWatch().getBehaviourCloneForSlot(5).getType())) {
            slot = 5;
        }
        return slot;
    }
}
