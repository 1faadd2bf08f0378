/*
 * Placeholder status fragment that only inflates the fragment_status_dummy layout. It extends
 * Fragment directly, so it reads no status and has no transition override.
 */
package com.ixlanor.secondo.screens.dashboard.statusfragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixlanor.secondo.R;

public class DummyStatusFragment extends Fragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_status_dummy, container, false);
	}
}
