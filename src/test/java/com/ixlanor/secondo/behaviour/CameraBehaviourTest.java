/*
 * Checks the camera behaviour end to end: pushes on the watch's top pusher open CameraActivity,
 * take a photo, switch cameras and close the activity, and a second activity left alone closes
 * itself. The PhotoCamera shadow stands in for android.hardware.Camera so that taking a picture
 * returns bytes at once. The test registers two camera infos, assigns the camera behaviour to the
 * pusher, and then drives each step with a press count. Each press is followed by an Await.until
 * poll on shadow state, so the order of presses is the order of the checks.
 */
package com.ixlanor.secondo.behaviour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.hardware.Camera;
import android.os.Environment;

import com.ixlanor.secondo.behaviour.camera.CameraPlugin;
import com.ixlanor.secondo.provider.ProviderFactory;
import com.ixlanor.secondo.screens.camera.CameraActivity;
import com.ixlanor.secondo.testing.Await;
import com.ixlanor.secondo.testing.Screens;
import com.ixlanor.standin.StandInWatch;
import com.ixlanor.watch.WatchProvider;

import java.io.File;

import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = CameraBehaviourTest.PhotoCamera.class)
public class CameraBehaviourTest {
    private static final int TOP_PUSHER = 4;

    /** The phone's camera: a photo taken comes back as JPEG bytes. */
    @Implements(Camera.class)
    public static class PhotoCamera extends ShadowCamera {
        /**
         * Robolectric injects the Camera instance this shadow belongs to; it is passed back to the
         * jpeg callback as the camera that took the picture.
         */
        @RealObject
        private Camera mCamera;

        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback postview, Camera.PictureCallback jpeg) {
            // Only the jpeg callback is invoked, synchronously, with a fixed four-byte array; the
            // shutter, raw and postview callbacks are ignored, so any code waiting on them never
            // hears back.
            jpeg.onPictureTaken(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9}, mCamera);
        }
    }

    /**
     * Walks the directory tree depth first and returns true on the first file ending in ".jpg";
     * listFiles returns null for a missing directory, so a folder that has not been created yet
     * yields false instead of throwing.
     */
    private static boolean hasPhoto(File dir) {
        File[] files = dir.listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            if (files[i].isDirectory() ? hasPhoto(files[i]) : files[i].getName().endsWith(".jpg")) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void cameraOpensTakesPhotosSwitchesAndCloses() {
        StandInWatch watch = Screens.signedInAndPaired();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Registers id 0 with facing 0 and id 1 with facing 1, so each camera id equals its
        // CAMERA_FACING constant (BACK is 0, FRONT is 1); the later waits compare
        // getLastOpenedCameraId against those constants for that reason.
        for (int id = 0; id < 2; id++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = id;
            ShadowCamera.addCameraInfo(id, info);
        }
        // Every media source reports a 300 ms duration and no preparation delay, so any playback
        // the activity starts has data under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        WatchProvider provider = ProviderFactory.getWatch();
        provider.setBehaviourForSlot(TOP_PUSHER, provider.getBehaviourWithSettings(new CameraPlugin().getType()));

        watch.press(TOP_PUSHER, 1);
        Await.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), opened.getComponent().getClassName());
        ActivityController<CameraActivity> camera = Robolectric.buildActivity(CameraActivity.class, opened).setup();
        // The first press has to both start the activity and open the front camera before the next
        // press counts as a shot.
        Await.until(() -> ShadowCamera.getLastOpenedCameraId() == Camera.CameraInfo.CAMERA_FACING_FRONT);

        watch.press(TOP_PUSHER, 1);
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        Await.until(() -> hasPhoto(new File(pictures, "WristCam")));
        // Three presses switch the camera: the lens changes from front (id 1) to back (id 0).
        watch.press(TOP_PUSHER, 3);
        Await.until(() -> ShadowCamera.getLastOpenedCameraId() == Camera.CameraInfo.CAMERA_FACING_BACK);
        // Two presses close the camera screen, which shows up as isFinishing on the activity built
        // from the same intent.
        watch.press(TOP_PUSHER, 2);
        assertTrue(camera.get().isFinishing());

        CameraActivity idle = Robolectric.buildActivity(CameraActivity.class, opened).setup().get();
        // A fresh activity from the same intent is left untouched: at 119 seconds it is still
        // open, and after 2 more (121 in all) it has finished, so its idle timeout lies between
        // those two marks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(119));
        assertFalse(idle.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue("left idle for two minutes, it closes", idle.isFinishing());
    }
}
