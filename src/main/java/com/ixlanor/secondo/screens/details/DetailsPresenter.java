/*
 * Runs a details screen through DetailsView callbacks. On first creation it asks the plugin for
 * the slot's fragment and passes it to the view only if it is a BaseDetailsFragment. After that,
 * resume starts refreshing and pause stops it.
 */
package com.ixlanor.secondo.screens.details;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.ixlanor.behaviour.BehaviourPlugin;

class DetailsPresenter {

    interface DetailsView {
        void startRefreshing();

        void stopRefreshing();

        void setFragment(BaseDetailsFragment fragment);
    }

    private final DetailsView mDetailsView;

    private final int mSlot;

    // --------------------------------------------------------------------------------------------
    // Lifecycle
    // --------------------------------------------------------------------------------------------

    DetailsPresenter(Context context, DetailsView detailsView, BehaviourPlugin behaviorPlugin, int slot, boolean isFirstCreate) {
        mDetailsView = detailsView;
        mSlot = slot;

        // When the screen is not being created for the first time, or there is no plugin, no
        // fragment is set here.
        if (isFirstCreate && behaviorPlugin != null) {
            Fragment fragment = behaviorPlugin.createFragment(mSlot);
            if (fragment instanceof BaseDetailsFragment) {
                mDetailsView.setFragment((BaseDetailsFragment) fragment);
            }
        }
    }

    void onResume() {
        mDetailsView.startRefreshing();
    }

    void onPause() {
        mDetailsView.stopRefreshing();
    }

}
