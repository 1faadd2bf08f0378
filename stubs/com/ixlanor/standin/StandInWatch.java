/*
 * Stand-in for the hybrid watch itself (a device: none exists here). It keeps its state in
 * memory: steps per day, step goal, complication modes, motor positions, alarms, vibrations,
 * battery, serial number and device information. It answers reads from that state, changes it on
 * writes and raises button, step, battery and connection events. Tests and the start example
 * play the wearer through press, walk, setInRange and the other calls below the interface.
 */
package com.ixlanor.standin;

import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.os.Looper;

import com.ixlanor.bluetooth.device.DeviceAlarm;
import com.ixlanor.bluetooth.device.DeviceDfuListener;
import com.ixlanor.bluetooth.device.DeviceEventListener;
import com.ixlanor.bluetooth.device.WatchDeviceInterface;
import com.ixlanor.future.Future;
import com.ixlanor.future.FutureUtils;
import com.ixlanor.future.Promise;

import org.msgpack.value.Value;
import org.msgpack.value.ValueFactory;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StandInWatch implements WatchDeviceInterface {
    /** How many days back the watch keeps step counts. */
    public static final int DAYS_KEPT = 30;
    private static final int GATT_CONN_TIMEOUT = 8;

    private final String mAddress;
    private final String mName;
    private final int mType;
    private final String mModelNumber;
    private final String mSerialNumber;
    private String mFirmwareRevision = "1.0.0";

    private boolean mInRange = true;
    private boolean mBonded;
    private boolean mConnected;
    private DeviceEventListener mEvents;
    private Promise<Void> mPendingConnect;

    /** Steps per day, keyed by the day's yyyymmdd number. */
    private final Map<Integer, Integer> mSteps = new HashMap<>();
    private int mStepGoal = 10000;
    private boolean mStepsActive = true;
    private boolean mStillness;
    private Calendar mTime;
    private List<DeviceAlarm> mAlarms = new ArrayList<>();
    private int[] mComplicationModes = new int[0];
    private final Map<Integer, Integer> mMotors = new HashMap<>();
    private final List<int[]> mVibrations = new ArrayList<>();
    private boolean mRssiNotification;
    /** Below this the watch refuses a firmware update. */
    private static final int DFU_MINIMUM_MILLIVOLTS = 2700;
    private static final long DFU_PART_MS = 500;
    private int mBatteryMillivolts = 3000;
    /** The battery the firmware is told to report instead of the real one; 0 while it reports the real one. */
    private int mSimulatedMillivolts;
    private int mRssi = -60;
    private Value mCrash = ValueFactory.emptyMap();
    private byte[] mPostMortem = new byte[0];
    private int mDebugDisconnects;

    /** A watch of this style (2 has a complication dial) that is in range and advertising. */
    public StandInWatch(String address, String name, int type, String modelNumber, String serialNumber) {
        mAddress = address;
        mName = name;
        mType = type;
        mModelNumber = modelNumber;
        mSerialNumber = serialNumber;
        StandInRadio.add(this);
        StandInRadio.advertise(this);
    }

    // ---- the wearer and the world ----

    public synchronized boolean isAdvertising() {
        return mInRange && !mConnected;
    }

    public boolean isConnected() {
        return mConnected;
    }

    /** Out of range the watch drops its connection; back in range it advertises and reconnects. */
    public void setInRange(boolean inRange) {
        mInRange = inRange;
        if (!inRange && mConnected) {
            mConnected = false;
            mEvents.onConnectionStateChange(BluetoothProfile.STATE_DISCONNECTED, GATT_CONN_TIMEOUT);
        } else if (inRange) {
            if (mPendingConnect != null) {
                completeConnect();
            } else {
                StandInRadio.advertise(this);
            }
        }
    }

    /** A pusher, the crown or the magic key pressed: slot 4 top, 5 bottom, 3 crown. */
    public void press(int slot, int action) {
        if (mConnected) {
            mEvents.onDeviceButtonClicked(slot, action);
        }
    }

    /** The wearer walks: today's count grows and the watch tells the phone. */
    public void walk(int steps) {
        Calendar today = Calendar.getInstance();
        int key = dayKey(today);
        Integer before = mSteps.get(key);
        mSteps.put(key, (before == null ? 0 : before) + steps);
        if (mConnected && mStepsActive) {
            mEvents.onStepsNow(mSteps.get(key), (int) (System.currentTimeMillis() % Integer.MAX_VALUE));
        }
    }

    /** Sets the count the watch keeps for the day daysBack days ago. */
    public void setStepsOfDay(int daysBack, int steps) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -daysBack);
        mSteps.put(dayKey(day), steps);
    }

    public int getStepsOfDay(int daysBack) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -daysBack);
        Integer steps = mSteps.get(dayKey(day));
        return steps == null ? 0 : steps;
    }

    public void setBattery(int millivolts) {
        mBatteryMillivolts = millivolts;
        if (mConnected) {
            reportBattery();
        }
    }

    /** The firmware crashes; the watch reboots and tells the phone a report is waiting. */
    public void crash(String type, int hwReason, int pc, int lr, String file, int line, long errorCode) {
        Map<Value, Value> info = new HashMap<>();
        info.put(ValueFactory.newString("type"), ValueFactory.newString(type));
        info.put(ValueFactory.newString("hwreason"), ValueFactory.newInteger(hwReason));
        info.put(ValueFactory.newString("pc"), ValueFactory.newInteger(pc));
        info.put(ValueFactory.newString("lr"), ValueFactory.newInteger(lr));
        info.put(ValueFactory.newString("file_name"), ValueFactory.newString(file));
        info.put(ValueFactory.newString("line_number"), ValueFactory.newInteger(line));
        info.put(ValueFactory.newString("error_code"), ValueFactory.newInteger(errorCode));
        mCrash = ValueFactory.newMap(info);
        mPostMortem = (type + "@" + Integer.toHexString(pc)).getBytes(StandardCharsets.UTF_8);
        if (mConnected) {
            mEvents.onDevicePostMortem();
        }
    }

    public int getStepGoal() { return mStepGoal; }
    public boolean getStepsActive() { return mStepsActive; }
    public boolean getStillness() { return mStillness; }
    public Calendar getTime() { return mTime; }
    public List<DeviceAlarm> getAlarms() { return Collections.unmodifiableList(mAlarms); }
    public int[] getComplicationModes() { return mComplicationModes.clone(); }
    public Integer getMotorPosition(int motor) { return mMotors.get(motor); }
    public List<int[]> getVibrations() { return Collections.unmodifiableList(mVibrations); }
    public boolean getRssiNotification() { return mRssiNotification; }
    public String getFirmwareRevision() { return mFirmwareRevision; }

    // ---- WatchDeviceInterface ----

    @Override public String getAddress() { return mAddress; }
    @Override public String getName() { return mName; }
    @Override public int getType() { return mType; }
    @Override public boolean isBonded() { return mBonded; }

    @Override
    public Future<Void> connect(DeviceEventListener events) {
        mEvents = events;
        mPendingConnect = new Promise<>();
        Future<Void> future = mPendingConnect.getFuture();
        if (mInRange) {
            completeConnect();
        }
        return future;
    }

    private void completeConnect() {
        Promise<Void> pending = mPendingConnect;
        mPendingConnect = null;
        mConnected = true;
        boolean newBond = !mBonded;
        mBonded = true;
        mEvents.onConnectionStateChange(BluetoothProfile.STATE_CONNECTED, 0);
        if (newBond) {
            mEvents.onBonded();
        }
        reportBattery();
        pending.resolve(null);
    }

    private void reportBattery() {
        int reported = mSimulatedMillivolts == 0 ? mBatteryMillivolts : mSimulatedMillivolts;
        mEvents.onDiagEvent(Collections.singletonMap("vbat", String.valueOf(reported)));
    }

    @Override
    public void disconnect() {
        mPendingConnect = null;
        if (mConnected) {
            mConnected = false;
            mEvents.onConnectionStateChange(BluetoothProfile.STATE_DISCONNECTED, 0);
        }
    }

    @Override
    public Future<Void> removeBond() {
        mBonded = false;
        return FutureUtils.just(null);
    }

    @Override
    public boolean refreshServices() {
        return mConnected;
    }

    @Override
    public Future<Map<String, String>> readDeviceInformation() {
        Map<String, String> info = new HashMap<>();
        info.put("serialNumber", mSerialNumber);
        info.put("firmwareRevision", mFirmwareRevision);
        info.put("hardwareRevision", "hw" + mType);
        info.put("itemNumber", mModelNumber);
        info.put("manufactureName", "Stand-in");
        return answer(info);
    }

    @Override
    public Future<Value> readCapabilities() {
        return answer((Value) ValueFactory.newMap(ValueFactory.newString("volume_up_down"), ValueFactory.newBoolean(true)));
    }

    @Override
    public Future<List<Integer>> readSteps(int dayIndex) {
        if (dayIndex < 0 || dayIndex >= DAYS_KEPT) {
            return refuse("the watch keeps " + DAYS_KEPT + " days");
        }
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -dayIndex);
        Integer steps = mSteps.get(dayKey(day));
        return answer(Arrays.asList(steps == null ? 0 : steps, day.get(Calendar.DAY_OF_MONTH)));
    }

    @Override
    public Future<Void> writeStepsDay(int steps, int dayOfMonth) {
        Calendar day = Calendar.getInstance();
        for (int i = 0; i < DAYS_KEPT; i++) {
            if (day.get(Calendar.DAY_OF_MONTH) == dayOfMonth) {
                mSteps.put(dayKey(day), steps);
                return done();
            }
            day.add(Calendar.DAY_OF_MONTH, -1);
        }
        return refuse("no such day kept: " + dayOfMonth);
    }

    @Override public Future<Integer> readStepGoal() { return answer(mStepGoal); }

    @Override
    public Future<Void> writeStepGoal(int goal) {
        return goal <= 0 ? this.<Void>refuse("step goal must be positive") : write(() -> mStepGoal = goal);
    }

    @Override public Future<Void> writeStepsActive(boolean active) { return write(() -> mStepsActive = active); }
    @Override public Future<Void> writeStillness(boolean active) { return write(() -> mStillness = active); }
    @Override public Future<Void> writeTime(Calendar now) { return write(() -> mTime = (Calendar) now.clone()); }
    @Override public Future<Void> writeAlarms(List<DeviceAlarm> alarms) { return write(() -> mAlarms = new ArrayList<>(alarms)); }
    @Override public Future<Void> writeComplicationModes(int... modes) { return write(() -> mComplicationModes = modes.clone()); }
    @Override public Future<Void> writeMotor(int motor, int position) { return write(() -> mMotors.put(motor, position)); }
    @Override public Future<Void> writeVibration(int[] pattern) { return write(() -> mVibrations.add(pattern.clone())); }

    @Override
    public Future<Void> writeStepperExecPredef(int motor, int predef, int direction, int steps) {
        Integer position = mMotors.get(motor);
        return write(() -> mMotors.put(motor, (position == null ? 0 : position) + (direction == 0 ? -steps : steps)));
    }

    @Override
    public Future<Void> writeRssiNotification(boolean active) {
        return write(() -> {
            mRssiNotification = active;
            if (active) {
                mEvents.onRssiEvent(mRssi);
            }
        });
    }

    @Override
    public Future<Void> writeDebugConfig(boolean ledOnConnect, boolean ledOnButton, boolean vibrateOnConnect, boolean vibrateOnButton,
                                         boolean timeSpeedup, int speedupFactor, int connectionInterval, boolean logToUart) {
        return done();
    }

    @Override
    public Future<Void> writeDebugHardFault() {
        return write(() -> crash("id_hardfault", 3, 0x1F00, 0x1E00, "", 0, 0));
    }

    @Override
    public Future<Void> writeDebugAppError(int error) {
        return write(() -> crash("id_apperror", 0, 0x2A00, 0x2900, "main.c", 100 + error, error));
    }

    @Override
    public Future<Void> writeVbatSim(int millivolts) {
        return write(() -> {
            mSimulatedMillivolts = millivolts;
            reportBattery();
        });
    }

    @Override
    public Future<Void> writeReset() {
        return write(() -> {
            mSteps.clear();
            mAlarms = new ArrayList<>();
            mStepGoal = 10000;
            mComplicationModes = new int[0];
            mBonded = false;
        });
    }

    @Override public Future<List<Integer>> readCoil() { return answer(Arrays.asList(1, 1)); }
    @Override public Future<List<Integer>> readFcte() { return answer(Arrays.asList(51, 1, 2, 3, mBatteryMillivolts, 25, mRssi, mType)); }
    @Override public Future<Integer> readRssi() { return answer(mRssi); }
    @Override public Future<List<Integer>> readDebugDisconnect() { return answer(Arrays.asList(mDebugDisconnects, 0, 0)); }
    @Override public Future<Value> readCrash() { return answer(mCrash); }
    @Override public Future<byte[]> readPostMortemData() { return answer(mPostMortem.clone()); }

    @Override
    public Future<byte[]> readUartDumpData(ProgressCallback progress) {
        byte[] log = ("log of " + mName + "\n").getBytes(StandardCharsets.UTF_8);
        for (int i = 1; i <= log.length; i++) {
            progress.onProgress(i, log.length);
        }
        return answer(log);
    }

    @Override
    public Future<Void> startDfu(byte[] firmware, DeviceDfuListener progress) {
        if (!mConnected || firmware == null || firmware.length == 0) {
            return refuse(mConnected ? "empty firmware image" : "DFU DEVICE DISCONNECTED");
        }
        if (mBatteryMillivolts < DFU_MINIMUM_MILLIVOLTS) {
            return refuse("DFU error 8899: battery at " + mBatteryMillivolts + " mV");
        }
        Promise<Void> installed = new Promise<>();
        sendDfuPart(0, firmware, progress, installed);
        return installed.getFuture();
    }

    /** The image goes over in five parts, one each DFU_PART_MS; the watch must stay in range. */
    private void sendDfuPart(final int percent, final byte[] firmware, final DeviceDfuListener progress, final Promise<Void> installed) {
        if (!mConnected) {
            installed.reject(new IllegalStateException("DFU DEVICE DISCONNECTED"));
            return;
        }
        progress.onDfuProgress(percent, firmware.length / 5f);
        if (percent == 100) {
            mFirmwareRevision = new String(firmware, StandardCharsets.UTF_8).trim();
            installed.resolve(null);
            return;
        }
        new Handler(Looper.getMainLooper()).postDelayed(() -> sendDfuPart(percent + 20, firmware, progress, installed), DFU_PART_MS);
    }

    // ---- helpers ----

    private static int dayKey(Calendar day) {
        return day.get(Calendar.YEAR) * 10000 + (day.get(Calendar.MONTH) + 1) * 100 + day.get(Calendar.DAY_OF_MONTH);
    }

    private <T> Future<T> answer(T value) {
        return mConnected ? FutureUtils.just(value) : this.<T>refuse("not connected");
    }

    private Future<Void> done() {
        return answer(null);
    }

    /** Changes the watch's state if it is connected. */
    private Future<Void> write(Runnable change) {
        if (mConnected) {
            change.run();
        }
        return done();
    }

    private <T> Future<T> refuse(String why) {
        Promise<T> promise = new Promise<>();
        promise.reject(new IllegalStateException(why));
        return promise.getFuture();
    }
}
