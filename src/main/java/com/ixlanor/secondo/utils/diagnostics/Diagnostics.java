/*
 * Shared helpers for building and storing crash reports. They gather a timestamp, the phone's
 * maker and model, and the watch's serial and revision strings. They hash a seed into a hex SHA-1
 * signature and write a report item as a zip holding its JSON plus each attached binary. Crash
 * zips go to a private app directory named "crash", and post-mortem zips go to the app's external
 * files directory. Watch lookups return futures whose errors map to "N/A".
 */
package com.ixlanor.secondo.utils.diagnostics;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.util.Log;

import com.ixlanor.cloud.util.CloudStorage;
import com.ixlanor.future.Future;
import com.ixlanor.future.MapCallback;
import com.ixlanor.secondo.provider.ProviderFactory;
import com.google.gson.Gson;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public abstract class Diagnostics {

	private static final String TAG = Diagnostics.class.getSimpleName();

	protected static String getDate() {
		// Local time with milliseconds and a numeric zone offset, formatted with the default
		// locale.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSZZZZZ");
		return sdf.format(Calendar.getInstance().getTime());
	}

	protected static String getDevice() {
		return Build.MANUFACTURER + " " + Build.DEVICE + " " + Build.MODEL;
	}

	/**
	 * Reads "serialNumber" from the watch's device-information map. A missing key yields null,
	 * while a failed lookup yields "N/A".
	 */
	protected static Future<String> getSerialNumber(Context c) {
		return ProviderFactory.getWatch().getDeviceInformation()
				.map(new MapCallback<Map<String, String>, String>() {
					@Override
					public String onResult(final Map<String, String> result) throws IOException {
						return result.get("serialNumber");
					}
				}).catchError(new MapCallback<Throwable, String>() {
					@Override
					public String onResult(Throwable result) throws IOException {
						return "N/A";
					}
				});
	}

	/**
	 * Result is "hardware, firmware", e.g. revisions B2 and 1.4 give "B2, 1.4". A missing key
	 * appears as the text "null" in the string.
	 */
	protected static Future<String> getWatchInfo(Context c) {
		return ProviderFactory.getWatch().getDeviceInformation()
				.map(new MapCallback<Map<String, String>, String>() {
					@Override
					public String onResult(final Map<String, String> result) throws IOException {
						final String fwVersion = result.get("firmwareRevision");
						final String hwVersion = result.get("hardwareRevision");
						return hwVersion + ", " + fwVersion;
					}
				}).catchError(new MapCallback<Throwable, String>() {
					@Override
					public String onResult(Throwable result) throws IOException {
						return "N/A";
					}
				});
	}

	/**
	 * Hashes the seed's bytes in the platform default charset. If SHA-1 is unavailable, the error
	 * is printed and the empty string is returned.
	 */
	protected static String getSha1(String seed) {
		String sha1 = "";
		try {
			MessageDigest md = MessageDigest.getInstance("SHA-1");
			md.update(seed.getBytes(Charset.defaultCharset()));
			byte[] sha1Bytes = md.digest();
			sha1 = byteArrayToHex(sha1Bytes);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return sha1;
	}

	protected static String byteArrayToHex(byte[] bytes) {
		StringBuilder sb = new StringBuilder(bytes.length * 2);
		for (byte b : bytes) {
			// Masking with 0xff makes each byte print as exactly two hex digits, e.g. -1 becomes
			// "ff", so a 20-byte digest yields 40 characters.
			sb.append(String.format("%02x", b & 0xff));
		}
		return sb.toString();
	}

	protected static void saveCrashToZipFile(String crashPath, DiagnosticsBaseItem item) {
		long currTime = System.currentTimeMillis();
		// Builds names like crash-device-<millis>-<first 7 sha1 chars>.zip. substring(0, 7) needs
		// a SHA-1 of at least seven characters.
		String filename = crashPath + "/crash-" + item.getType() + "-" + Long.toString(currTime) + "-" + item.getSha1().substring(0, 7) + ".zip";
		File f = new File(filename);

		saveItemToFile(item, f);
	}

	/**
	 * Writes "crash.json" first, with Gson serializing the item's fields but not the transient
	 * binaries list. Then it adds one entry per binary, named by getName. If the file can't be
	 * opened, nothing is written. Any throwable while zipping, including a duplicate entry name,
	 * is printed and ends the method.
	 */
	private static void saveItemToFile(DiagnosticsBaseItem item, File file) {
		OutputStream os;
		try {
			os = new FileOutputStream(file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return;
		}
		BufferedOutputStream bos = new BufferedOutputStream(os);
		try {
			ZipOutputStream zos = new ZipOutputStream(bos);
			Gson gson = new Gson();
			zos.putNextEntry(new ZipEntry("crash.json"));
			zos.write(gson.toJson(item).getBytes(Charset.defaultCharset()));
			zos.closeEntry();
			for (DiagnosticsBinaryData d : item.getBinaries()) {
				zos.putNextEntry(new ZipEntry(d.getName()));
				zos.write(d.getData());
				zos.closeEntry();
			}
			zos.close();
		} catch (Throwable e) {
			e.printStackTrace();
			return;
		}
		try {
			bos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	protected static void savePostMortemToZipFileAndExternalStorage(Context c, DiagnosticsBaseItem item) {
		long currTime = System.currentTimeMillis();
		String filename = "postmortem-" + Long.toString(currTime) + ".zip";

		// Writes only when external storage is mounted; otherwise the item is logged as an error
		// and dropped.
		String state = Environment.getExternalStorageState();
		if (!Environment.MEDIA_MOUNTED.equals(state)) {
			Log.e(TAG, "External storage not mounted");
		} else {
			File file = new File(c.getExternalFilesDir(null), filename);

			saveItemToFile(item, file);
		}
	}

	@NonNull
	protected static String getCrashDirPath(Context c) {
		// getDir creates the private "crash" directory if it doesn't exist yet.
		return c.getDir("crash", Context.MODE_PRIVATE).getPath();
	}

	public static void sendAndDeleteCrashes(Context c) {
		String path = getCrashDirPath(c);

		File crashDir = new File(path);
		if (crashDir.isDirectory() == true) {
			File[] crashFiles = crashDir.listFiles();
			for (File f : crashFiles) {
				// Selects only regular files matching the crash-*.zip names produced by
				// saveCrashToZipFile.
				if ((f.isFile() == true) && (f.getName().startsWith("crash-") == true) && (f.getName().endsWith(".zip") == true)) {
					// crash files are found here but not uploaded
					CloudStorage.StorageType stype = CloudStorage.StorageType.DEVICE_CRASH;
				}
			}
		}
	}
}
