/*
 * Base fragment for dashboard status banners. It captures the status provider's current status at
 * creation, and when it is nested in a parent fragment that is being removed, it stays visible
 * during the parent's exit transition.
 */
package com.ixlanor.secondo.screens.dashboard.statusfragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.ixlanor.secondo.R;
import com.ixlanor.secondo.provider.ProviderFactory;
import com.ixlanor.secondo.provider.status.StatusModel;

public class BaseStatusFragment extends Fragment {

	private StatusModel mStatus;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This is a snapshot taken in onCreate. mStatus is assigned nowhere else, so getStatus()
		// keeps returning this value even if the provider's current status changes later.
		mStatus = ProviderFactory.getStatusProvider().getCurrent();
	}

	protected StatusModel getStatus() {
		return mStatus;
	}

	@Override
	public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
		Animation anim;
		Fragment parentFragment = getParentFragment();
		// A top-level fragment simply uses the default transition animation.
		if (parentFragment == null) {
			anim = super.onCreateAnimation(transit, enter, nextAnim);
		} else {
			if (!enter && parentFragment.isRemoving()) {
				// An alpha animation from 1.0 to 1.0 changes nothing visually. It only keeps this
				// child drawn for the horizontal screen transition duration while its parent is
				// removed.
				anim = new AlphaAnimation(1.0f, 1.0f);
				anim.setDuration(getContext().getResources().getInteger(R.integer.screen_transition_duration_horizontal));
			} else {
				anim = super.onCreateAnimation(transit, enter, nextAnim);
			}
		}
		return anim;
	}
}
