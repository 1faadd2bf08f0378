/*
 * Drives WatchDevice against a StandInWatch under Robolectric, whose main looper only runs when a
 * test idles it, so time-based behaviour is checked to the millisecond. Each test gets a fresh
 * device and listener, and the callbacks are logged by name in events so the order of connection
 * states can be asserted. The tests cover reconnection and the hard-to-connect flag, a firmware
 * update in DFU mode, and crash reports.
 */
package com.ixlanor.bluetooth.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixlanor.standin.StandInRadio;
import com.ixlanor.standin.StandInWatch;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WatchDeviceTest {
    /**
     * Names of connection callbacks in the order they fired.
     */
    private final List<String> events = new ArrayList<>();
    private StandInWatch watch;
    private WatchDevice device;

    @Before
    public void setUp() {
        StandInRadio.reset();
        watch = new StandInWatch("AA:BB:CC:00:00:01", "Secondo", 2, "A1000-1690", "SN0001");
        device = new WatchDevice(RuntimeEnvironment.getApplication(), watch, new DeviceMemCache());
        device.registerConnectionListener(new DeviceConnectionListener() {
            @Override public void onConnecting() { events.add("connecting"); }
            @Override public void onConnected() { events.add("connected"); }
            @Override public void onDisconnected() { events.add("disconnected"); }
            @Override public void onEnterDfuMode() { events.add("dfu"); }
            @Override public void onHardToConnect() { events.add("hard"); }
            @Override public void onLeaveDfuMode() { events.add("dfu done"); }
        });
    }

    /**
     * Advances the main looper's clock by millis, running every task that falls due on the way.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void keepsConnectingAndCallsItHardAfter30Seconds() {
        watch.setInRange(false);
        device.connect();
        // One millisecond before the limit the flag is still clear; the next millisecond sets it.
        idle(WatchDevice.HARD_TO_CONNECT_MS - 1);
        assertFalse(device.isHardToConnect());
        idle(1);
        assertTrue(device.isHardToConnect());

        watch.setInRange(true);
        // No idle is needed here, because coming into range connects at once and clears the flag.
        assertTrue(device.isConnected());
        assertFalse(device.isHardToConnect());

        watch.setInRange(false);
        // Leaving range starts connecting again without another connect call, giving disconnected
        // then connecting.
        assertTrue(device.isConnecting());
        watch.setInRange(true);
        assertEquals(List.of("connecting", "hard", "connected", "disconnected", "connecting", "connected"), events);
    }

    /** The outcome of a future, once the main looper has handed it on. */
    private static Object outcome(com.ixlanor.future.Future<?> future) {
        // Both handlers write the same slot, and idle(0) runs queued callbacks without moving the
        // clock; a Future<Void> that succeeded yields null, as does one with no outcome yet.
        Object[] result = new Object[1];
        future.success(value -> result[0] = value).fail(error -> result[0] = error);
        idle(0);
        return result[0];
    }

    @Test
    public void firmwareUpdateRunsInDfuModeAndRenewsTheCachedInformation() {
        List<Integer> progress = new ArrayList<>();
        device.registerDfuListener((percent, speed) -> progress.add(percent));
        device.connect();
        assertEquals("1.0.0", ((Map<?, ?>) outcome(device.readDeviceInformation())).get("firmwareRevision"));

        com.ixlanor.future.Future<Void> update = device.startDfu("2.1.0".getBytes());
        // Three seconds of looper time let the update run through, and progress arrives in steps
        // of 20 from 0 to 100.
        idle(3000);
        assertEquals(null, outcome(update));
        assertEquals(List.of(0, 20, 40, 60, 80, 100), progress);
        assertEquals("2.1.0", ((Map<?, ?>) outcome(device.readDeviceInformation())).get("firmwareRevision"));
        // After dfu done the device connects again without being asked.
        assertEquals(List.of("connecting", "connected", "dfu", "dfu done", "connected"), events);

        // An empty image fails with IllegalStateException, and so does a read made while the watch
        // is out of range.
        assertTrue(outcome(device.startDfu(new byte[0])) instanceof IllegalStateException);
        watch.setInRange(false);
        assertTrue(outcome(device.readSerialNumber()) instanceof IllegalStateException);
    }

    @Test
    public void aCrashReportReachesListenersParsed() {
        List<CrashStatus> crashes = new ArrayList<>();
        // A Proxy answers every listener method, recording only onDeviceCrash and returning null
        // from the rest; that null would throw NullPointerException if a listener method returned
        // a primitive.
        device.registerEventListener((DeviceEventListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {DeviceEventListener.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onDeviceCrash")) {
                        crashes.add((CrashStatus) args[0]);
                    }
                    return null;
                }));
        device.connect();

        watch.crash("id_apperror", 0, 0x2A00, 0x2900, "main.c", 42, 7L);
        idle(0);

        assertEquals(1, crashes.size());
        assertEquals("id_apperror", crashes.get(0).getType());
        // The third crash argument comes back from getPc() and the last from getErrorCode().
        assertEquals(0x2A00, crashes.get(0).getRegisters().getPc());
        assertEquals("main.c", crashes.get(0).getAppInfo().getFilename());
        assertEquals(7L, crashes.get(0).getAppInfo().getErrorCode());
    }
}
