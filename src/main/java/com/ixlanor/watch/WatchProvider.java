/*
 * Keeps one WatchDevice for the saved address, opened when the provider is made and again on
 * setGattDevice. Settings live in two preference files and are sent to the watch as they change
 * while it is connected, and all at once by writeSettings on every connection. Slot behaviours are
 * built lazily from saved types and settings and cached in mSlotBehaviours. Watch events come back
 * through mEventListener to the button, battery and crash handling, and reads or writes made with
 * no watch return a failed Future instead of throwing.
 */
package com.ixlanor.watch;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixlanor.behaviour.Behaviour;
import com.ixlanor.behaviour.BehaviourFactory;
import com.ixlanor.bluetooth.device.CapabilityCenter;
import com.ixlanor.bluetooth.device.CrashStatus;
import com.ixlanor.bluetooth.device.DeviceAlarm;
import com.ixlanor.bluetooth.device.DeviceConnectionListener;
import com.ixlanor.bluetooth.device.DeviceEventListener;
import com.ixlanor.bluetooth.device.DeviceMemCache;
import com.ixlanor.bluetooth.device.WatchDevice;
import com.ixlanor.bluetooth.device.WatchDeviceInterface;
import com.ixlanor.bluetooth.gatt.GattDevice;
import com.ixlanor.firebase.config.DeviceConfigVibrator;
import com.ixlanor.future.FailCallback;
import com.ixlanor.future.Future;
import com.ixlanor.future.Promise;
import com.ixlanor.future.SuccessCallback;
import com.ixlanor.secondo.app.RemoteConfigController;
import com.ixlanor.secondo.screens.notification.NotificationConfig;
import com.ixlanor.standin.StandInRadio;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArraySet;

import qrom.component.log.QRomLog;

/**
 * The app's one way to the paired watch. It keeps which watch is paired, which behaviour sits on
 * which slot (2 complication, 3 crown, 4 top pusher, 5 bottom pusher, 1 the magic key) with each
 * behaviour's settings, the step goal and the other watch settings, and writes them to the watch
 * whenever it connects. A press on the watch goes to whoever holds the button focus, else to the
 * behaviour on that slot if it is a trigger: one the watch shows as a complication takes no press.
 */
public class WatchProvider implements WatchSettings {
    private static final String TAG = "WatchProvider";

    public enum BatteryState { NORMAL, LOW, CRITICAL }

    public interface WatchDeviceLegalListener {
        void watchDeviceLegal();
    }

    public static final int SLOT_MAGIC_KEY = 1;
    public static final int SLOT_COMPLICATION = 2;
    public static final int SLOT_CROWN = 3;
    public static final int SLOT_TOP = 4;
    public static final int SLOT_BOTTOM = 5;
    /**
     * Battery thresholds in millivolts: below 2500 is CRITICAL, 2500 to 2699 is LOW, and 2700 and
     * above is NORMAL.
     */
    static final int BATTERY_LOW_MILLIVOLTS = 2700;
    static final int BATTERY_CRITICAL_MILLIVOLTS = 2500;
    private static final int DEFAULT_STEP_GOAL = 10000;

    private static final String PREFERENCES = "watch";
    private static final String KEY_ADDRESS = "device_address";
    private static final String KEY_ONBOARDING_FINISHED = "onboarding_finished";
    private static final String KEY_WROTE_ONBOARDING_SETTINGS = "wrote_onboarding_device_settings";
    /** The step goal is kept where the settings and health screens keep it. */
    private static final String HEALTH_PREFERENCES = "health_band";
    private static final String KEY_STEP_GOAL = "target_steps";
    private static final String KEY_STEPS_ACTIVE = "steps_active";
    private static final String KEY_STILLNESS = "stillness_active";
    private static final String KEY_RSSI = "rssi_notification";
    private static final String KEY_BLUETOOTH_DEBUG = "bluetooth_debug";
    private static final String KEY_TIME_ZONE = "time_zone";
    /**
     * KEY_SLOT and KEY_SETTINGS are prefixes: slot 4's type is kept under "slot_4" and a
     * behaviour's settings under "settings_" plus its type, so all slots with the same type share
     * one set of settings.
     */
    private static final String KEY_SLOT = "slot_";
    private static final String KEY_SETTINGS = "settings_";
    private static final String KEY_MAGIC_KEY_COMMAND = "magic_key_command";

