/*
 * Runs a full-screen camera screen and serves as the view for CameraPresenter, to which it passes
 * its resume and pause events. onCreate wraps the preview SurfaceView in one SurfaceWrapper. Each
 * CameraWrapper the presenter opens comes back through showCameraPreview, which gives it the
 * display rotation and that shared wrapper. onPause releases the camera through the presenter, but
 * the surface wrapper stays until onDestroy. triggerFlash fades a white pulse over the screen
 * after each photo. The static start checks camera and storage permissions before it launches the
 * screen.
 */
package com.ixlanor.secondo.screens.camera;

import android.Manifest;
import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ixlanor.secondo.R;
import com.ixlanor.secondo.provider.PermissionProvider;
import com.ixlanor.secondo.screens.BaseActivity;

public class CameraActivity extends BaseActivity implements CameraPresenter.CameraView {
    /**
     * Length in milliseconds of each half of the flash, so the fade in and fade out together take
     * 400 ms.
     */
    private static final int FLASH_DURATION = 200;

    /**
     * Created with the activity and reused across resume and pause cycles, so the chosen camera id
     * outlives a pause.
     */
    private final CameraPresenter mPresenter = new CameraPresenter();

    /**
     * One wrapper for the whole activity, handed to every CameraWrapper the presenter opens,
     * including after a camera switch.
     */
    private SurfaceWrapper mPreviewSurface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        final AspectRatioSurfaceView previewSurface = (AspectRatioSurfaceView) findViewById(R.id.camera_preview);
        // The wrapper registers as a holder callback here, before the surface exists, so the first
        // surfaceCreated reaches it.
        mPreviewSurface = new SurfaceWrapper(previewSurface);

        // Keeps the screen on, hides the status bar, shows the screen above the lock screen and
        // wakes the display when it appears.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        // Also hides the navigation bar; without an immersive flag the system can bring it back on
        // the next touch.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Passes the application context, not the activity, for building CameraWrapper instances
        // and the shutter sound player.
        mPresenter.onResume(this, getApplicationContext());
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPresenter.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the wrapper from the holder only here, so the same wrapper keeps receiving
        // surface events across pause and resume.
        mPreviewSurface.destroy();
    }

    @Override
    public void showCameraPreview(CameraWrapper camera) {
        // Rotation is set before the surface because attaching the surface can start the preview
        // at once, and startPreview reads this rotation.
        camera.setScreenRotation(getWindowManager().getDefaultDisplay().getRotation());
        camera.setPreviewSurface(mPreviewSurface);
    }

    @Override
    public void triggerFlash() {
        // Null if the layout has no flash_frame, in which case no flash is shown.
        final RelativeLayout flashView = (RelativeLayout) findViewById(R.id.flash_frame);
        if (flashView != null) {
            final int noFlash = getResources().getColor(R.color.colorTransparent);
            final int flash = getResources().getColor(R.color.white);

            // ArgbEvaluator blends each colour channel, so the frame goes smoothly from
            // transparent to white and back.
            final ValueAnimator flashStartAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), noFlash, flash);
            final ValueAnimator flashEndAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), flash, noFlash);

            flashStartAnimator.setDuration(FLASH_DURATION);
            flashEndAnimator.setDuration(FLASH_DURATION);

            // One listener shared by both animators paints the frame with the colour currently
            // interpolated.
            final ValueAnimator.AnimatorUpdateListener animatorUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    flashView.setBackgroundColor((Integer) animator.getAnimatedValue());
                }
            };

            flashStartAnimator.addUpdateListener(animatorUpdateListener);
            flashEndAnimator.addUpdateListener(animatorUpdateListener);

            flashStartAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Starts the fade out only when the fade in ends, giving a single transparent,
                    // white, transparent pulse.
                    flashEndAnimator.start();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            flashStartAnimator.start();
        }
    }

    @Override
    public void finishActivity() {
        finish();
    }

    /**
     * Opens the screen only if both permissions are already granted. Otherwise it shows a toast
     * for the first missing one, checking camera first, and requests nothing.
     */
    public static void start(Context context) {
        PermissionProvider permissionProvider = new PermissionProvider(context);
        if (!permissionProvider.isPermissionGranted(Manifest.permission.CAMERA)) {
            Toast.makeText(context, R.string.camera_permission_not_enable, Toast.LENGTH_LONG).show();
        } else if (!permissionProvider.isPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)){
            Toast.makeText(context, R.string.camera_permission_external_storage_not_available, Toast.LENGTH_LONG).show();
        }
        else {
            Intent intent = new Intent(context, CameraActivity.class);
            // NEW_TASK lets a context that is not an activity, such as a service or the
            // application, start this screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
