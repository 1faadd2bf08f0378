/*
 * Banner shown when Bluetooth is disabled, with a button that asks the status object to enable
 * Bluetooth. onCreate narrows the inherited status to BluetoothDisabledStatus. onCreateView
 * inflates the shared connection banner layout, colors it according to BannerConfig and reveals
 * only the "open" icon, message and button.
 */
package com.ixlanor.secondo.screens.dashboard.statusfragments.connection;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixlanor.secondo.R;
import com.ixlanor.secondo.provider.status.internal.connection.BluetoothDisabledStatus;
import com.ixlanor.secondo.screens.dashboard.statusfragments.BaseStatusFragment;

public class BluetoothDisabledStatusFragment extends BaseStatusFragment {

	private static final String TAG = BluetoothDisabledStatusFragment.class.getSimpleName();

	/**
	 * Separate from the base class's private field of the same name. It is null when the status
	 * captured at creation was of another type.
	 */
	private BluetoothDisabledStatus mStatus;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The base class reads the provider's current status at creation time, which need not be
		// the status that chose this fragment, so instanceof guards the cast.
		if (getStatus() instanceof BluetoothDisabledStatus) {
			mStatus = (BluetoothDisabledStatus) getStatus();
		} else {
			mStatus = null;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.connect_banner_layout,container,false);

		// The same color choice is made in DisconnectedStatusFragment, so both banners follow one
		// BannerConfig flag.
		if(BannerConfig.isDarkBackground) {
			view.findViewById(R.id.banner_background).setBackgroundColor(getResources().getColor(R.color.blutooth_error_bander_background));
		}else {
			view.findViewById(R.id.banner_background).setBackgroundColor(getResources().getColor(R.color.blutooth_setting_error_bander_background));
		}

		// Only the "open" group of the shared layout is made visible here.
		// DisconnectedStatusFragment uses the connect and fail views of the same layout.
		view.findViewById(R.id.icon_open).setVisibility(View.VISIBLE);
		view.findViewById(R.id.message_open).setVisibility(View.VISIBLE);
		TextView btnEnableBluetooth = (TextView) view.findViewById(R.id.button_open_blutooth);
		btnEnableBluetooth.setVisibility(View.VISIBLE);
		btnEnableBluetooth.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no matching status, a click only writes a debug log and Bluetooth is left
				// as it is.
				if (mStatus != null) {
					mStatus.enableBluetooth();
				} else {
					Log.d(TAG, "No status object available");
				}
			}
		});

		return view;
	}
}
