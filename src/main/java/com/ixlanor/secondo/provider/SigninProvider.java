/*
 * Contract for reading and writing the user's sign-in state, newsletter flag, email and password.
 */
package com.ixlanor.secondo.provider;

public interface SigninProvider {

	boolean isSignedIn();

	void setSignedIn(boolean signedIn);

	boolean isNewsletterConfigured();

	void setNewsletterConfigured(boolean newsletterConfigured);

	void setEmail(String email);

	String getEmail();

	void setPassword(String password);

	String getPassword();
}
