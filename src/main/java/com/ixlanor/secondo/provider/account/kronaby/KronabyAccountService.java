/*
 * Wraps a REST account backend behind Future-returning calls for sign-up, sign-in, token refresh,
 * password reset and newsletter sign-up. One shared instance builds a Retrofit adapter from string
 * resources and keeps the client id, client secret and grant type that the token requests send.
 * Each call creates a Promise and gives Retrofit a callback that resolves or rejects it. The call
 * then returns the promise's future at once, so results arrive asynchronously. Account creation
 * also notifies registered listeners of its start, completion or error. Token responses are read
 * as Gson maps for the id and refresh tokens.
 */
package com.ixlanor.secondo.provider.account.kronaby;

import android.content.Context;
import android.util.Log;

import com.ixlanor.future.Future;
import com.ixlanor.future.Promise;
import com.ixlanor.secondo.R;
import com.ixlanor.secondo.provider.AnalyticsFeatureProvider;
import com.ixlanor.secondo.provider.login.LoginThrowable;
import com.google.gson.internal.LinkedTreeMap;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class KronabyAccountService {
    private static final String TAG = KronabyAccountService.class.getSimpleName();

    /**
     * Holds the result of a token request. signIn fills in the email, while refresh leaves it
     * null, so setEmail can add it later. As a non-static inner class, each instance keeps a
     * reference to the service that created it.
     */
    public class KronabyAccountInfo {
        private String mEmail;
        private String mIdToken;
        private String mRefreshToken;

        public KronabyAccountInfo(String em, String idt, String rfrt) {
            mEmail = em;
            mIdToken = idt;
            mRefreshToken = rfrt;
        }

        public String getEmail() {
            return mEmail;
        }

        public String getIdToken() {
            return mIdToken;
        }
        public String getRefreshToken() {
            return mRefreshToken;
        }

        public void setEmail(String email) {
            mEmail = email;
        }
    }

    /**
     * Scope sent with both token requests; offline_access is the OpenID Connect scope that asks
     * the server to issue a refresh token.
     */
    private final String mScope = "openid offline_access";

    /**
     * A copy-on-write set lets the notify helpers iterate over a snapshot, so a listener may
     * register or unregister during a callback without a ConcurrentModificationException. Adding
     * the same listener twice keeps one entry.
     */
    private final Set<KronabyCreateAccountListener> mListeners = new CopyOnWriteArraySet<>();

    private final Context mContext;

    private final String clientId;

    private final String clientSecret;

    private final String grantType;


    /**
     * Created on the first getInstance call and reused afterwards; the context given to later
     * calls is ignored.
     */
    private static KronabyAccountService sAccountService;

    private KronabyAccountServiceApi mKronabyAccountServiceApi;

    /**
     * Reads the base URL, client id, client secret and grant type from string resources once, so
     * changing them needs a new instance.
     */
    private KronabyAccountService(final Context context) {
        mKronabyAccountServiceApi = new RestAdapter.Builder()
                .setEndpoint(context.getString(R.string.kodexe_base_url))
                .build().create(KronabyAccountServiceApi.class);
        clientId = context.getString(R.string.kodexe_client_id);
        clientSecret = context.getString(R.string.kodexe_client_secret);
        grantType = context.getString(R.string.kodexe_default_grant_type);

        mContext = context;
    }

    public static KronabyAccountService getInstance(final Context context) {
        if (sAccountService == null) {
            sAccountService = new KronabyAccountService(context);
        }
        return sAccountService;
    }

    public void registerListener(final KronabyCreateAccountListener listener) {
        mListeners.add(listener);
    }

    public void unregisterListener(final KronabyCreateAccountListener listener) {
        mListeners.remove(listener);
    }

    /**
     * Listeners hear started before the request is sent. On success they hear done and the future
     * resolves with null; on failure they hear the error first and the future is rejected with the
     * error's cause.
     */
    public Future<Void> createAccount(final String email, final String firstName, final String lastName, final String password) {

        Promise<Void> promise = new Promise<>();

        onCreateAccountStarted();
        mKronabyAccountServiceApi.signUp(email, firstName, lastName, password, new Callback<Object>() {
            @Override
            public void success(Object gson, Response response) {
                Log.d(TAG, "Success status: " + getResponseStatusCode(response));
                onCreateAccountDone();
                promise.resolve(null);
            }

            @Override
            public void failure(RetrofitError error) {
                Log.d(TAG, "Failure status: " + getResponseStatusCode(error.getResponse()));
                onCreateAccountError(error);
                promise.reject(error.getCause());
            }
        });

        return promise.getFuture();
    }

    /**
     * Returns nothing to the caller; the outcome is only reported to analytics as "success" or
     * "fail".
     */
    public void subscribeToNewsletter(final String email) {
        mKronabyAccountServiceApi.newsletter(email, new Callback<Object>() {
            @Override
            public void success(Object o, Response response) {
                AnalyticsFeatureProvider.getInstance().sendNewsletter("success");
            }

            @Override
            public void failure(RetrofitError error) {
                AnalyticsFeatureProvider.getInstance().sendNewsletter("fail");
            }
        });
    }

    /**
     * Posts the credentials with the configured grant type. The resulting account info carries the
     * email passed in here, not one read from the response.
     */
    public Future<KronabyAccountInfo> signIn(String email, String password) {

        Promise<KronabyAccountInfo> promise = new Promise<>();

        mKronabyAccountServiceApi.signIn(grantType, email, password, mScope, clientSecret, clientId, new Callback<Object>() {
            @Override
            public void success(Object gson, Response response) {
                Log.d(TAG, "Success status: " + getResponseStatusCode(response));
                // Retrofit's Gson converter decodes a JSON object into Object as a LinkedTreeMap,
                // so the body is cast and read by key; a missing key gives a null token.
                String idToken = (String)((LinkedTreeMap)gson).get("id_token");
                String refreshToken = (String)((LinkedTreeMap)gson).get("refresh_token");
                promise.resolve(new KronabyAccountInfo(email, idToken, refreshToken));
            }

            @Override
            public void failure(RetrofitError error) {
                Log.d(TAG, "Failure status: " + getResponseStatusCode(error.getResponse()));
                // Falls back to the RetrofitError itself when it has no cause, as with an HTTP
                // error status, so the rejection carries a non-null throwable.
                promise.reject(error.getCause() != null ? error.getCause() : error);
            }
        });

        return promise.getFuture();

    }

    /**
     * Exchanges a refresh token for new tokens using the literal refresh_token grant. The returned
     * info has a null email, so a caller that needs one must set it.
     */
    public Future<KronabyAccountInfo> refresh(final String refreshToken) {

        final Promise<KronabyAccountInfo> promise = new Promise<>();

        mKronabyAccountServiceApi.refresh("refresh_token", refreshToken, mScope, clientSecret, clientId, new Callback<Object>() {
            @Override
            public void success(Object gson, Response response) {
                Log.d(TAG, "Success status: " + getResponseStatusCode(response));
                String idToken = (String) ((LinkedTreeMap) gson).get("id_token");
                // This local hides the parameter and holds the refresh token from the response,
                // which the caller should keep in place of the one it sent.
                String refreshToken = (String) ((LinkedTreeMap) gson).get("refresh_token");
                promise.resolve(new KronabyAccountInfo(null, idToken, refreshToken));
            }

            @Override
            public void failure(RetrofitError error) {
                Log.d(TAG, "Failure status: " + getResponseStatusCode(error.getResponse()));
                Object body = error.getBody();
                LinkedTreeMap<String, String> map = (LinkedTreeMap<String,String>)body;
                // An "error" entry in the response body marks the failure as fatal
                final boolean fatal = map != null && map.containsKey("error");
                // For example, a response body of {"error":"invalid_grant"} gives fatal true,
                // while a failure with no body, such as a network error, gives false.
                promise.reject(new LoginThrowable(fatal, error.getMessage()));
            }
        });

        return promise.getFuture();
    }

    /**
     * Resolves with null once the server accepts the request; on failure it rejects with the
     * error's cause.
     */
    public Future<Void> resetPassword(String email) {

        final Promise<Void> promise = new Promise<>();

        mKronabyAccountServiceApi.resetPassword(email, new Callback<Object>() {
            @Override
            public void success(Object gson, Response response) {
                Log.d(TAG, "Success status: " + getResponseStatusCode(response));
                promise.resolve(null);
            }

            @Override
            public void failure(RetrofitError error) {
                Log.d(TAG, "Failure status: " + getResponseStatusCode(error.getResponse()));
                promise.reject(error.getCause());
            }
        });

        return promise.getFuture();
    }

    /**
     * Listener methods run on the caller's thread for started. For done and error they run on the
     * thread that delivers the Retrofit callback, which on Android is the main thread by default.
     */
    private void onCreateAccountStarted() {
        for (final KronabyCreateAccountListener listener : mListeners) {
            listener.createAccountStarted();
        }
    }

    private void onCreateAccountDone() {
        for (final KronabyCreateAccountListener listener : mListeners) {
            listener.createAccountDone();
        }
    }

    private void onCreateAccountError(final Exception exception) {
        for (final KronabyCreateAccountListener listener : mListeners) {
            listener.createAccountError(exception);
        }
    }

    /**
     * Returns text for logging rather than a number, so failures with no HTTP response can still
     * be logged.
     */
    private static String getResponseStatusCode(final Response response) {
        return response == null ? "Response is null" : "" + response.getStatus();
    }

}
