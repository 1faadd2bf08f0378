/*
 * Process-wide singleton for firmware updates. startDfu reads the image file, sends it to the
 * device and listens to the device for progress. Each step goes through setState, which records
 * the state and tells every listener, along with a short message: a fixed word, the percentage, or
 * the failure's message. The state stays at FINISHED or FAILED until the next start, and
 * isRunning, hasDfuFailed and the getters read it for the screens.
 */
package com.ixlanor.secondo.provider.update;

import com.ixlanor.bluetooth.device.DeviceDfuListener;
import com.ixlanor.bluetooth.device.WatchDevice;
import com.ixlanor.future.FailCallback;
import com.ixlanor.future.SuccessCallback;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Runs one firmware update at a time and keeps its state for the screens: idle, preparing,
 * updating with its progress, finished, or failed with its reason.
 */
public class WatchDfuProvider implements DeviceDfuListener {
    /**
     * State numbers passed to listeners; only PREPARING and UPDATING count as running.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_UPDATING = 2;
    public static final int STATE_FINISHED = 3;
    public static final int STATE_FAILED = 4;

    public interface DfuStatusListener {
        void onDfuStatusChanged(int state, String message);
    }

    private static WatchDfuProvider sInstance;

    private final Set<DfuStatusListener> mListeners = new CopyOnWriteArraySet<>();
    private int mState = STATE_IDLE;
    private int mProgress;
    private Throwable mFailure;

    public static synchronized WatchDfuProvider getInstance() {
        if (sInstance == null) {
            sInstance = new WatchDfuProvider();
        }
        return sInstance;
    }

    public void startDfu(final WatchDevice device, File firmware) {
        // A second start while preparing or updating is ignored, and the caller is not told.
        if (isRunning()) {
            return;
        }
        // Clears the previous run's failure and progress before the new run is announced.
        mFailure = null;
        mProgress = 0;
        setState(STATE_PREPARING, "preparing");
        byte[] image;
        try {
            // The whole image is read into memory; a missing or unreadable file fails the update
            // before the device is involved.
            image = Files.readAllBytes(firmware.toPath());
        } catch (IOException | RuntimeException e) {
            fail(e);
            return;
        }
        // Registered only once the image has been read, and removed again on both success and
        // failure, so progress arrives only during a transfer.
        device.registerDfuListener(this);
        device.startDfu(image).success(new SuccessCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                device.unregisterDfuListener(WatchDfuProvider.this);
                // Set to 100 in case the last progress callback reported less.
                mProgress = 100;
                setState(STATE_FINISHED, "finished");
            }
        }).fail(new FailCallback() {
            @Override
            public void onFail(Throwable error) {
                device.unregisterDfuListener(WatchDfuProvider.this);
                fail(error);
            }
        });
    }

    private void fail(Throwable error) {
        mFailure = error;
        // String.valueOf turns a null message into "null" instead of throwing.
        setState(STATE_FAILED, String.valueOf(error.getMessage()));
    }

    @Override
    public void onDfuProgress(int percent, float speed) {
        mProgress = percent;
        // Every callback notifies listeners, even when the percentage is unchanged; the message
        // looks like "42%".
        setState(STATE_UPDATING, percent + "%");
    }

    private void setState(int state, String message) {
        // No change check: listeners hear every call, not only transitions.
        mState = state;
        for (DfuStatusListener listener : mListeners) {
            listener.onDfuStatusChanged(state, message);
        }
    }

    public boolean isRunning() {
        return mState == STATE_PREPARING || mState == STATE_UPDATING;
    }

    public boolean hasDfuFailed() {
        return mState == STATE_FAILED;
    }

    public Throwable getDfuFailedThrowable() {
        return mFailure;
    }

    public int getDfuState() {
        return mState;
    }

    public int getDfuProgress() {
        return mProgress;
    }

    public void registerListener(DfuStatusListener listener) {
        mListeners.add(listener);
    }

    public void unregisterListener(DfuStatusListener listener) {
        mListeners.remove(listener);
    }
}
