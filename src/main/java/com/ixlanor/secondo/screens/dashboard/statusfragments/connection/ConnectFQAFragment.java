/*
 * Fragment version of the connection-failure help screen. It inflates fragment_connect_fail_qa,
 * sets the action bar title and makes the left action-bar image act as a back button. It also
 * supplies the values BaseFragment and WatchViewLayouter require: a fixed name, the notification
 * feature path, false for access while disconnected, a hideWatch value of 2 and an empty watch
 * offset array.
 */
package com.ixlanor.secondo.screens.dashboard.statusfragments.connection;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixlanor.secondo.R;
import com.ixlanor.secondo.screens.BaseFragment;
import com.ixlanor.secondo.screens.watch.WatchViewLayouter;

public class ConnectFQAFragment extends BaseFragment implements WatchViewLayouter {

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view =  inflater.inflate(R.layout.fragment_connect_fail_qa, container, false);
		setupViewElements(view);
		return view;
	}

	/*==============================================================================================
	 * View methods
	 *============================================================================================*/

	private void setupViewElements(View view){
		setupActionBar(view);
	}

	private void setupActionBar(View view) {
		View actionbarImageView = view.findViewById(R.id.actionbar_left_image);
		actionbarImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Delegates to the activity's back handling. The fragment must be attached when
				// this is clicked, otherwise getActivity() returns null.
				getActivity().onBackPressed();
			}
		});

		TextView actionbarTitle = (TextView) view.findViewById(R.id.actionbar_title);
		actionbarTitle.setText(R.string.onboarding_timeout_issu_actionbar_title);
	}
	/*==============================================================================================
	 * Abstract methods
	 *============================================================================================*/

	@Override
	public String getName() {
		// A literal string rather than a value derived from the class, so it does not change if
		// the class is renamed.
		return "ConnectFQAFragment";
	}

	@Override
	public String getFeaturePathName() {
		// Resolved through getString, which needs the fragment to be attached to a context.
		return getString(R.string.feature_path_notification);
	}


	@Override
	protected boolean accessEvenIfDisconnected() {
		return false;
	}


	/*==============================================================================================
	 * Provider methods
	 *============================================================================================*/

	public static ConnectFQAFragment newInstance() {
		// Plain construction with no arguments bundle, since the screen takes no parameters.
		return new ConnectFQAFragment();
	}

	@Override
	public int hideWatch() {
		return 2;
	}

	@Override
	public int[] getWatchOffset(int watchWidth, int watchHeight, int watchParentWidth, int watchParentHeight) {
		// Returns a zero-length array whatever sizes are passed in.
		return new int[0];
	}

}
