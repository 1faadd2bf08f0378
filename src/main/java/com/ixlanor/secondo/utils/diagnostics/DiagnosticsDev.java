/*
 * Reports watch crashes and post-mortem dumps. It fetches the watch serial number, then its
 * revision info, and only inside the second success callback builds a DiagnosticsDevCrashItem and
 * saves it. Crash reports get a SHA-1 signature and a "stack.bin" entry, go to the private crash
 * directory, and trigger a scan of that directory. Post-mortems get a "postmortem" entry and go to
 * external storage.
 */
package com.ixlanor.secondo.utils.diagnostics;

import android.content.Context;

import com.ixlanor.bluetooth.device.CrashStatus;
import com.ixlanor.future.SuccessCallback;
import com.ixlanor.secondo.utils.AppUtils;

public class DiagnosticsDev extends Diagnostics {

	private static void sendCrashItem(Context c, CrashStatus crashStatus, byte[] crash_stack, String serialnumber, String watchInfo) {
		String crashPath = getCrashDirPath(c);
		String sha1;

		// For "id_apperror", the signature is the SHA-1 of the decimal getPc value, with the
		// decimal getLr value appended after the hex. Otherwise it hashes filename, line and error
		// code joined, e.g. "main.c", 42, 7 hashes "main.c427".
		if (crashStatus.getType().equals("id_apperror")) {
			CrashStatus.Registers registers = crashStatus.getRegisters();
			sha1 = Diagnostics.getSha1(Integer.toString(registers.getPc())) + Integer.toString(registers.getLr());
		} else {
			CrashStatus.AppInfo info = crashStatus.getAppInfo();
			sha1 = Diagnostics.getSha1(info.getFilename() + Integer.toString(info.getLineNumber()) + Long.toString(info.getErrorCode()));
		}
		DiagnosticsDevCrashItem item = new DiagnosticsDevCrashItem(getDate(), getDevice(), serialnumber, watchInfo, sha1, crashStatus, AppUtils.getVersion(c));
		//add stack.bin
		item.addBinary(new DiagnosticsBinaryData("stack.bin", crash_stack));

		sendCrash(c, crashPath, item);
	}

	private static void sendPostMortemItem(Context c, byte[] postMortem, String serialnumber, String watchInfo) {
		// A post-mortem carries a null signature and a fresh CrashStatus; its file name uses only
		// the current time.
		DiagnosticsDevCrashItem item = new DiagnosticsDevCrashItem(getDate(), getDevice(), serialnumber, watchInfo, null, new CrashStatus(), AppUtils.getVersion(c));
		//add postmortem
		item.addBinary(new DiagnosticsBinaryData("postmortem", postMortem));

		sendPostMortem(c, item);
	}

	private static void sendPostMortem(Context c, DiagnosticsDevCrashItem item) {
		savePostMortemToZipFileAndExternalStorage(c, item);
	}

	private static void sendCrash(Context c, String crashPath, DiagnosticsDevCrashItem item) {
		saveCrashToZipFile(crashPath, item);
		Diagnostics.sendAndDeleteCrashes(c);
	}

	/**
	 * The crash is saved only after both the serial-number and watch-info futures succeed, in that
	 * order. crashStack is stored in the zip as stack.bin.
	 */
	public static void reportCrash(final Context c, final CrashStatus crashStatus, final byte[] crashStack) {

		getSerialNumber(c).success(new SuccessCallback<String>() {
			@Override
			public void onSuccess(final String serialnumber) {
				getWatchInfo(c).success(new SuccessCallback<String>() {
					@Override
					public void onSuccess(final String watchInfo) {
						sendCrashItem(c, crashStatus,crashStack, serialnumber, watchInfo);
					}
				});
			}
		});
	}



	public static void reportPostMortem(final Context c, final byte[] postMortem) {
		getSerialNumber(c).success(new SuccessCallback<String>() {
			@Override
			public void onSuccess(final String serialnumber) {
				getWatchInfo(c).success(new SuccessCallback<String>() {
					@Override
					public void onSuccess(final String watchInfo) {
						sendPostMortemItem(c, postMortem, serialnumber, watchInfo);
					}
				});
			}
		});
	}

}
