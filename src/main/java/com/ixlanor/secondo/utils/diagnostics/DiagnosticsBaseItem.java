/*
 * Holds the common report payload: six immutable strings that Gson serializes under short JSON
 * keys. It also carries a list of binary attachments, which stays out of the JSON and is written
 * as separate zip entries.
 */
package com.ixlanor.secondo.utils.diagnostics;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DiagnosticsBaseItem {
	@SerializedName("date")
	protected final String mDate;
	@SerializedName("device")
	protected final String mDevice;
	@SerializedName("serialnumber")
	protected final String mSerialnumber;
	@SerializedName("watch")
	protected final String mWatchInfo;
	@SerializedName("sha1")
	protected final String mSha1;
	@SerializedName("type")
	protected final String mType;

	/**
	 * getBinaries hands out this same list, so changes through it alter what gets zipped.
	 */
	protected transient ArrayList<DiagnosticsBinaryData> binaries = new ArrayList<>();

	public DiagnosticsBaseItem(final String date, final String device, final String serialnumber,
							   final String watchInfo, final String sha1, final String type) {
		mDate   			= date;
		mDevice			= device;
		mSerialnumber 	= serialnumber;
		mWatchInfo   	= watchInfo;
		mSha1 			= sha1;
		// mType also becomes part of crash zip file names.
		mType				= type;
	}

	public String getDate() {
		return mDate;
	}

	public String getDevice() {
		return mDevice;
	}

	public String getSerialnumber() {
		return mSerialnumber;
	}

	public String getWatch() {
		return mWatchInfo;
	}

	public String getSha1() {
		return mSha1;
	}

	public String getType() {
		return mType;
	}

	public void addBinary(final DiagnosticsBinaryData data) {
		binaries.add(data);
	}

	public ArrayList<DiagnosticsBinaryData> getBinaries() {
		return binaries;
	}
}
