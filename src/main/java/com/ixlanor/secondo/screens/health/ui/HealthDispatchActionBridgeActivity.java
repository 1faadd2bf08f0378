/*
 * Forwards an incoming request to a WeChat or QQ sport bind or unbind screen without showing any
 * UI of its own. onCreate reads the account type and UI type extras, starts the matching activity
 * and then finishes. Account type 0 means WeChat and 1 means QQ; any other value, including a
 * missing extra, starts nothing.
 */
package com.ixlanor.secondo.screens.health.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

/**
 *Activity DispatchActionBridge for Common Platform UI
 */
public class HealthDispatchActionBridgeActivity extends Activity {
	private static final String TAG = HealthDispatchActionBridgeActivity.class.getSimpleName();
	public static final String EXTRA_ACCOUNT_TYPE = "extra_account_type";
	
	public static final String EXTRA_UI_TYPE = "extra_ui_type";
	public static final int UI_TYPE_FOR_HOME = 0;
	public static final int UI_TYPE_BIND_FOR_SETTINGS = 1;
	public static final int UI_TYPE_UNBIND_FOR_SETTINGS = 2;
	
	private int mAccountType = -1;
	/**
	 * Falls back to the bind screen when the caller supplies no UI type.
	 */
	private int mUIType = UI_TYPE_BIND_FOR_SETTINGS;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		dispatchIntent();
	}

	private void dispatchIntent() {
		Intent intent = getIntent();
		if (null != intent) {
			mAccountType = intent.getIntExtra(EXTRA_ACCOUNT_TYPE, -1);
			mUIType = intent.getIntExtra(EXTRA_UI_TYPE, UI_TYPE_BIND_FOR_SETTINGS);
			Log.d(TAG, "[dispatchIntent] mAccountType=" + mAccountType + "mUIType=" + mUIType);
		}

		switch (mAccountType) {
			case 0:// WeChat sport account
				launchWXSport();
				break;
			case 1:// QQ sport account
				launchQQSport();
				break;
			default:
				break;
		}
		// Finishes whether or not anything was launched, so this activity never stays on the back
		// stack.
		finish();
	}

	/**
	 * launch wx sport activity
	 */
	private void launchWXSport() {
		Intent intent = new Intent();
		// Any UI type other than 1 takes the else branch, so UI_TYPE_FOR_HOME (0) opens the
		// unbound screen as well as 2.
		if (mUIType == UI_TYPE_BIND_FOR_SETTINGS) {// UI for bind
			intent.setClass(this, HealthWXSportBindedActivity.class);
			startActivity(intent);
		} else {// UI for unbind
			intent.setClass(this, HealthWXSportUnboundedActivity.class);
			// Only the WeChat unbound screen receives the extras; the QQ screens are started with
			// a bare intent.
			intent.putExtra(EXTRA_ACCOUNT_TYPE, mAccountType);
			intent.putExtra(EXTRA_UI_TYPE, mUIType);
			startActivity(intent);
		}
	}

	private void launchQQSport() {
		Intent intent = new Intent();
		if (mUIType == UI_TYPE_BIND_FOR_SETTINGS) {// UI for bind
			intent.setClass(this, HealthQQSportBindedActivity.class);
		} else {// UI for unbind
			intent.setClass(this, HealthQQSportUnboundedActivity.class);
		}
		startActivity(intent);
	}

}
