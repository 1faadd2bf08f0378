/*
 * Banner shown while the watch is disconnected. It switches between a "trying to connect" state
 * with a spinning icon and a "hard to connect" state with retry and help buttons. updateViews
 * chooses the state from the watch's hard-to-connect flag on each resume and whenever the
 * connection listener reports onHardToConnect. The listener is registered only between onResume
 * and onPause. Pressing retry shows the connecting state, asks the watch to try hard to connect
 * and schedules a switch to the hard-to-connect state after 30 seconds.
 */
package com.ixlanor.secondo.screens.dashboard.statusfragments.connection;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlanor.bluetooth.device.DeviceConnectionListener;
import com.ixlanor.secondo.R;
import com.ixlanor.secondo.provider.ProviderFactory;
import com.ixlanor.secondo.provider.update.WatchDfuProvider;
import com.ixlanor.secondo.screens.dashboard.statusfragments.BaseStatusFragment;

public class DisconnectedStatusFragment extends BaseStatusFragment {

	private ImageView mIconConnect;
	private ImageView mIconFail;
	private TextView mMessageConnect;
	private TextView mMessageFail;
	private TextView mButton_try;
	private TextView mButton_issue;

	/**
	 * Only onHardToConnect reacts. The other callbacks are empty, so connecting, connected,
	 * disconnected and Dfu events leave the banner unchanged.
	 */
	private DeviceConnectionListener mConnectionListener = new DeviceConnectionListener() {
		@Override
		public void onConnecting() {
		}

		@Override
		public void onConnected() {

		}

		@Override
		public void onDisconnected() {

		}

		@Override
		public void onHardToConnect() {
			updateViews();
		}

		@Override
		public void onEnterDfuMode() {

		}

		@Override
		public void onLeaveDfuMode() {

		}
	};

	/**
	 * Used only to run the delayed switch that the retry button schedules.
	 */
	Handler handler = new Handler();
	/**
	 * When it fires, this shows the hard-to-connect state regardless of the current flag.
	 */
	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			showHardToConnectUI();
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.connect_banner_layout,container,false);

		if(BannerConfig.isDarkBackground) {
			view.findViewById(R.id.banner_background).setBackgroundColor(getResources().getColor(R.color.blutooth_error_bander_background));
		}else {
			view.findViewById(R.id.banner_background).setBackgroundColor(getResources().getColor(R.color.blutooth_setting_error_bander_background));
		}

		mIconConnect = (ImageView)view.findViewById(R.id.icon_connect);
		mIconFail = (ImageView)view.findViewById(R.id.icon_fail);
		mMessageConnect = (TextView)view.findViewById(R.id.message_connect);
		mMessageFail = (TextView)view.findViewById(R.id.message_fail);
		mButton_try = (TextView)view.findViewById(R.id.button_try);
		mButton_issue = (TextView)view.findViewById(R.id.button_issue);

		// Retry shows the connecting state before starting the attempt, so the user sees the
		// spinner at once.
		mButton_try.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showTryConnectUI();
				ProviderFactory.getWatch().tryHardToConnect();
				// Each tap posts its own 30000 ms callback, e.g. taps at 0 s and 10 s switch to
				// the hard-to-connect UI at 30 s and again at 40 s.
				handler.postDelayed(runnable,30000);// 30 s
			}
		});

		mButton_issue.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the help screen as a separate activity rather than a nested fragment.
				Intent intent = new Intent(getActivity(), ConnectFqaActivity.class);
				getActivity().startActivity(intent);
			}
		});

		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Refreshes before registering the listener, so the banner matches the current flag even
		// if no callback arrives.
		updateViews();
		ProviderFactory.getWatch().registerDeviceConnectionListener(mConnectionListener);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Unregistered on pause, so onHardToConnect cannot update views while the fragment is not
		// resumed.
		ProviderFactory.getWatch().unregisterDeviceConnectionListener(mConnectionListener);
	}

	private void showTryConnectUI(){
		hideAllView();
		mIconConnect.setVisibility(View.VISIBLE);
		mMessageConnect.setVisibility(View.VISIBLE);
		startRotate();
	}

	private void showHardToConnectUI(){
		hideAllView();
		mIconFail.setVisibility(View.VISIBLE);
		mMessageFail.setVisibility(View.VISIBLE);
		mButton_try.setVisibility(View.VISIBLE);
		mButton_issue.setVisibility(View.VISIBLE);
	}

	public void startRotate(){
		// Loads the image_rotate rotation and gives it a linear interpolator, so the spin speed
		// stays constant.
		Animation operatingAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.image_rotate);
		LinearInterpolator lin = new LinearInterpolator();
		operatingAnim.setInterpolator(lin);
		if (operatingAnim != null) {
			mIconConnect.startAnimation(operatingAnim);
		}
	}

	public void stopRotate(){
		mIconConnect.clearAnimation();
	}

	private void hideAllView(){
		mIconConnect.setVisibility(View.GONE);
		mIconFail.setVisibility(View.GONE);
		mMessageConnect.setVisibility(View.GONE);
		mMessageFail.setVisibility(View.GONE);
		mButton_try.setVisibility(View.GONE);
		mButton_issue.setVisibility(View.GONE);
		// Hiding everything also stops the rotation, so each show method starts with all views
		// gone and no spin. showTryConnectUI then restarts the rotation.
		stopRotate();
	}

	private void updateViews() {
		boolean hardToConnect = ProviderFactory.getWatch().isHardToConnect();

		View view = getView();
		// Nothing changes when the view does not exist yet or the Dfu provider reports a failure.
		// In both cases the views keep whatever state they already show.
		if (view != null && !WatchDfuProvider.getInstance().hasDfuFailed()) {
			if (hardToConnect) {
				showHardToConnectUI();
			}else{
				showTryConnectUI();
			}
		}
	}
}