    private final Context mContext;
    private final BehaviourFactory mBehaviourFactory;
    private final WatchAlarmProvider mAlarmProvider;
    private final WatchDiagnostics mDiagnostics;
    private final RemoteConfigController mRemoteConfig;
    private final SharedPreferences mPreferences;
    private final SharedPreferences mHealthPreferences;

    /**
     * Copy-on-write sets let a listener unregister while a notification loop runs over the set,
     * and they ignore duplicate registrations.
     */
    private final CopyOnWriteArraySet<BaseWatchProviderListener> mListeners = new CopyOnWriteArraySet<>();
    private final CopyOnWriteArraySet<DeviceConnectionListener> mConnectionListeners = new CopyOnWriteArraySet<>();
    /**
     * Used as a stack: the listener registered last holds the focus.
     */
    private final List<WatchButtonListener> mButtonFocus = new ArrayList<>();
    /**
     * Active behaviours by slot, filled by setBehaviourForSlot and lazily by activeBehaviour.
     */
    private final Map<Integer, Behaviour> mSlotBehaviours = new HashMap<>();
    private WatchDevice mDevice;
    private WatchDeviceLegalListener mLegalListener;
    private BatteryState mBatteryState = BatteryState.NORMAL;

    public WatchProvider(Context context, BehaviourFactory behaviourFactory, WatchAlarmProvider alarmProvider,
                         WatchDiagnostics diagnostics, RemoteConfigController remoteConfig) {
        mContext = context;
        mBehaviourFactory = behaviourFactory;
        mAlarmProvider = alarmProvider;
        mDiagnostics = diagnostics;
        mRemoteConfig = remoteConfig;
        mPreferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        mHealthPreferences = context.getSharedPreferences(HEALTH_PREFERENCES, Context.MODE_PRIVATE);
        // Any change in the alarm provider's alarms rewrites the alarms on the watch if it is
        // connected.
        mAlarmProvider.registerListener(new WatchAlarmProviderListener() {
            @Override
            public void onAlarmsChanged() {
                setClockActivity();
            }
        });
        // A watch paired earlier is opened and connected as soon as the provider is made.
        String address = mPreferences.getString(KEY_ADDRESS, null);
        if (address != null) {
            openDevice(address);
        }
    }

    // ---- the paired watch ----

    public void setGattDevice(GattDevice gattDevice) {
        // The same watch again is only reconnected and keeps its listeners; a different watch
        // replaces the old one, and its address is saved before it opens.
        if (mDevice != null && mDevice.getAddress().equals(gattDevice.getAddress())) {
            mDevice.connect();
            return;
        }
        closeDevice();
        mPreferences.edit().putString(KEY_ADDRESS, gattDevice.getAddress()).apply();
        openDevice(gattDevice.getAddress());
    }

    private void openDevice(String address) {
        WatchDeviceInterface watch = StandInRadio.getRemoteDevice(address);
        // If no device comes back for the address, mDevice stays null and the provider acts as if
        // no watch is paired, although the address stays saved.
        if (watch == null) {
            QRomLog.w(TAG, "no watch with address " + address);
            return;
        }
        mDevice = new WatchDevice(mContext, watch, new DeviceMemCache());
        // The provider's own connection and event listeners come first, then every listener
        // registered earlier, so listeners added before pairing also hear from the new watch.
        mDevice.registerConnectionListener(mConnectionListener);
        mDevice.registerEventListener(mEventListener);
        for (DeviceConnectionListener listener : mConnectionListeners) {
            mDevice.registerConnectionListener(listener);
        }
        mDevice.connect();
    }

    private void closeDevice() {
        if (mDevice != null) {
            WatchDevice device = mDevice;
            // mDevice is cleared before disconnecting, so anything that checks hasDevice or
            // isConnected during the disconnect sees no watch.
            mDevice = null;
            device.disconnect();
        }
    }

    public boolean hasDevice() {
        return mDevice != null;
    }

    /** The paired watch, or null. */
    public WatchDevice getDevice() {
        return mDevice;
    }

    /** Unpairs: the watch is disconnected, its bond removed and its address forgotten. */
    public void forgetDevice() {
        // The device is held in a local because closeDevice clears mDevice; the bond is removed
        // only after the watch is disconnected.
        WatchDevice device = mDevice;
        closeDevice();
        if (device != null) {
            device.removeBond();
        }
        mPreferences.edit().remove(KEY_ADDRESS).apply();
        // The battery state goes back to NORMAL without telling the listeners.
        mBatteryState = BatteryState.NORMAL;
    }

