/*
 * Owns one hardware camera for one preview session. It opens the camera on a worker thread with
 * retries, then attaches to the SurfaceWrapper, and the preview starts once both camera and
 * surface exist. Starting the preview sets the JPEG rotation, JPEG format and quality and the
 * widest picture size, and turns the preview to match the display. Photos use a JPEG-only callback
 * and are written on a worker thread to a timestamped file under the public Pictures folder, then
 * handed to the media scanner. mIsOpen drops a camera that finishes opening after close, and
 * mIsTakingPhoto blocks a new capture until the last file write ends.
 */
package com.ixlanor.secondo.screens.camera;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import qrom.component.log.QRomLog;

class CameraWrapper implements SurfaceWrapper.SurfaceCallback, Camera.PictureCallback {

    private static final String TAG = CameraWrapper.class.getSimpleName();

    private static final String PHOTO_SUB_DIR = "WristCam";

    /**
     * Three attempts with a 200 ms sleep after each failure, the last one included, so up to 600
     * ms of sleeping before giving up.
     */
    private static final int MAX_CAMERA_TRIES = 3;
    private static final long CAMERA_OPEN_RETRY_SLEEP = 200;

    private final Context mContext;

    /**
     * Created on the main thread that builds the wrapper, so onCameraOpened runs there while
     * Camera.open runs on the worker.
     */
    private final Handler mHandler = new Handler();

    /**
     * True from open until close, and checked when the background open finishes.
     */
    private boolean mIsOpen = false;

    private SurfaceWrapper mSurface;
    private SurfaceHolder mSurfaceHolder;
    private Camera mCamera;
    private int mScreenRotation;
    private int mCameraId;

    CameraWrapper(Context context) {
        mContext = context;
    }

