/*
 * Pairs a zip entry name with the bytes stored under it; the array reference is kept as passed in.
 */
package com.ixlanor.secondo.utils.diagnostics;

public class DiagnosticsBinaryData {
	private String mName;
	private byte mData[];

	public DiagnosticsBinaryData(String name, byte data[]) {
		mName = name;
		mData = data;
	}

	public byte[] getData() {
		return mData;
	}

	public String getName() {
		return mName;
	}

}