    /** Puts the watch back in its factory state. */
    public Future<Void> resetDevice() {
        // With no watch, the result is a Future that has already failed with an
        // IllegalStateException.
        return mDevice == null ? WatchProvider.<Void>noDevice() : mDevice.writeReset();
    }

    public boolean isConnected() {
        return mDevice != null && mDevice.isConnected();
    }

    public boolean isConnecting() {
        return mDevice != null && mDevice.isConnecting();
    }

    public boolean isInDfuMode() {
        return mDevice != null && mDevice.isInDfuMode();
    }

    public boolean isHardToConnect() {
        return mDevice != null && mDevice.isHardToConnect();
    }

    public void tryHardToConnect() {
        if (mDevice != null) {
            mDevice.tryHardToConnect();
        }
    }

    public int getDeviceType() {
        // Returns 0 when no watch is paired.
        return mDevice == null ? 0 : mDevice.getType();
    }

    public Future<Map<String, String>> getDeviceInformation() {
        return mDevice == null ? WatchProvider.<Map<String, String>>noDevice() : mDevice.readDeviceInformation();
    }

    /** The watch's model number, which tells its face. */
    public Future<String> getDeviceItemNumber() {
        return mDevice == null ? WatchProvider.<String>noDevice() : mDevice.readModelNumber();
    }

    public Future<CapabilityCenter> getCapabilityCenter() {
        return mDevice == null ? WatchProvider.<CapabilityCenter>noDevice() : mDevice.readCapabilities();
    }

    /** Told once the paired watch has connected and said what it is. */
    public void setWatchDeviceLegalListener(WatchDeviceLegalListener listener) {
        // Only one listener is kept; writeSettings calls it after each connection, once the model
        // number has been read.
        mLegalListener = listener;
    }

    public void clearWatchDeviceLegalListener() {
        mLegalListener = null;
    }

    public BatteryState getBatteryState() {
        return mBatteryState;
    }

    public boolean isOnboardingFinished() {
        return mPreferences.getBoolean(KEY_ONBOARDING_FINISHED, false);
    }

    public void setOnboardingFinished(boolean finished) {
        mPreferences.edit().putBoolean(KEY_ONBOARDING_FINISHED, finished).apply();
    }

    public boolean getWroteOnboardingDeviceSettings() {
        return mPreferences.getBoolean(KEY_WROTE_ONBOARDING_SETTINGS, false);
    }

    public void setWroteOnboardingDeviceSettings(boolean wrote) {
        mPreferences.edit().putBoolean(KEY_WROTE_ONBOARDING_SETTINGS, wrote).apply();
    }

    // ---- listeners ----

    public void registerListener(BaseWatchProviderListener listener) {
        mListeners.add(listener);
    }

    public void unregisterListener(BaseWatchProviderListener listener) {
        mListeners.remove(listener);
    }

    public void registerDeviceConnectionListener(DeviceConnectionListener listener) {
        // The listener is kept in the set so that it is registered again on any watch opened
        // later, and it is added to the current watch at once.
        mConnectionListeners.add(listener);
        if (mDevice != null) {
            mDevice.registerConnectionListener(listener);
        }
    }

    public void unregisterDeviceConnectionListener(DeviceConnectionListener listener) {
        mConnectionListeners.remove(listener);
        if (mDevice != null) {
            mDevice.unregisterConnectionListener(listener);
        }
    }

    /** While it holds the focus, the listener gets every press instead of the behaviours. */
    public void registerButtonFocus(WatchButtonListener listener) {
        // Removing first moves a listener that is already in the list to the top instead of
        // listing it twice.
        mButtonFocus.remove(listener);
        mButtonFocus.add(listener);
    }

    public void unregisterButtonFocus(WatchButtonListener listener) {
        mButtonFocus.remove(listener);
    }

    // ---- behaviours ----

    public String getBehaviourTypeForSlot(int slot) {
        // A slot never set gets the factory's default type for that slot, which may be null.
        return mPreferences.getString(KEY_SLOT + slot, mBehaviourFactory.getDefaultBehaviourForSlot(slot));
    }

    /** A new instance of the slot's behaviour with its saved settings. */
    public Behaviour getBehaviourCloneForSlot(int slot) {
        return getBehaviourWithSettings(getBehaviourTypeForSlot(slot));
    }

    public Behaviour getBehaviourWithSettings(String type) {
        // Saved settings are looked up by type, and null is passed when none were saved.
        return mBehaviourFactory.createBehaviour(mContext, type, mPreferences.getString(KEY_SETTINGS + type, null));
    }

