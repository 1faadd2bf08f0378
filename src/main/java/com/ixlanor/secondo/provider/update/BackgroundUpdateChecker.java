/*
 * Keeps a single update state (NONE, AVAILABLE or REQUIRED) and tells listeners when it changes. A
 * check runs on every connect and from a daily scheduled job, and callers may also call check
 * directly. The check chains three futures: whether the cloud's version is newer than the watch's,
 * then the download of that firmware, then whether the watch is below the allowed minimum. Only
 * the end of the chain sets the state; a failure anywhere along it is logged and leaves the state
 * as it was.
 */
package com.ixlanor.secondo.provider.update;

import android.content.Context;

import com.ixlanor.bluetooth.device.WatchDevice;
import com.ixlanor.future.FailCallback;
import com.ixlanor.future.FlatMapCallback;
import com.ixlanor.future.Future;
import com.ixlanor.future.FutureUtils;
import com.ixlanor.future.MapCallback;
import com.ixlanor.future.SuccessCallback;
import com.ixlanor.secondo.app.RemoteConfigController;
import com.ixlanor.secondo.provider.JobSchedulerProvider;
import com.ixlanor.watch.BaseWatchProviderListener;
import com.ixlanor.watch.WatchProvider;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import qrom.component.log.QRomLog;

/**
 * Looks for a newer firmware each time the watch connects and once a day: if the cloud offers
 * one, it is downloaded, and the update is available, or required when the watch's firmware is
 * older than the oldest allowed.
 */
public class BackgroundUpdateChecker extends BaseWatchProviderListener {
    private static final String TAG = "BackgroundUpdateChecker";
    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms.
     */
    static final long CHECK_INTERVAL_MS = 24 * 60 * 60 * 1000L;

    public enum UpdateState { NONE, AVAILABLE, REQUIRED }

    public interface UpdateListener {
        void onUpdateStateChanged(UpdateState state);
    }

    private final WatchProvider mWatch;
    private final WatchUpdateProvider mUpdateProvider;
    private final Set<UpdateListener> mListeners = new CopyOnWriteArraySet<>();
    /**
     * Stays NONE until a check finishes with a different result, so a listener registered early
     * hears nothing until a real change.
     */
    private UpdateState mState = UpdateState.NONE;

    public BackgroundUpdateChecker(WatchProvider watch, JobSchedulerProvider jobs, WatchUpdateProvider updateProvider,
                                   Context context, RemoteConfigController remoteConfig) {
        mWatch = watch;
        mUpdateProvider = updateProvider;
        watch.registerListener(this);
        // The job only calls check, so it does nothing while no watch is connected.
        jobs.schedulePeriodic(TAG, CHECK_INTERVAL_MS, new Runnable() {
            @Override
            public void run() {
                check();
            }
        });
    }

    @Override
    public void onConnectionChanged(boolean connected) {
        if (connected) {
            check();
        }
    }

    public void check() {
        final WatchDevice device = mWatch.getDevice();
        // With no device, or a disconnected one, the method returns without touching the state.
        if (device == null || !device.isConnected()) {
            return;
        }
        mUpdateProvider.hasCloudNewerFirmware(device).flatMap(new FlatMapCallback<Boolean, UpdateState>() {
            @Override
            public Future<UpdateState> onResult(Boolean newer) {
                if (!newer) {
                    // When the cloud offers nothing newer, the chain resolves straight to NONE and
                    // skips the download.
                    return FutureUtils.just(UpdateState.NONE);
                }
                // The minimum is tested only after the firmware has been written to the cache, so
                // AVAILABLE and REQUIRED are set only after a successful download.
                return mUpdateProvider.downloadAlways(device).flatMap(new FlatMapCallback<Void, UpdateState>() {
                    @Override
                    public Future<UpdateState> onResult(Void downloaded) {
                        return mUpdateProvider.isUpdateRequired(device).map(new MapCallback<Boolean, UpdateState>() {
                            @Override
                            public UpdateState onResult(Boolean required) {
                                // Example: with the watch at 1.2 and the cloud offering version
                                // 1.5, a minimum of 1.3 gives REQUIRED, while a minimum of 1.2
                                // compares equal and gives AVAILABLE.
                                return required ? UpdateState.REQUIRED : UpdateState.AVAILABLE;
                            }
                        });
                    }
                });
            }
        }).success(new SuccessCallback<UpdateState>() {
            @Override
            public void onSuccess(UpdateState state) {
                setState(state);
            }
        }).fail(new FailCallback() {
            @Override
            public void onFail(Throwable error) {
                QRomLog.w(TAG, "update check failed: " + error);
            }
        });
    }

    private void setState(UpdateState state) {
        // Repeated results with the same state notify no one.
        if (state != mState) {
            mState = state;
            for (UpdateListener listener : mListeners) {
                listener.onUpdateStateChanged(state);
            }
        }
    }

    public UpdateState getUpdateState() {
        return mState;
    }

    public void registerListener(UpdateListener listener) {
        mListeners.add(listener);
    }

    public void unregisterListener(UpdateListener listener) {
        mListeners.remove(listener);
    }
}
