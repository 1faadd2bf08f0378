/*
 * Builds one Cognito caching credentials provider lazily on a background runner and hands it out
 * as a future. The login methods and the cache clear all go through initCredentialsProvider, then
 * change that shared provider and refresh it on the same runner. Their futures complete when the
 * refresh finishes. The identity-provider logins differ only in the key placed in the login map.
 */
package com.ixlanor.cloud.amazon;

import android.content.Context;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.ixlanor.future.FlatMapCallback;
import com.ixlanor.future.Future;
import com.ixlanor.future.FutureUtils;
import com.ixlanor.future.runner.BackgroundRunner;
import com.ixlanor.future.runner.ParallelBackgroundRunner;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

public class AWSAuthenticator {
    private final Context mContext;
    private final AWSCloudConfig mConfig;
    /**
     * Runs provider creation, refreshes and identity lookups off the calling thread.
     */
    private final BackgroundRunner mRunner = new ParallelBackgroundRunner();
    private CognitoCachingCredentialsProvider mCredentialsProvider;
    /**
     * Guards creation inside the background task, apart from the instance monitor that the
     * synchronized methods hold.
     */
    private final Object mProviderLock = new Object();

    public AWSAuthenticator(Context context, AWSCloudConfig config) {
        mContext = context;
        mConfig = config;
    }

    /**
     * Once the provider exists, this returns an already completed future. Before that, each call
     * submits a task. Two calls that arrive before the first task finishes both submit, and the
     * null check under mProviderLock makes the second reuse the first provider.
     */
    private synchronized Future<CognitoCachingCredentialsProvider> initCredentialsProvider() {
        if (mCredentialsProvider != null) {
            return FutureUtils.just(mCredentialsProvider);
        }
        return mRunner.submit(new Callable<CognitoCachingCredentialsProvider>() {
            @Override
            public CognitoCachingCredentialsProvider call() throws Exception {
                synchronized (mProviderLock) {
                    if (mCredentialsProvider == null) {
                        mCredentialsProvider = new CognitoCachingCredentialsProvider(mContext, mConfig.getPoolId(), mConfig.getRegion());
                    }
                    return mCredentialsProvider;
                }
            }
        });
    }

    private Future<Void> refreshCredentialsProvider(final CognitoCachingCredentialsProvider provider) {
        return mRunner.submit(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                provider.refresh();
                return null;
            }
        });
    }

    public synchronized Future<CognitoCachingCredentialsProvider> loginAnonymously() {
        return initCredentialsProvider();
    }

    /**
     * After clearing the provider's cache, replaces its logins with a one-entry map from login to
     * token. It then chains the refresh, so the returned future completes only after refresh has
     * run for that login.
     */
    public synchronized Future<Void> doLogin(final String login, final String token) {
        return initCredentialsProvider().flatMap(new FlatMapCallback<CognitoCachingCredentialsProvider, Void>() {
            @Override
            public Future<Void> onResult(CognitoCachingCredentialsProvider result) throws Exception {
                Map<String, String> logins = new HashMap<String, String>();

                logins.put(login, token);
                result.clear();
                result.setLogins(logins);
                return refreshCredentialsProvider(result);
            }
        });
    }

    /**
     * Clears the cached credentials and refreshes without touching the login map. Unlike the login
     * methods, it does not lock this instance.
     */
    public Future<Void> authenticatorClearCache() {
        return initCredentialsProvider().flatMap(new FlatMapCallback<CognitoCachingCredentialsProvider, Void>() {
            @Override
            public Future<Void> onResult(CognitoCachingCredentialsProvider result) throws Exception {
                result.clear();
                return refreshCredentialsProvider(result);
            }
        });
    }

    public synchronized Future<Void> loginFacebook(String aToken) {
        return doLogin("graph.facebook.com", aToken);
    }

    public synchronized Future<Void> loginGoogle(String aToken) {
        return doLogin("accounts.google.com", aToken);
    }

    public synchronized Future<Void> loginAnima(String aToken) {
        return doLogin("connect.kronaby.com", aToken);
    }

    public Future<CognitoCachingCredentialsProvider> getCredentialsProvider() {
        return initCredentialsProvider();
    }

    /**
     * Reads the field directly rather than through initCredentialsProvider, so one of the other
     * calls must have created the provider first.
     */
    public Future<String> getCognitoId() {
        return mRunner.submit(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return mCredentialsProvider.getIdentityId();
            }
        });
    }

}
