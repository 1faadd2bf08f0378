/*
 * Device crash report that adds the crash status and app version to the base fields, serialized as
 * "crash_status" and "app_version". The type is fixed to "device", so crash files for it start
 * with "crash-device-".
 */
package com.ixlanor.secondo.utils.diagnostics;

import com.ixlanor.bluetooth.device.CrashStatus;
import com.google.gson.annotations.SerializedName;

public class DiagnosticsDevCrashItem extends DiagnosticsBaseItem {

	@SerializedName("crash_status")
	private final CrashStatus mCrashStatus;

	@SerializedName("app_version")
	private final String mAppVersion;

	public DiagnosticsDevCrashItem(final String date, final String device, final String serialnumber,
								   final String watchInfo, final String sha1, final CrashStatus crashStatus,
								   final String appVersion) {
		super(date, device, serialnumber, watchInfo, sha1, "device");
		mCrashStatus = crashStatus;
		mAppVersion  = appVersion;
	}

	public CrashStatus getCrashStatus() {
		return mCrashStatus;
	}

	private String getAppVersion() {
		return mAppVersion;
	}
}
