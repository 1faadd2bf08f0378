/*
 * Stores sign-in state, the newsletter flag and the email through SigninStorage on the given
 * context, while the password stays only in this object's field.
 */
package com.ixlanor.secondo.provider;

import android.content.Context;

class SigninProviderImpl implements SigninProvider {

	private final Context mContext;
	private final SigninStorage mSigninStorage;
	/**
	 * Never written to SigninStorage, so it is null in each new instance until set;
	 * createSigninProvider returns a new instance on every call.
	 */
	private String mPassword;

	public SigninProviderImpl(Context context) {
		mContext = context;
		// Built from the same context the factory passes in, so every call below reads and writes
		// through that one storage object.
		mSigninStorage = new SigninStorage(mContext);
	}

	@Override
	public boolean isSignedIn() {
		return mSigninStorage.getSignedIn();
	}

	@Override
	public void setSignedIn(boolean signedIn) {
		mSigninStorage.setSignedIn(signedIn);
	}

	@Override
	public boolean isNewsletterConfigured() {
		return mSigninStorage.getNewsletterConfigured();
	}

	@Override
	public void setNewsletterConfigured(boolean newsletterConfigured) {
		mSigninStorage.setNewsletterConfigured(newsletterConfigured);
	}

	@Override
	public void setEmail(String email) {
		mSigninStorage.setEmail(email);
	}

	@Override
	public String getEmail() {
		return mSigninStorage.getEmail();
	}

	@Override
	public void setPassword(String password) {
		this.mPassword = password;
	}

	@Override
	public String getPassword() {
		return mPassword;
	}
}