    public void saveBehaviour(Behaviour behaviour) {
        mPreferences.edit().putString(KEY_SETTINGS + behaviour.getType(), behaviour.getSettingsAsJson()).apply();
    }

    public void setBehaviourForSlot(int slot, Behaviour behaviour) {
        // The old behaviour is deactivated before the new one is activated on the same slot.
        Behaviour old = mSlotBehaviours.get(slot);
        if (old != null) {
            old.deactivated(slot);
        }
        saveBehaviour(behaviour);
        mPreferences.edit().putString(KEY_SLOT + slot, behaviour.getType()).apply();
        mSlotBehaviours.put(slot, behaviour);
        behaviour.activate(slot);
        // The watch gets the new complication modes at once if it is connected, and only then do
        // listeners hear of the change.
        writeComplicationModes();
        for (BaseWatchProviderListener listener : mListeners) {
            listener.onTriggerSet(slot, behaviour);
        }
    }

    /** The behaviour of this type runs the command when the magic key is pressed. */
    public void setBehaviourForMagicKey(String type, int command) {
        // The type and the command are saved together, and the cached behaviour is dropped so that
        // the next press builds the new type through activeBehaviour.
        mPreferences.edit().putString(KEY_SLOT + SLOT_MAGIC_KEY, type).putInt(KEY_MAGIC_KEY_COMMAND, command).apply();
        mSlotBehaviours.remove(SLOT_MAGIC_KEY);
    }

    private Behaviour activeBehaviour(int slot) {
        Behaviour behaviour = mSlotBehaviours.get(slot);
        // A slot with a saved or default type but nothing cached gets a new behaviour, which is
        // cached and activated once; a null from the factory is not cached, so it is tried again
        // on the next call.
        if (behaviour == null && getBehaviourTypeForSlot(slot) != null) {
            behaviour = getBehaviourCloneForSlot(slot);
            if (behaviour != null) {
                mSlotBehaviours.put(slot, behaviour);
                behaviour.activate(slot);
            }
        }
        return behaviour;
    }

    private void onButton(int slot, int action) {
        // A focus holder takes every press on any slot, and the behaviours then get none.
        if (!mButtonFocus.isEmpty()) {
            mButtonFocus.get(mButtonFocus.size() - 1).onButtonClicked(slot, action);
            return;
        }
        Behaviour behaviour = activeBehaviour(slot);
        // A behaviour whose complication mode is anything but -1 is shown by the watch and takes
        // no press; -1 marks a trigger.
        if (behaviour == null || behaviour.getDeviceComplicationMode() != -1) {
            QRomLog.i(TAG, "no trigger on " + WatchDebugUtils.slotToString(slot));
        } else if (slot == SLOT_MAGIC_KEY) {
            // The magic key runs the saved command, 0 if none was saved, instead of the press
            // action.
            behaviour.execute(mPreferences.getInt(KEY_MAGIC_KEY_COMMAND, 0));
        } else {
            behaviour.execute(action);
        }
    }

    /** The crown's behaviour drives the main hands; on a watch with a complication, slot 2 drives its dial. */
    public void writeComplicationModes() {
        if (!isConnected()) {
            return;
        }
        // -1 is sent for a slot with no behaviour; the second activeBehaviour call returns the
        // instance cached by the first.
        int mainMode = activeBehaviour(SLOT_CROWN) == null ? -1 : activeBehaviour(SLOT_CROWN).getDeviceComplicationMode();
        // A watch with a complication gets two modes, the crown's for the main hands and slot 2's
        // for the dial; other watches get only the crown's.
        if (WatchDeviceSupport.hasComplication(getDeviceType())) {
            int dialMode = activeBehaviour(SLOT_COMPLICATION) == null ? -1 : activeBehaviour(SLOT_COMPLICATION).getDeviceComplicationMode();
            mDevice.writeComplicationMode(mainMode, dialMode);
        } else {
            mDevice.writeComplicationMode(mainMode);
        }
    }

    // ---- steps ----

    /** [steps, day of month] of the day dayIndex days back. */
    public Future<List<Integer>> readSteps(int dayIndex) {
        return mDevice == null ? WatchProvider.<List<Integer>>noDevice() : mDevice.readSteps(dayIndex);
    }

    public Future<Void> writeStepsDay(int steps, int day) {
        return mDevice == null ? WatchProvider.<Void>noDevice() : mDevice.writeStepsDay(steps, day);
    }

