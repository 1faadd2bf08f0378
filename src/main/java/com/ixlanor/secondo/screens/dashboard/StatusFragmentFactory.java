/*
 * Maps a status model to a new fragment that displays it on the dashboard. create tests the status
 * against a fixed set of status types with instanceof and returns an unconfigured fragment. No
 * status is passed to the fragment, because BaseStatusFragment fetches the current status from the
 * status provider in its own onCreate. An unsupported non-null type is only logged at debug level.
 */
package com.ixlanor.secondo.screens.dashboard;

import android.util.Log;

import com.ixlanor.secondo.provider.status.StatusModel;
import com.ixlanor.secondo.provider.status.internal.connection.BluetoothDisabledStatus;
import com.ixlanor.secondo.provider.status.internal.connection.DisconnectedStatus;
import com.ixlanor.secondo.provider.status.internal.devicestatus.battery.DeviceBatteryStatus;
import com.ixlanor.secondo.provider.status.internal.dfu.DfuAvailableStatus;
import com.ixlanor.secondo.provider.status.internal.dfu.DfuFailedStatus;
import com.ixlanor.secondo.provider.status.internal.dfu.DfuRequiredStatus;
import com.ixlanor.secondo.provider.status.internal.dfu.DfuRunningStatus;
import com.ixlanor.secondo.provider.status.internal.dfu.DfuSuccessStatus;
import com.ixlanor.secondo.provider.status.internal.distress.NoInviteStatus;
import com.ixlanor.secondo.screens.dashboard.statusfragments.BaseStatusFragment;
import com.ixlanor.secondo.screens.dashboard.statusfragments.connection.BluetoothDisabledStatusFragment;
import com.ixlanor.secondo.screens.dashboard.statusfragments.connection.DisconnectedStatusFragment;
import com.ixlanor.secondo.screens.dashboard.statusfragments.devicestatus.DeviceBatteryStatusFragment;
import com.ixlanor.secondo.screens.dashboard.statusfragments.dfu.DfuAvailableFragment;
import com.ixlanor.secondo.screens.dashboard.statusfragments.dfu.DfuFailedFragment;
import com.ixlanor.secondo.screens.dashboard.statusfragments.dfu.DfuRequiredFragment;
import com.ixlanor.secondo.screens.dashboard.statusfragments.dfu.DfuRunningFragment;
import com.ixlanor.secondo.screens.dashboard.statusfragments.dfu.DfuSuccessFragment;
import com.ixlanor.secondo.screens.dashboard.statusfragments.distress.NoInviteFragment;

public class StatusFragmentFactory {

	/**
	 * Tag for the debug log written when a status type has no matching fragment.
	 */
	private static final String TAG = StatusFragmentFactory.class.getSimpleName();

	/**
	 * Returns null for no status and for any status type not listed below, so callers must handle
	 * a null fragment.
	 * The first matching instanceof wins. Branch order only matters if one listed status class
	 * extends another.
	 */
	public static BaseStatusFragment create(StatusModel status) {
		// Stays null unless a branch matches, which is what makes both the null and the
		// unsupported cases return null.
		BaseStatusFragment fragment = null;

		// Connection problems are tested first, then the battery status, then the Dfu states, then
		// the invite status.
		if (status instanceof DisconnectedStatus) {
			fragment = new DisconnectedStatusFragment();
		} else if (status instanceof BluetoothDisabledStatus) {
			fragment = new BluetoothDisabledStatusFragment();
		} else if (status instanceof DeviceBatteryStatus) {
			fragment = new DeviceBatteryStatusFragment();
		} else if (status instanceof DfuAvailableStatus) {
			fragment = new DfuAvailableFragment();
		} else if (status instanceof DfuRequiredStatus) {
			fragment = new DfuRequiredFragment();
		} else if (status instanceof DfuFailedStatus) {
			fragment = new DfuFailedFragment();
		} else if (status instanceof DfuRunningStatus) {
			fragment = new DfuRunningFragment();
		} else if (status instanceof DfuSuccessStatus) {
			fragment = new DfuSuccessFragment();
		} else if (status instanceof NoInviteStatus) {
			fragment = new NoInviteFragment();
		} else if (status != null) {
			Log.d(TAG, "Status not supported: " + status.getClass().getSimpleName());
		}

		return fragment;
	}

}
