/*
 * Signs in with a username and password through the account service and keeps the returned refresh
 * token in a preferences file of its own. Login first clears the cloud provider's authenticator
 * cache. Once that finishes, whether it succeeded or not, it signs in and reports the result
 * through the base class's handlers. Login through an activity is not supported, and logout only
 * runs the base class's sign-out bookkeeping.
 */
package com.ixlanor.secondo.provider.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.FragmentActivity;

import com.ixlanor.future.AlwaysCallback;
import com.ixlanor.future.FailCallback;
import com.ixlanor.future.SuccessCallback;
import com.ixlanor.secondo.provider.ProviderFactory;
import com.ixlanor.secondo.provider.account.kronaby.KronabyAccountService;

public class AnimaLoginProvider extends LoginProvider {

    private static final String SHARED_PREFS_NAME    = "animaLoginProviderStorage";
    private static final String KEY_REFRESH_TOKEN    = "refresh_token";

    private final SharedPreferences mSharedPreferences;
    private static AnimaLoginProvider sProvider = null;

    private KronabyAccountService mKronabyAccountService;

    private AnimaLoginProvider(Context context) {
        super(context);
        mKronabyAccountService = KronabyAccountService.getInstance(context.getApplicationContext());
        mSharedPreferences = context.getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The instance is built from the first context passed in. Later calls return it and ignore
     * their argument.
     */
    public static AnimaLoginProvider getInstance(Context context) {
        if (sProvider == null) {
            sProvider = new AnimaLoginProvider(context);
        }
        return sProvider;
    }

    public void setRefreshToken(String token) {
        mSharedPreferences.edit().putString(KEY_REFRESH_TOKEN, token).apply();
    }

    @Override
    public void login(FragmentActivity fragmentActivity) {
        throw new UnsupportedOperationException("Not supported!");
    }

    @Override
    public void login(final String username, final String password) {
        handleLoginStarted();

        ProviderFactory.getCloudProvider().authenticatorClearCache().always(new AlwaysCallback() {
            @Override
            public void onFinished() {

                mKronabyAccountService.signIn(username, password).success(new SuccessCallback<KronabyAccountService.KronabyAccountInfo>() {
                    @Override
                    public void onSuccess(KronabyAccountService.KronabyAccountInfo userInfo) {
                        // The token is stored before listeners are notified, so they can read it
                        // during loginDone.
                        setRefreshToken(userInfo.getRefreshToken());
                        handleLoginDone(userInfo.getIdToken(), userInfo.getEmail());
                    }
                }).fail(new FailCallback() {
                    @Override
                    public void onFail(Throwable throwable) {
                        // A failed sign-in stores null, which drops any earlier refresh token
                        // before listeners hear about the error.
                        setRefreshToken(null);
                        handleLoginError();
                    }
                });
            }
        });
    }

    @Override
    public void logout() {
        handleLogoutDone();
    }

    @Override
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Always returns false, so this provider consumes no activity result.
        return false;
    }

    @Override
    public String getProviderName() {
        // The base class saves this name as the sign-in type after a successful login.
        return "anima";
    }

}
