/*
 * Declares everything the app can ask of one watch. Address, name, type and bond state come back
 * at once, while every read, write, bond removal and firmware install returns a Future that
 * completes later. connect hands the watch the DeviceEventListener for its events, and the reads
 * and writes are meant to follow its resolution, since they fail while the watch is not connected.
 * Long transfers report progress on the side: readUartDumpData through a ProgressCallback and
 * startDfu through a DeviceDfuListener.
 */
package com.ixlanor.bluetooth.device;

import com.ixlanor.future.Future;

import org.msgpack.value.Value;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * The seam between the app's WatchDevice and one watch: what the watch answers once connected,
 * and the events it raises through the DeviceEventListener given to connect. Reads and writes
 * fail while the watch is not connected.
 */
public interface WatchDeviceInterface {

    /**
     * Reports how far readUartDumpData has got, as status out of maxStatus.
     */
    interface ProgressCallback {
        void onProgress(int status, int maxStatus);
    }

    String getAddress();

    String getName();

    /** The watch's style number; style 2 has a complication dial. */
    int getType();

    /**
     * Answered at once, unlike removeBond, which completes through its Future.
     */
    boolean isBonded();

    /** Resolves once the watch is connected; stays pending while it is out of range. */
    Future<Void> connect(DeviceEventListener events);

    void disconnect();

    Future<Void> removeBond();

    /**
     * Answers at once with a boolean rather than through a Future.
     */
    boolean refreshServices();

    /** serialNumber, firmwareRevision, hardwareRevision, itemNumber (the model) and manufactureName. */
    Future<Map<String, String>> readDeviceInformation();

    /** A map of capability names to flags. */
    Future<Value> readCapabilities();

    /** [steps, day of month] of the day dayIndex days back, 0 being today. */
    Future<List<Integer>> readSteps(int dayIndex);

    /** Sets the count of the day of month day, if the watch still keeps that day. */
    Future<Void> writeStepsDay(int steps, int day);

    Future<Integer> readStepGoal();

    Future<Void> writeStepGoal(int goal);

    Future<Void> writeStepsActive(boolean active);

    Future<Void> writeStillness(boolean active);

    Future<Void> writeTime(Calendar now);

    Future<Void> writeAlarms(List<DeviceAlarm> alarms);

    /** One mode per complication dial of the watch, main dial first. */
    Future<Void> writeComplicationModes(int... modes);

    Future<Void> writeMotor(int motor, int position);

    Future<Void> writeStepperExecPredef(int motor, int predef, int direction, int steps);

    /** Vibrates: on and off times in ms, alternating, starting with on. */
    Future<Void> writeVibration(int[] pattern);

    Future<Void> writeRssiNotification(boolean active);

    /**
     * Every debug option goes in one call, so a caller changing one must also pass all the others.
     */
    Future<Void> writeDebugConfig(boolean ledOnConnect, boolean ledOnButton, boolean vibrateOnConnect,
                                  boolean vibrateOnButton, boolean timeSpeedup, int speedupFactor,
                                  int connectionInterval, boolean logToUart);

    Future<Void> writeDebugHardFault();

    Future<Void> writeDebugAppError(int error);

    /** Simulates the battery at this voltage. */
    Future<Void> writeVbatSim(int millivolts);

    /** Back to factory state: settings, alarms, steps and bond are cleared. */
    Future<Void> writeReset();

    Future<List<Integer>> readCoil();

    Future<List<Integer>> readFcte();

    Future<Integer> readRssi();

    Future<List<Integer>> readDebugDisconnect();

    /** The last crash: a map with type, hwreason and the registers and app info fields. */
    Future<Value> readCrash();

    Future<byte[]> readPostMortemData();

    /**
     * progress hears how far the read has got; the Future gives the whole dump as bytes once it
     * ends.
     */
    Future<byte[]> readUartDumpData(ProgressCallback progress);

    /** Installs the firmware; the watch reboots in it. */
    Future<Void> startDfu(byte[] firmware, DeviceDfuListener progress);
}
