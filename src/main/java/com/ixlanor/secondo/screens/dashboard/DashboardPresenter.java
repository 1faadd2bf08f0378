/*
 * Decides whether the dashboard buttons are enabled and pushes that flag to a DashboardView.
 * Buttons are on when the watch is connected and its battery state is not CRITICAL, or whenever
 * the setting provider reports availability. onResume registers a watch listener and evaluates
 * once right away, and connection changes re-evaluate until onPause unregisters the listener.
 */
package com.ixlanor.secondo.screens.dashboard;

import com.ixlanor.secondo.provider.ProviderFactory;
import com.ixlanor.watch.BaseWatchProviderListener;
import com.ixlanor.watch.WatchProvider;

class DashboardPresenter {

	private final DashboardView mView;
	private final BaseWatchProviderListener mWatchProviderListener;

	DashboardPresenter(DashboardView view) {
		mView = view;
		mWatchProviderListener = new BaseWatchProviderListener() {
			@Override
			public void onConnectionChanged(boolean isConnected) {
				enableButtonCheck(isConnected, ProviderFactory.getWatch().getBatteryState() != WatchProvider.BatteryState.CRITICAL);
			}
		};
	}
	/*==============================================================================================
	 * View logic
	 *============================================================================================*/

	private void enableButtonCheck(boolean isBluetoothConnected, boolean deviceIsFullyOperating) {
		// The availability setting overrides both watch checks: while it is true, the buttons stay
		// enabled even with the watch disconnected or its battery critical.
		mView.enableButtons((isBluetoothConnected && deviceIsFullyOperating) ||
				ProviderFactory.getSettingProvider().getAvailability());
	}

	void onResume() {
		ProviderFactory.getWatch().registerListener(mWatchProviderListener);
		// Evaluated once here so the view reflects the current state without waiting for a
		// connection change.
		enableButtonCheck(ProviderFactory.getWatch().isConnected(), ProviderFactory.getWatch().getBatteryState() != WatchProvider.BatteryState.CRITICAL);
	}

	void onPause() {
		ProviderFactory.getWatch().unregisterListener(mWatchProviderListener);
	}

	interface DashboardView {
		void enableButtons(boolean enabled);
	}

}
