/*
 * Relays holder events from the preview view to one replaceable SurfaceCallback and remembers
 * whether the surface currently exists. A callback set while the surface is alive gets
 * onSurfaceCreated at once, so a camera that opens late still starts its preview. Size requests
 * pass straight through to the AspectRatioSurfaceView.
 */
package com.ixlanor.secondo.screens.camera;

import android.view.SurfaceHolder;

class SurfaceWrapper implements SurfaceHolder.Callback {

    interface SurfaceCallback {
        void onSurfaceCreated(SurfaceHolder surfaceHolder);

        void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height);

        void onSurfaceDestroyed(SurfaceHolder surfaceHolder);
    }

    private final SurfaceHolder mSurfaceHolder;
    private final AspectRatioSurfaceView mSurface;

    private SurfaceCallback mCallback = null;
    /**
     * Set by surfaceCreated and cleared by surfaceDestroyed, so setSurfaceCallback knows when to
     * replay creation.
     */
    private boolean mIsCreated = false;

    SurfaceWrapper(AspectRatioSurfaceView surface) {
        mSurface = surface;
        mSurfaceHolder = surface.getHolder();
        // Registers once here, and destroy removes it.
        mSurfaceHolder.addCallback(this);
    }

    void destroy() {
        mSurfaceHolder.removeCallback(this);
    }

    void setSurfaceCallback(SurfaceCallback callback) {
        mCallback = callback;
        // Replays creation for a callback set after the surface already exists; setting null only
        // detaches.
        if (mCallback != null && mIsCreated) {
            mCallback.onSurfaceCreated(mSurfaceHolder);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mIsCreated = true;
        if (mCallback != null) {
            mCallback.onSurfaceCreated(mSurfaceHolder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (mCallback != null) {
            mCallback.onSurfaceChanged(holder, format, width, height);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Cleared before forwarding, so a callback set during or after destruction gets no stale
        // creation replay.
        mIsCreated = false;
        if (mCallback != null) {
            mCallback.onSurfaceDestroyed(mSurfaceHolder);
        }
    }

    void setSurfaceSize(int width, int height) {
        mSurface.setSurfaceSize(width, height);
    }
}
