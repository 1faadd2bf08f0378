/*
 * Supplies the settings screen with watch information and opens the support email and the FAQ
 * link. On each resume it requests device information from the watch, caches every entry except
 * the address, and sends a labelled text block to the view. The support email later reads the
 * serial number and firmware from that cache, so those stay empty until a device information
 * request has succeeded.
 */
package com.ixlanor.secondo.screens.settings;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.ixlanor.future.SuccessCallback;
import com.ixlanor.secondo.R;
import com.ixlanor.secondo.provider.ProviderFactory;
import com.ixlanor.secondo.screens.BasePresenter;
import com.ixlanor.secondo.screens.MainController;
import com.ixlanor.secondo.utils.AppUtils;

import java.util.HashMap;
import java.util.Map;

class SettingsPresenter extends BasePresenter {

	/**
	 * Implemented by the fragment; receives the text built in getAboutText.
	 */
	interface SettingsView {
		void setAboutText(String text);
	}

	private final Context mContext;
	private final SettingsView mView;
	/**
	 * Maps device information keys to the localized labels shown in the about text.
	 */
	private HashMap<String, String> deviceInfoToHumanReadable;
	/**
	 * Holds the latest device information: getAboutText fills it, and buildSupportBody reads it.
	 * Entries are overwritten but never removed.
	 */
	private Map<String, String> mDeviceInfoMap;

	SettingsPresenter(SettingsView view, final Context context, BasePresenter.ActivityLauncher activityStarter, MainController mainController) {
		super(activityStarter, mainController);
		mView = view;
		mContext = context;
		// An anonymous HashMap subclass with an instance initializer that captures context and
		// resolves each label once, at construction.
		deviceInfoToHumanReadable = new HashMap<String, String>() {{
            put("manufactureName", context.getString(R.string.settings_manufacture_name));
            put("serialNumber", context.getString(R.string.settings_serial_number));
            put("firmwareRevision", context.getString(R.string.settings_firmware_version));
            put("hardwareRevision", context.getString(R.string.settings_hardware_revision));
            put("itemNumber", context.getString(R.string.settings_item_id));
        }};
		mDeviceInfoMap = new HashMap<String, String>();
	}

	void onContactSupport(Context context) {
		// ACTION_SENDTO with a mailto URI addresses the support mailbox from a string resource.
		// The subject and the generated body are passed as extras.
		Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + context.getString(R.string.help_support_address)));
		emailIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.help_support_subject));
		emailIntent.putExtra(Intent.EXTRA_TEXT, buildSupportBody(context));
		startActivity(emailIntent);
	}

	/**
	 * Builds the body in this order: preamble, user email, serial number, firmware, app version,
	 * phone model and OS version, then the postamble. The delimiter resource goes between items,
	 * but not before the postamble. A null value is replaced by an empty string before being
	 * formatted into its template.
	 */
	private String buildSupportBody(Context context) {
		final StringBuilder stringBuilder = new StringBuilder();
		final String delimeter = context.getString(R.string.help_support_body_info_delimeter);

		stringBuilder.append(context.getString(R.string.help_support_body_preamble));
		stringBuilder.append(delimeter);

		final String tmpValue = ProviderFactory.createSigninProvider().getEmail();
		final String email = tmpValue == null ? "" : tmpValue;
		stringBuilder.append(context.getString(R.string.help_support_user_name, email));
		stringBuilder.append(delimeter);

		final String tmpValue1 = mDeviceInfoMap.get("serialNumber");
		final String serialNumber = tmpValue1 == null ? "" : tmpValue1;
		stringBuilder.append(context.getString(R.string.help_support_serial_nbr, serialNumber));
		stringBuilder.append(delimeter);

		final String tmpValue2 = mDeviceInfoMap.get("firmwareRevision");
		final String firmware = tmpValue2 == null ? "" : tmpValue2;
		stringBuilder.append(context.getString(R.string.help_support_fw, firmware));
		stringBuilder.append(delimeter);

		final String tmpValue3 = AppUtils.getVersion(context);
		final String version = tmpValue3 == null ? "" : tmpValue3;
		stringBuilder.append(context.getString(R.string.help_support_app_version, version));
		stringBuilder.append(delimeter);

		// The model line joins Build.MANUFACTURER and Build.MODEL with a single space.
		stringBuilder.append(context.getString(R.string.help_support_phone_model, Build.MANUFACTURER + " " + Build.MODEL));
		stringBuilder.append(delimeter);

		stringBuilder.append(context.getString(R.string.help_support_phone_os, Build.VERSION.RELEASE));
		stringBuilder.append(context.getString(R.string.help_support_body_postamble));

		return stringBuilder.toString();
	}

	void onResume() {
		// Only success is handled; if the request fails, the about text keeps its previous value.
		ProviderFactory.getWatch().getDeviceInformation().success(new SuccessCallback<Map<String, String>>() {
			@Override public void onSuccess(Map<String, String> result) {
				final String aboutText = getAboutText(result);
				mView.setAboutText(aboutText);
			}
		});
	}

	private String getAboutText(Map<String, String> result) {
		final StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> entry : result.entrySet()) {
			// The address entry is neither cached nor shown.
			if (!entry.getKey().equals("address")) {
				mDeviceInfoMap.put(entry.getKey(), entry.getValue());
				final String humanReadableKey = deviceInfoToHumanReadable.get(entry.getKey());
				// Lines appear in the iteration order of the map passed in, one per entry, as
				// label, colon, value.
				sb.append(humanReadableKey).append(": ").append(entry.getValue()).append("\n");
			}
		}
		// The app version line is always appended last and has no trailing newline.
		sb.append(mContext.getString(R.string.settings_application_version)).append(": ").append(AppUtils.getVersion(mContext));
		return sb.toString();
	}

	public void onFAQButtonClicked() {
		final Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(mContext.getResources().getString(R.string.bluetooth_faq_uri)));
		startActivity(browserIntent);
	}
}