    void open(final int cameraId) {
        // Set before the thread starts, so a close during the open clears it and the late camera
        // is released.
        mIsOpen = true;
        mCameraId = cameraId;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Null if every attempt failed; onCameraOpened then stores null and no preview
                // starts.
                final Camera camera = openCameraWithRetries(cameraId);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onCameraOpened(camera);
                    }
                });
            }
        }).start();
    }

    private static @Nullable
    Camera openCameraWithRetries(int cameraId) {
        int triesLeft = MAX_CAMERA_TRIES;
        // The post-decrement runs the body for triesLeft 3, 2 and 1, which is exactly three
        // attempts.
        while (triesLeft-- > 0) {
            Camera camera = tryToOpenCamera(cameraId);
            if (camera != null) {
                return camera;
            }
            try {
                Log.d(TAG, "Failed to open camera. Retrying.");
                Thread.sleep(CAMERA_OPEN_RETRY_SLEEP, 0);
            } catch (InterruptedException e) {
                // An interrupt ends the retries at once and the method returns null.
                break;
            }
        }
        return null;
    }

    private static @Nullable
    Camera tryToOpenCamera(int id) {
        Camera ret = null;
        try {
            ret = Camera.open(id);
        } catch (RuntimeException e) {
            Log.d(TAG, "Failed to open camera", e);
        }
        return ret;
    }

    void close() {
        mIsOpen = false;
        if (mCamera != null) {
            mCamera.release();
            mCamera = null;
        }
        if (mSurface != null) {
            // Detaches so later surface events no longer reach this released wrapper; the
            // SurfaceWrapper stays with the activity.
            mSurface.setSurfaceCallback(null);
            mSurface = null;
        }
    }

    void setScreenRotation(int rotation) {
        mScreenRotation = rotation;
    }

    void setPreviewSurface(SurfaceWrapper surface) {
        mSurface = surface;
        if (mCamera != null) {
            // Hooked only when a camera exists, otherwise onCameraOpened hooks it later; if the
            // surface is already created this starts the preview right away.
            mSurface.setSurfaceCallback(this);
        }
    }

    private void onCameraOpened(@Nullable Camera camera) {
        // If close ran while the camera was opening, the new camera is released rather than kept.
        if (mIsOpen) {
            mCamera = camera;
            if (mSurface != null && mCamera != null) {
                mSurface.setSurfaceCallback(this);
            }
        } else if (camera != null) {
            // Surface/activity was closed already, so no reason to keep opened camera
            camera.release();
        }
    }

    private void setSurfaceHolder(SurfaceHolder surfaceHolder) {
        // Stops any preview on the old holder first, then starts on the new one; with a null
        // holder the preview stays stopped.
        stopPreview();
        mSurfaceHolder = surfaceHolder;
        startPreview();
    }

    private void stopPreview() {
        if (mSurfaceHolder != null) {
            mCamera.stopPreview();
        }
    }

    private void startPreview() {
        // When no holder is set, the whole setup is skipped and nothing is configured.
        SurfaceHolder surfaceHolder = mSurfaceHolder;
        try {
            if (surfaceHolder != null) {
                Camera.Parameters params = mCamera.getParameters();
                // Sets the rotation stored with the JPEG output, separate from the preview's
                // display orientation set below.
                params.setRotation(getCameraOutputOrientation());
                Camera.Size previewSize = params.getPreviewSize();
                Log.d(TAG, "Preview size, width: " + previewSize.width + " height: " + previewSize.height);
                // Resizes the view to the preview's shape, swapping width and height when the
                // preview is turned 90 or 270 degrees.
                setSurfaceSize(previewSize.width, previewSize.height);

                params.setJpegQuality(100);
                // Switches to JPEG only if the device lists it as supported; otherwise the current
                // format stays.
                if (params.getPictureFormat() != ImageFormat.JPEG) {
                    for (final int format : params.getSupportedPictureFormats()) {
                        if (format == ImageFormat.JPEG) {
                            params.setPictureFormat(ImageFormat.JPEG);
                            break;
                        }
                    }
                }

                Camera.Size currentImageSize = params.getPictureSize();
                if (currentImageSize != null) {
                    Log.d(TAG, "Default picture size, width: " + currentImageSize.width + " height: " + currentImageSize.height);
                }
                Camera.Size pictureSize = getBestPictureSize(params);
                if (pictureSize != null) {
                    Log.d(TAG, "Using this picture size, width: " + pictureSize.width + " height: " + pictureSize.height);
                    params.setPictureSize(pictureSize.width, pictureSize.height);
                } else {
                    QRomLog.i(TAG, "Did not find any supported size");
                }

                // Parameters are applied before the preview display is set and the preview starts,
                // so the preview uses them.
                mCamera.setParameters(params);
                mCamera.setDisplayOrientation(getCameraDisplayOrientation());
                mCamera.setPreviewDisplay(mSurfaceHolder);
                mCamera.startPreview();
            }
        } catch (IOException e) {
            Log.e(TAG, "Failed to set preview surface", e);
        }
    }

    private static @Nullable
    Camera.Size getBestPictureSize(Camera.Parameters params) {
        // Picks the supported picture size with the greatest width
        Camera.Size ret = null;
        // A strict greater-than keeps the first of equal widths, so 4000x3000 listed before
        // 4000x2250 wins; an empty list gives null.
        int maxWidth = 0;
        for (Camera.Size size : params.getSupportedPictureSizes()) {
            if (size.width > maxWidth) {
                maxWidth = size.width;
                ret = size;
            }
        }
        return ret;
    }

    private void setSurfaceSize(int width, int height) {
        final int rotation = getCameraDisplayOrientation();
        // For example, a 640x480 preview shown at 90 degrees sets the view to 480x640.
        final boolean isSwappedDimension = rotation == 90 || rotation == 270;
        final int surfaceWidth = isSwappedDimension ? height : width;
        final int surfaceHeight = isSwappedDimension ? width : height;
        mSurface.setSurfaceSize(surfaceWidth, surfaceHeight);
    }

    /**
     * Angle for setDisplayOrientation. Front camera with orientation 270 at display 90 gives (270
     * + 90) % 360 = 0, then (360 - 0) % 360 = 0. Back camera with orientation 90 at display 90
     * gives (90 - 90 + 360) % 360 = 0.
     */
    private int getCameraDisplayOrientation() {
        int result;
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(mCameraId, info);

        int degrees = getDisplayRotation();

        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (info.orientation + degrees) % 360;
            result = (360 - result) % 360;  // compensate the mirror
        } else {  // back-facing
            result = (info.orientation - degrees + 360) % 360;
        }

        return result;
    }

    /**
     * Angle for Parameters.setRotation, with no mirror step. Back camera with orientation 90 at
     * display 0 gives 90; front camera with orientation 270 at display 90 gives (270 - 90 + 360) %
     * 360 = 180.
     */
    private int getCameraOutputOrientation() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(mCameraId, info);

        int degrees = getDisplayRotation();

        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (info.orientation - degrees + 360) % 360;
        } else {  // back-facing
            return (info.orientation + degrees) % 360;
        }
    }

    private int getDisplayRotation() {
        final int rotation;
        // Maps the Surface rotation constants to degrees; ROTATION_0 and any other value give 0.
        switch (mScreenRotation) {
            case Surface.ROTATION_90:
                rotation = 90;
                break;
            case Surface.ROTATION_180:
                rotation = 180;
                break;
            case Surface.ROTATION_270:
                rotation = 270;
                break;
            default:
                rotation = 0;
        }
        return rotation;
    }

    @Override
    public void onSurfaceCreated(SurfaceHolder surfaceHolder) {
        setSurfaceHolder(surfaceHolder);
    }

    @Override
    public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Restarts the preview so it is set up again for the changed surface.
        stopPreview();
        startPreview();
    }

    @Override
    public void onSurfaceDestroyed(SurfaceHolder surfaceHolder) {
        // Stops the preview and clears the holder, so later startPreview calls do nothing until a
        // surface returns.
        setSurfaceHolder(null);
    }

    /**
     * Written by the main thread and by the save thread, hence volatile.
     */
    private volatile boolean mIsTakingPhoto = false;

    void takePhoto() {
        if (mCamera != null && !mIsTakingPhoto) {
            try {
                mIsTakingPhoto = true;
                // Only the JPEG callback is given, so onPictureTaken receives compressed bytes.
                mCamera.takePicture(null, null,    // no shutter and raw callback
                        null, this);               // only jpeg callback
            } catch (RuntimeException e) {
                // Clears the flag when takePicture throws, so the next press can try again.
                mIsTakingPhoto = false;
                Log.e(TAG, "Failed to take photo", e);
            }
        }
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        // The camera stops its preview after a capture, so the preview is started again here.
        savePhotoInBackground(data);
        startPreview();
    }

    private void savePhotoInBackground(byte[] data) {
        // The worker writes its own copy of the bytes rather than the camera's array.
        final byte[] bytesToWrite = data.clone();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    File outFile = createOutputPhotoFile();
                    // Names only change each second, so a second photo in the same second finds
                    // the file exists and is not written; finally still clears the flag.
                    if (!outFile.createNewFile()) {
                        return;
                    }
                    FileOutputStream outFileStream = new FileOutputStream(outFile);
                    outFileStream.write(bytesToWrite);
                    Log.d(TAG, "Successfully wrote " + outFile.getPath());
                    outFileStream.close();

                    // Make photo visible in gallery
                    scanFileInBackground(outFile);

                } catch (IOException e) {
                    Log.e(TAG, "Failed to write the photo to disk", e);
                } finally {
                    // Runs on every path, so takePhoto is allowed again only once the write has
                    // finished or failed.
                    mIsTakingPhoto = false;
                }
            }
        }).start();
    }

    private void scanFileInBackground(File file) {
        Log.d(TAG, "Telling media scanner to index " + file.getPath());
        String[] paths = {file.getPath()};
        // No MIME types and no completion callback are passed, so the scan result is not observed.
        MediaScannerConnection.scanFile(mContext, paths, null, null);
    }

    private static File createOutputPhotoFile() throws IOException {
        // Photos go to the WristCam folder inside the public Pictures directory on external
        // storage.
        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), PHOTO_SUB_DIR);

        // Throws only when the folder is missing and cannot be created; the caller logs it and
        // clears the photo flag.
        if (!mediaStorageDir.exists() && !mediaStorageDir.mkdirs()) {
            throw new IOException("Failed to create output directory");
        }

        // Create a media file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        // Name is IMG_ plus the yyyyMMdd_HHmmss timestamp plus .jpg; Locale.US keeps the digits in
        // ASCII.
        return new File(mediaStorageDir, "IMG_" + timeStamp + ".jpg");
    }
}