    @Override
    public int getStepGoal() {
        // Returns 10000 when unset; the goal lives in the health preferences file, so the health
        // and settings screens read the same value.
        return mHealthPreferences.getInt(KEY_STEP_GOAL, DEFAULT_STEP_GOAL);
    }

    @Override
    public void setStepGoal(int goal) {
        // The goal is saved even with no watch, and writeSettings sends it at the next connection.
        mHealthPreferences.edit().putInt(KEY_STEP_GOAL, goal).apply();
        if (isConnected()) {
            mDevice.writeStepGoal(goal);
        }
    }

    public boolean getStepsActive() {
        // Step counting is on unless it has been turned off.
        return mPreferences.getBoolean(KEY_STEPS_ACTIVE, true);
    }

    public void setStepsActive(boolean active) {
        mPreferences.edit().putBoolean(KEY_STEPS_ACTIVE, active).apply();
        if (isConnected()) {
            mDevice.writeStepsActive(active);
        }
    }

    // ---- alerts, alarms and time ----

    /** Vibrates in one of the three alert styles (1 to 3) of the remote config. */
    public void alert(int alert) {
        DeviceConfigVibrator vibrator = mRemoteConfig.getDeviceConfigVibrator();
        // Any value other than 1, 2 or 3, or a style missing from the remote config, leaves
        // pattern null, and nothing vibrates.
        int[] pattern = alert == 1 ? vibrator.firstVibration : alert == 2 ? vibrator.secondVibration : alert == 3 ? vibrator.thirdVibration : null;
        if (pattern != null) {
            startVibratorWithPattern(pattern);
        }
    }

    /** Stops an alert that is still vibrating. */
    public void stopAlert() {
        startVibratorWithPattern(new int[0]);
    }

    public void startVibratorWithPattern(int[] pattern) {
        if (isConnected()) {
            mDevice.writeStartVibratorWithPattern(pattern);
        }
    }

    /** Writes the clock alarms that are switched on, and those of the alarm provider, to the watch. */
    public void setClockActivity() {
        if (!isConnected()) {
            return;
        }
        // The clock list is taken now, before the provider's alarms arrive.
        final List<DeviceAlarm> clockList = NotificationConfig.getClockList();
        mAlarmProvider.getAlarms().success(new SuccessCallback<List<DeviceAlarm>>() {
            @Override
            public void onSuccess(List<DeviceAlarm> alarms) {
                // The provider's alarms come first and the clock alarms after them, and all are
                // written in one list.
                List<DeviceAlarm> all = new ArrayList<>(alarms);
                all.addAll(clockList);
                // Checked again because the alarms arrive later and the watch may have
                // disconnected by then.
                if (isConnected()) {
                    mDevice.writeAlarms(all);
                }
            }
        });
    }

    public void setStillnessActive(boolean active) {
        // Saved even with no watch; writeSettings sends it on the next connection and sends false
        // if it was never set.
        mPreferences.edit().putBoolean(KEY_STILLNESS, active).apply();
        if (isConnected()) {
            mDevice.writeStillness(active);
        }
    }

    public boolean isAlertComplicationEnabled() {
        return WatchDeviceSupport.hasComplication(getDeviceType());
    }

    /** The time in the zone the Time behaviour chose, else in the phone's. */
    public void setDeviceTime() {
        if (isConnected()) {
            // With no saved zone, the phone's default zone id is used; TimeZone.getTimeZone turns
            // an unknown id into GMT.
            mDevice.writeTime(Calendar.getInstance(TimeZone.getTimeZone(mPreferences.getString(KEY_TIME_ZONE, TimeZone.getDefault().getID()))));
        }
    }

    @Override
    public void setTimeZoneId(String tzId, String shortTz, String longTzId) {
        // Only tzId is kept; the short and long names are not used here.
        mPreferences.edit().putString(KEY_TIME_ZONE, tzId).apply();
        setDeviceTime();
    }

    // ---- debugging ----

    public boolean isRssiNotificationActive() {
        return mPreferences.getBoolean(KEY_RSSI, false);
    }

    public void setRssiNotification(boolean active) {
        mPreferences.edit().putBoolean(KEY_RSSI, active).apply();
        if (isConnected()) {
            mDevice.writeRssiNotification(active);
        }
    }

    public boolean isBluetoothInDebug() {
        return mPreferences.getBoolean(KEY_BLUETOOTH_DEBUG, false);
    }

