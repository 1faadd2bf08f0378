/*
 * Presenter for the complications screen that maps between group indexes, behaviour types and
 * watch slots. Slots 3 and 2 are the only results besides the fallback 0. Its drag-and-drop
 * behaviour item provider is created and loaded in the constructor, before any other method runs.
 */
package com.ixlanor.secondo.screens.complications;

import android.content.Context;

import com.ixlanor.secondo.provider.ProviderFactory;
import com.ixlanor.secondo.provider.behaviouritems.BehaviourItemDragAndDropProvider;
import com.ixlanor.secondo.screens.BasePresenter;
import com.ixlanor.secondo.screens.MainController;
import com.ixlanor.secondo.screens.behaviourconfiguration.BehaviourConfigurationBasePresenter;

class ComplicationsPresenter extends BehaviourConfigurationBasePresenter {

    ComplicationsPresenter(Context context, BehaviourConfigurationBasePresenter.BehaviourConfigurationView view, BasePresenter.ActivityLauncher activityLauncher, MainController controller) {
        super(context, view, activityLauncher, controller);
        // initData is called right after creation, so the provider's data is loaded by the time
        // the constructor returns.
        mBehaviourItemProvider = new BehaviourItemDragAndDropProvider(mContext, 3);
        mBehaviourItemProvider.initData();
    }

    @Override
    public int getSlotFromGroup(int group) {
        int slot = 0;

        // Group 0 maps to slot 3 and group 1 to slot 2. Any other group leaves slot at its default
        // of 0.
        switch (group) {
            case 0:
                slot = 3;
                break;
            case 1:
                slot = 2;
                break;
        }

        return slot;
    }

    @Override
    public int getSlotFromBehaviourType(String behaviorType) {
        int slot = 0;

        // Slot 3 is checked before slot 2, so if both slots report the same type the result is 3.
        // A type matching neither slot returns 0.
        if (behaviorType.equals(ProviderFactory.getWatch().getBehaviourCloneForSlot(3).getType())) {
            slot = 3;
        } else if (behaviorType.equals(ProviderFactory.getWatch().getBehaviourCloneForSlot(2).getType())) {
            slot = 2;
        }

        return slot;
    }
}
