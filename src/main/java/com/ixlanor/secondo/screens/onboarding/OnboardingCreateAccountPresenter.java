/*
 * Creates an account in two steps: it asks the account service to create it, and on success logs
 * in with the same email and password through the login provider. A failed creation reports
 * accountCreateFailure; a failed login after a successful creation reports
 * accountCreateSignInFailure. A successful login stores the email and password in the sign-in
 * provider and reports accountCreateSuccess. The login listener is registered only after creation
 * succeeds and is unregistered on either login outcome.
 */
package com.ixlanor.secondo.screens.onboarding;

import android.content.Context;

import com.ixlanor.future.FailCallback;
import com.ixlanor.future.SuccessCallback;
import com.ixlanor.secondo.provider.ProviderFactory;
import com.ixlanor.secondo.provider.account.kronaby.KronabyAccountService;
import com.ixlanor.secondo.provider.login.AnimaLoginProvider;
import com.ixlanor.secondo.provider.login.LoginListener;

class OnboardingCreateAccountPresenter {

	private final Context mContext;
	private final OnboardingCreateAccountView mView;
	private final KronabyAccountService mKronabyAccountService;
	/**
	 * Obtained only after a creation succeeds, and used again by the listener to unregister
	 * itself.
	 */
	private AnimaLoginProvider mLoginProvider;
	private String mPassword;

	OnboardingCreateAccountPresenter(Context context, OnboardingCreateAccountView v) {
		mContext = context;
		mView = v;
		mKronabyAccountService = KronabyAccountService.getInstance(mContext);
	}

	void createAccount(final String email, String firstName, String lastName, final String password) {
		mKronabyAccountService.createAccount(email, firstName, lastName, password)
				.success(new SuccessCallback<Void>() {
					@Override
					public void onSuccess(final Void result) {
						mLoginProvider = AnimaLoginProvider.getInstance(mContext);
						mLoginProvider.registerLoginListener(mLoginListener);
						// loginDone receives only a token and an email, so the password is kept
						// here to be saved after login.
						mPassword = password;
						mLoginProvider.login(email, password);
					}
				})
				.fail(new FailCallback() {
					@Override
					public void onFail(final Throwable error) {
						mView.accountCreateFailure();
					}
				});
	}

	private final LoginListener mLoginListener = new LoginListener() {
		@Override
		public void loginStarted() {
			// nothing
		}

		@Override
		public void loginDone(String token, String email) {
			// Unregisters first, so a later login elsewhere does not call back into this view.
			mLoginProvider.unregisterLoginListener(mLoginListener);

			ProviderFactory.createSigninProvider().setEmail(email);
			ProviderFactory.createSigninProvider().setPassword(mPassword);
			mView.accountCreateSuccess();
		}

		@Override
		public void loginError() {
			mLoginProvider.unregisterLoginListener(mLoginListener);
			mView.accountCreateSignInFailure();
		}
	};

	/**
	 * Implemented by the create-account screen; each call matches one outcome of createAccount.
	 */
	interface OnboardingCreateAccountView {
		void accountCreateSuccess();

		void accountCreateFailure();

		void accountCreateSignInFailure();
	}

}