    /** In Bluetooth debug the watch lights up and vibrates when it connects. */
    public void enableBluetoothDebug(boolean enable) {
        // The flag is always saved but is written to the watch only while it is connected.
        mPreferences.edit().putBoolean(KEY_BLUETOOTH_DEBUG, enable).apply();
        if (isConnected()) {
            mDevice.writeDebugConfig(enable, false, enable, false, false, 1, 0, false);
        }
    }

    // ---- the watch's own events ----

    /** A watch that connects is told everything it should know. */
    private void writeSettings() {
        // Runs on every connection. It writes the step goal, step counting, stillness, RSSI
        // notification, complication modes and alarms in that order, then reads the model number
        // and tells the legal listener.
        WatchDevice device = mDevice;
        device.writeStepGoal(getStepGoal());
        device.writeStepsActive(getStepsActive());
        // Stillness is off unless it has been turned on.
        device.writeStillness(mPreferences.getBoolean(KEY_STILLNESS, false));
        device.writeRssiNotification(isRssiNotificationActive());
        writeComplicationModes();
        setClockActivity();
        device.readModelNumber().success(new SuccessCallback<String>() {
            @Override
            public void onSuccess(String model) {
                if (mLegalListener != null) {
                    mLegalListener.watchDeviceLegal();
                }
            }
        }).fail(new FailCallback() {
            @Override
            public void onFail(Throwable error) {
                QRomLog.w(TAG, "the watch did not say what it is: " + error);
            }
        });
    }

    private void notifyConnection(boolean connected) {
        for (BaseWatchProviderListener listener : mListeners) {
            listener.onConnectionChanged(connected);
        }
    }

    private void onBattery(int millivolts) {
        // Example: 2600 mV is not below 2500 but is below 2700, so the state is LOW.
        BatteryState state = millivolts < BATTERY_CRITICAL_MILLIVOLTS ? BatteryState.CRITICAL
                : millivolts < BATTERY_LOW_MILLIVOLTS ? BatteryState.LOW : BatteryState.NORMAL;
        // Listeners hear only a change of state, not every reading.
        if (state != mBatteryState) {
            mBatteryState = state;
            for (BaseWatchProviderListener listener : mListeners) {
                listener.onBatteryStateChanged(state);
            }
        }
    }

    private static <T> Future<T> noDevice() {
        // A Promise rejected at once gives a Future that calls its fail callbacks with "no watch
        // is paired".
        Promise<T> promise = new Promise<>();
        promise.reject(new IllegalStateException("no watch is paired"));
        return promise.getFuture();
    }

    private final DeviceConnectionListener mConnectionListener = new DeviceConnectionListener() {
        @Override public void onConnecting() { }

        @Override
        public void onConnected() {
            // Settings are written before the listeners hear of the connection.
            writeSettings();
            notifyConnection(true);
        }

        // A disconnection only tells the listeners, and mDevice is kept so the watch can connect
        // again.
        @Override public void onDisconnected() { notifyConnection(false); }
        @Override public void onEnterDfuMode() { }
        @Override public void onHardToConnect() { }
        @Override public void onLeaveDfuMode() { }
    };

    private final DeviceEventListener mEventListener = new DeviceEventListener() {
        // button is the slot that was pressed and type is its action, and both are passed on to
        // onButton.
        @Override public void onDeviceButtonClicked(int button, int type) { onButton(button, type); }

        @Override
        public void onDiagEvent(Map<String, String> data) {
            if (data.containsKey("vbat")) {
                // The battery voltage arrives as text under "vbat", and parseInt throws if it is
                // not a whole number.
                onBattery(Integer.parseInt(data.get("vbat")));
            }
        }

        @Override
        public void onDeviceCrash(CrashStatus crash, byte[] dump) {
            // Crash data goes to the diagnostics along with the context.
            mDiagnostics.reportCrash(mContext, crash, dump);
        }

        @Override public void onBonded() { }
        @Override public void onAlarm(int id) { }
        @Override public void onStillnessEvent(int duration) { }
        @Override public void onRssiEvent(int rssi) { }
        @Override public void onDeviceError(int error) { }
        @Override public void onConnIntChange(int interval, int latency, int timeout) { }
        @Override public void onStepsNow(int steps, int timestampMS) { }
        @Override
        public void onPressDuringCall(int pressType) {
            // A press during a call rejects the call only if one is still going on.
            if (RejectCall.isCallOngoing(mContext)) {
                RejectCall.rejectCall(mContext);
            }
        }
        @Override public void onConnectionStateChange(int newState, int status) { }
        @Override public void onDevicePostMortem() { }
    };
}
