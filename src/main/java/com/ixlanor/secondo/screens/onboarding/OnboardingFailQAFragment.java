/*
 * Shows the onboarding screen for the FQA state, with an action bar whose title comes from a
 * string resource. The left side of the action bar shows a close text instead of the image, and
 * tapping it sends Onboarding straight to the FAIL state. Back navigation is allowed, and the
 * screen enters from the right and leaves to the right when popped.
 */
package com.ixlanor.secondo.screens.onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixlanor.secondo.R;

public class OnboardingFailQAFragment extends BaseOnboardingFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_onboarding_fail_qa, container, false);

		setupActionBar(view);

		return view;
	}

	private void setupActionBar(View view) {
		((TextView) view.findViewById(R.id.actionbar_title)).setText(R.string.onboarding_timeout_issu_actionbar_title);

		// The left text is shown and the left image hidden, so close is the only left-hand
		// control.
		view.findViewById(R.id.actionbar_left_text).setVisibility(View.VISIBLE);
		((TextView) view.findViewById(R.id.actionbar_left_text)).setText(getString(R.string.help_close));
		view.findViewById(R.id.actionbar_left_text).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Close does not pop back; it moves Onboarding to the FAIL state through the
				// Onboarding singleton.
				Onboarding.getInstance().gotoState(Onboarding.State.FAIL);
			}
		});
		view.findViewById(R.id.actionbar_left_image).setVisibility(View.GONE);
	}

	@Override
	boolean handlesState(Onboarding.State state) {
		return state == Onboarding.State.FQA;
	}

	@Override
	public String getName() {
		return "OnboardingFailQAFragment";
	}

	@Override
	boolean isBackAllowed() {
		// Unlike a screen that blocks back, this one lets the back button leave it.
		return true;
	}

	@Override
	int getEnterAnimRes(Onboarding.State fromState) {
		// The same entry animation is used whatever the previous state was.
		return R.anim.enter_from_right;
	}

	@Override
	int getPopEnterAnimRes() {
		return R.anim.enter_from_left;
	}

	@Override
	int getPopExitAnimRes() {
		return R.anim.exit_to_right;
	}

	public static OnboardingFailQAFragment newInstance() {
		return new OnboardingFailQAFragment();
	}

}
