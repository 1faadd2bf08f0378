/*
 * Walks a first run from start to finish. An AccountServer account and a StandInWatch are set up,
 * then the onboarding screen is driven through sign-in and the terms dialog. The AddDeviceActivity
 * it starts is run with Bluetooth switched on partway through. Finally the resumed onboarding must
 * hand over to MainActivity. The Onboarding singleton, the signin provider and the watch provider
 * are shared by both activities, so the order of pause, pairing and resume follows what the device
 * would do.
 */
package com.ixlanor.secondo.screens.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.ixlanor.secondo.R;
import com.ixlanor.secondo.provider.ProviderFactory;
import com.ixlanor.secondo.screens.MainActivity;
import com.ixlanor.secondo.screens.bluetooth.AddDeviceActivity;
import com.ixlanor.secondo.testing.Await;
import com.ixlanor.secondo.testing.Screens;
import com.ixlanor.standin.AccountServer;
import com.ixlanor.standin.StandInRadio;
import com.ixlanor.standin.StandInWatch;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class OnboardingSigninTest {

    @Test
    public void signInThenPairingEndsOnTheMainScreen() throws Exception {
        // Reset comes after start and before addAccount, so the account added next is not cleared
        // by it and is the one the form below signs in with.
        AccountServer.start();
        AccountServer.reset();
        AccountServer.addAccount("ann@example.com", "secret1");
        StandInRadio.reset();
        // The watch exists before Bluetooth comes on, and the pairing list later must show exactly
        // one device, this one.
        StandInWatch watch = new StandInWatch("AA:BB:CC:00:00:10", "Secondo", 2, "A1000-1690", "SN0010");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // Bluetooth starts off so that AddDeviceActivity has to show its enable-Bluetooth layout,
        // which is asserted further down.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);

        ActivityController<OnboardingActivity> onboarding = Robolectric.buildActivity(OnboardingActivity.class).setup();
        // 2.5 s of main-looper time lets the onboarding screen's opening run before its sign-in
        // button is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        onboarding.get().findViewById(R.id.anima_register_signin_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ((EditText) onboarding.get().findViewById(R.id.email_edit_text)).setText("ann@example.com");
        ((EditText) onboarding.get().findViewById(R.id.password_edit_text)).setText("secret1");
        // The typed email and password must have enabled the next button before the click can
        // carry on.
        assertTrue(onboarding.get().findViewById(R.id.next_button).isEnabled());
        onboarding.get().findViewById(R.id.next_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The terms link starts an ACTION_VIEW intent, and Screens.page fetches its URL to check
        // the text.
        ShadowDialog.getLatestDialog().findViewById(R.id.terms_of_use_link).performClick();
        assertTrue(Screens.page(shadowOf(onboarding.get()).getNextStartedActivity()).contains("Terms of use"));
        // Accepting the terms lets onboarding go on toward the PAIR state awaited below.
        TermsAccepting.accept(onboarding.get());

        // Await polls while draining the main looper, because sign-in does not finish within the
        // click.
        Await.until(() -> Onboarding.getInstance().getState() == Onboarding.State.PAIR);
        assertTrue(ProviderFactory.createSigninProvider().isSignedIn());
        // getNextStartedActivity hands out started intents in order, and the terms page intent was
        // already taken above, so this one is the pairing screen.
        Intent pairing = shadowOf(onboarding.get()).getNextStartedActivity();
        assertEquals(AddDeviceActivity.class.getName(), pairing.getComponent().getClassName());
        // Onboarding is paused while AddDeviceActivity is in front, as it would be on a device.
        onboarding.pause();

        ActivityController<AddDeviceActivity> addDevice = Robolectric.buildActivity(AddDeviceActivity.class, pairing).setup();
        ListView devices = (ListView) addDevice.get().findViewById(R.id.deviceList);
        assertTrue(addDevice.get().findViewById(R.id.enableBluetoothLayout).isShown());
        addDevice.get().findViewById(R.id.enableBluetooth).performClick();
        // The STATE_ON broadcast is sent by hand after the click, so the activity sees Bluetooth
        // come on.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        Await.until(() -> devices.getAdapter().getCount() == 1);
        // Clicking the single listed watch must close the picker, and the watch then has to report
        // a connection.
        devices.performItemClick(devices, 0, 0);
        assertTrue(addDevice.get().isFinishing());
        Await.until(watch::isConnected);

        // Onboarding is resumed only after pairing, and only then is it awaited to finish and
        // start MainActivity.
        onboarding.resume();
        Await.until(() -> onboarding.get().isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(onboarding.get()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(ProviderFactory.getWatch().isOnboardingFinished());
        // By the end the singleton must have left PAIR and the watch provider must record
        // onboarding as finished.
        assertFalse(Onboarding.getInstance().getState() == Onboarding.State.PAIR);
    }
}
