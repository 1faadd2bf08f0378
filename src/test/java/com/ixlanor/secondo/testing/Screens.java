/*
 * Shared helpers that put the app in the signed-in, paired state and then drive the screens of
 * MainActivity. Actions are followed by idling the Robolectric main looper, so queued fragment
 * transactions and listeners have run before a test asserts. signedInAndPaired builds on signedIn,
 * adding a provider pairing and a wait for the connection.
 */
package com.ixlanor.secondo.testing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ixlanor.bluetooth.gatt.GattDevice;
import com.ixlanor.secondo.R;
import com.ixlanor.secondo.provider.ProviderFactory;
import com.ixlanor.secondo.screens.MainActivity;
import com.ixlanor.secondo.screens.onboarding.Onboarding;
import com.ixlanor.standin.StandInRadio;
import com.ixlanor.standin.StandInWatch;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Puts the app where onboarding leaves it: signed in, with a stand-in watch paired and connected. */
public final class Screens {
    private Screens() {
    }

    public static StandInWatch signedInAndPaired() {
        // The radio is reset and Bluetooth enabled before the StandInWatch is created, so the
        // connection awaited below can form.
        StandInRadio.reset();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        StandInWatch watch = new StandInWatch("AA:BB:CC:00:00:20", "Secondo", 2, "A1000-1690", "SN0020");
        signedIn();
        // forgetDevice drops any stored device first. The watch is then set directly as the GATT
        // device, which skips the scan and pick of AddDeviceActivity.
        ProviderFactory.getWatch().forgetDevice();
        ProviderFactory.getWatch().setGattDevice(new GattDevice(watch.getAddress(), watch.getName()));
        ProviderFactory.getWatch().setOnboardingFinished(true);
        // Callers receive a watch that is already connected. The settings tests look for the
        // serial given here.
        Await.until(() -> ProviderFactory.getWatch().isConnected());
        return watch;
    }

    /** What signing in left in the app's store, and a pairing that succeeded. */
    public static void signedIn() {
        SharedPreferences signin = RuntimeEnvironment.getApplication().getSharedPreferences("signin", Context.MODE_PRIVATE);
        // Only the 'signin' preferences and the pairing flag are written; no account server is
        // contacted.
        signin.edit().putBoolean("signed_in", true).putString("sign_in_type", "anima").putString("email", "ann@example.com").commit();
        Onboarding.setHasPairSuccess(true);
    }

    /** The status card the dashboard shows. */
    public static Fragment statusCard(MainActivity main) {
        // The dashboard is whatever fragment sits in R.id.content and the status card is its
        // child, so call this while the dashboard is the current screen.
        Fragment dashboard = main.getSupportFragmentManager().findFragmentById(R.id.content);
        return dashboard.getChildFragmentManager().findFragmentById(R.id.status_container);
    }

    /** Runs what the main thread has queued. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen the main activity shows. */
    public static Fragment current(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    /** Clicks the view and lets what it queued run. */
    public static void click(MainActivity main, int id) {
        main.findViewById(id).performClick();
        idle();
    }

    /** What the text view shows. */
    public static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** Types a value into a number picker, as its keyboard entry does. */
    public static void type(View picker, int value) {
        ViewGroup group = (ViewGroup) picker;
        // Every EditText child gets the value. Each such child must have a focus-change listener,
        // because it is called with focus lost.
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof EditText) {
                EditText input = (EditText) group.getChildAt(i);
                input.setText(String.valueOf(value));
                // Losing focus is the point where a number picker takes typed text as its value.
                input.getOnFocusChangeListener().onFocusChange(input, false);
            }
        }
    }

    /** The web page an ACTION_VIEW intent opens, as a browser would fetch it. */
    public static String page(Intent view) throws IOException {
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // Opens the intent's URL with java.net and reads the whole body as UTF-8, and
        // try-with-resources closes the stream.
        try (InputStream in = new URL(view.getDataString()).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Android's answer to the activity's last permission request: all of it granted. */
    public static void grantRequestedPermissions(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        // The answer mirrors what the platform sends back: the permission names plus an int array
        // of zeros, and zero is PERMISSION_GRANTED for each.
        Intent answer = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[request.requestedPermissions.length]);
        // Dispatching under the requestPermissions who-string with the original request code
        // routes the answer to the activity's onRequestPermissionsResult.
        shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode, Activity.RESULT_OK, answer);
    }
}
