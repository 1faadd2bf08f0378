/*
 * Drives the camera screen. On resume it opens the selected camera, registers for button events
 * and arms an inactivity timeout, and on pause it undoes all three and releases the camera. Button
 * presses from slots with the camera behaviour map to photo, close or switch. Each photo plays the
 * shutter sound, flashes the view and restarts the timeout.
 */
package com.ixlanor.secondo.screens.camera;

import android.content.Context;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.os.Handler;

import com.ixlanor.secondo.R;
import com.ixlanor.secondo.provider.ProviderFactory;
import com.ixlanor.watch.WatchButtonListener;

class CameraPresenter implements WatchButtonListener {

    private static final String TAG = CameraPresenter.class.getSimpleName();

    /**
     * 120000 ms is two minutes without a photo before the screen closes itself.
     */
    private static final long TIMEOUT_DELAY_MS = 120000;

    /**
     * With one camera or none, id 0 is used; otherwise the value of CAMERA_FACING_FRONT, which is
     * 1, is used as the camera id.
     */
    private int mCameraId = Camera.getNumberOfCameras() <= 1 ? 0 : Camera.CameraInfo.CAMERA_FACING_FRONT;

    interface CameraView {

        void showCameraPreview(CameraWrapper camera);

        void triggerFlash();

        void finishActivity();
    }

    private CameraView mView;
    private CameraWrapper mCamera;
    private Context mContext;
    /**
     * The timeout closes the screen only while this is false; onResume, onPause and takePhoto all
     * set it to false.
     */
    private boolean mIsTakingPicture;

    /**
     * The presenter is built as a field of the activity, so this handler and the timeout runnable
     * run on the main thread.
     */
    private final Handler mHandler = new Handler();

    void onResume(CameraView view, Context context) {
        mView = view;
        mContext = context;
        openCamera();
        ProviderFactory.getWatch().registerButtonFocus(this);
        mIsTakingPicture = false;
        // Starts the first countdown; takePhoto restarts it and onPause cancels it.
        mHandler.postDelayed(mTimeoutRunnable, TIMEOUT_DELAY_MS);
    }

    void onPause() {
        ProviderFactory.getWatch().unregisterButtonFocus(this);
        mHandler.removeCallbacks(mTimeoutRunnable);
        mView = null;
        mIsTakingPicture = false;
        // Releases the camera while the screen is in the background; onResume builds a fresh
        // CameraWrapper.
        mCamera.close();
        mCamera = null;
    }

    private Runnable mTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            // view should only be null, if onPause was already called
            if (mView != null && !mIsTakingPicture) {
                mView.finishActivity();
            }
        }
    };

    private void openCamera() {
        mCamera = new CameraWrapper(mContext);
        mCamera.open(mCameraId);
        // The camera may still be opening on a worker thread; the view only sets rotation and
        // surface on the wrapper.
        mView.showCameraPreview(mCamera);
    }

    @Override
    public void onButtonClicked(int buttonIndex, int action) {
        // Only presses on slots whose behaviour type is the camera type are acted on; others are
        // ignored.
        String type = ProviderFactory.getWatch().getBehaviourTypeForSlot(buttonIndex);
        if (type.equals(com.ixlanor.secondo.behaviour.camera.Camera.TYPE)) {
            // 1: take photo, 2: close, 3: switch camera
            if (action == 1) {
                takePhoto();
            } else if (action == 2) {
                mView.finishActivity();
            } else if (action == 3) {
                switchCamera();
            }
        }
    }

    private void switchCamera() {
        // Cycles through the ids: with 2 cameras, id 1 becomes (1 + 1) % 2 = 0, and 0 becomes 1.
        switchCamera((mCameraId + 1) % Camera.getNumberOfCameras());
    }

    private void playShutterSound() {
        MediaPlayer mp = MediaPlayer.create(mContext, R.raw.camera_shutter);
        mp.start();
    }

    private void switchCamera(int cameraId) {
        // Does nothing after onPause has cleared the camera, or when the id is unchanged, as with
        // one camera where (0 + 1) % 1 = 0.
        if (mCamera != null && mCameraId != cameraId) {
            mCameraId = cameraId;
            mCamera.close();
            openCamera();
        }
    }

    private void takePhoto() {
        mIsTakingPicture = false;
        mCamera.takePhoto();
        playShutterSound();
        mView.triggerFlash();
        // Removes the pending timeout before posting a new one, so the countdown restarts from
        // each photo.
        mHandler.removeCallbacks(mTimeoutRunnable);
        mHandler.postDelayed(mTimeoutRunnable, TIMEOUT_DELAY_MS);
    }
}
