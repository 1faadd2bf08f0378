/*
 * Sits between callers and a WatchDeviceInterface. The public methods forward reads and writes to
 * mDevice, while mEvents, the listener given to mDevice.connect, turns the watch's callbacks into
 * State changes and passes them to the registered listeners on the main thread. State goes
 * DISCONNECTED to CONNECTING in connect, to CONNECTED on a connected callback, to DFU only in
 * startDfu, and back to DISCONNECTED through disconnect or dropped; setState is where listeners
 * are told. Nothing connects until connect is called.
 */
package com.ixlanor.bluetooth.device;

import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.ixlanor.future.Future;
import com.ixlanor.future.MapCallback;
import com.ixlanor.future.Promise;

import org.msgpack.value.Value;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;

import qrom.component.log.QRomLog;

/**
 * The paired watch as the app sees it. It keeps the connection up: it connects when created,
 * reconnects after a drop and calls the connection hard after 30 s without success. It caches
 * what the watch tells about itself until the connection drops or the firmware changes, turns
 * the watch's crash reports into CrashStatus, and hands the watch's events to its listeners on the
 * main thread.
 */
public class WatchDevice {
    private static final String TAG = "WatchDevice";
    /**
     * How long connect waits in CONNECTING before mHardToConnectCheck reports onHardToConnect:
     * 30000 ms, that is 30 s.
     */
    public static final long HARD_TO_CONNECT_MS = 30000;

    /**
     * Cache key prefix for single information values: key serialNumber is stored as
     * information.serialNumber.
     */
    private static final String CACHE_INFORMATION = "information.";
    /**
     * Holds the comma-joined names of the information keys; its presence alone means the
     * information is cached.
     */
    private static final String CACHE_INFORMATION_READ = "information";
    /**
     * Holds the capabilities as the raw msgpack Value, not as a CapabilityCenter.
     */
    private static final String CACHE_CAPABILITIES = "capabilities";

    /**
     * DFU is entered only by startDfu(byte[]). Leaving it, for any state, gives every connection
     * listener onLeaveDfuMode first.
     */
    private enum State { DISCONNECTED, CONNECTING, CONNECTED, DFU }

    private final Context mContext;
    private final WatchDeviceInterface mDevice;
    private final CacheCenter mCache;
    /**
     * Bound to the main looper: runs the hard-to-connect timer and every event that onMain hands
     * over from another thread.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Copy-on-write sets, so a listener may register or unregister while a loop over the set runs;
     * adding one twice has no effect.
     */
    private final CopyOnWriteArraySet<DeviceConnectionListener> mConnectionListeners = new CopyOnWriteArraySet<>();
    private final CopyOnWriteArraySet<DeviceEventListener> mEventListeners = new CopyOnWriteArraySet<>();
    private final CopyOnWriteArraySet<DeviceDfuListener> mDfuListeners = new CopyOnWriteArraySet<>();
    /**
     * Changed through setState, except in tryHardToConnect, which sets it directly so that
     * listeners are not told of the reset.
     */
    private State mState = State.DISCONNECTED;
    /**
     * Set by connect and cleared by disconnect; dropped reconnects only while it is true.
     */
    private boolean mWanted;
    /**
     * Set only by mHardToConnectCheck; setState clears it on every move to a state other than
     * CONNECTING.
     */
    private boolean mHardToConnect;
    /** The link dropped while the watch was in DFU mode; it counts once the update is over. */
    private boolean mDroppedInDfu;

    /**
     * Acts only if the state is still CONNECTING when it runs, so a run after the watch connected
     * or was given up changes nothing.
     */
    private final Runnable mHardToConnectCheck = new Runnable() {
        @Override
        public void run() {
            if (mState == State.CONNECTING) {
                mHardToConnect = true;
                for (DeviceConnectionListener listener : mConnectionListeners) {
                    listener.onHardToConnect();
                }
            }
        }
    };

    /**
     * Only stores its arguments; call connect to start.
     */
    public WatchDevice(Context context, WatchDeviceInterface device, CacheCenter cache) {
        mContext = context;
        mDevice = device;
        mCache = cache;
    }

    // ---- connection ----

    /** Keeps connecting until disconnect is called. */
    public void connect() {
        // Set before the state check, so a call while already connecting or connected still marks
        // the watch as wanted for later reconnects.
        mWanted = true;
        // From any other state, connect does nothing more.
        if (mState == State.DISCONNECTED) {
            setState(State.CONNECTING);
            // The timer is posted before mDevice.connect, so a connection reported at once still
            // finds it there to remove.
            mMainHandler.postDelayed(mHardToConnectCheck, HARD_TO_CONNECT_MS);
            // mEvents receives all of the watch's callbacks for this connection.
            mDevice.connect(mEvents);
        }
    }

    public void disconnect() {
        // Cleared first, so that a drop reported during mDevice.disconnect goes through dropped
        // without reconnecting.
        mWanted = false;
        mMainHandler.removeCallbacks(mHardToConnectCheck);
        mDevice.disconnect();
        // If dropped already set DISCONNECTED, setState sees the same state and tells no listener
        // again.
        setState(State.DISCONNECTED);
    }

    /** Starts the attempt over, with the 30 s counted anew. */
    public void tryHardToConnect() {
        // Does nothing while CONNECTED or in DFU. Through connect it sets mWanted again, even
        // after disconnect.
        if (mState != State.CONNECTED && mState != State.DFU) {
            mHardToConnect = false;
            mDevice.disconnect();
            mMainHandler.removeCallbacks(mHardToConnectCheck);
            // Set without setState, so listeners get no onDisconnected. connect then moves
            // DISCONNECTED to CONNECTING, so they hear onConnecting again even if the watch was
            // connecting all along, and the timer is posted anew.
            mState = State.DISCONNECTED;
            connect();
        }
    }

    public boolean isHardToConnect() {
        // A flag left from an earlier attempt counts only while the watch is still connecting.
        return mHardToConnect && mState == State.CONNECTING;
    }

    public String getAddress() {
        return mDevice.getAddress();
    }

    public String getName() {
        return mDevice.getName();
    }

    public int getType() {
        return mDevice.getType();
    }

    public boolean isBonded() {
        return mDevice.isBonded();
    }

    public boolean isConnected() {
        return mState == State.CONNECTED;
    }

    public boolean isConnecting() {
        return mState == State.CONNECTING;
    }

    public boolean isInDfuMode() {
        return mState == State.DFU;
    }

    public Future<Void> removeBond() {
        return mDevice.removeBond();
    }

    public boolean refreshServices() {
        // Cleared first, so the next information and capability reads go to the watch.
        mCache.invalidate();
        return mDevice.refreshServices();
    }

    /**
     * Assigns before comparing, so listeners called below already see the new state, and a move to
     * the same state notifies nobody. Example: DFU to CONNECTED gives each listener onLeaveDfuMode
     * and then onConnected before the next listener is called.
     */
    private void setState(State state) {
        State old = mState;
        mState = state;
        if (old == state) {
            return;
        }
        if (state != State.CONNECTING) {
            // A hard-to-connect flag belongs to one CONNECTING spell.
            mHardToConnect = false;
        }
        for (DeviceConnectionListener listener : mConnectionListeners) {
            if (old == State.DFU) {
                listener.onLeaveDfuMode();
            }
            switch (state) {
                case CONNECTING: listener.onConnecting(); break;
                case CONNECTED: listener.onConnected(); break;
                case DISCONNECTED: listener.onDisconnected(); break;
                case DFU: listener.onEnterDfuMode(); break;
            }
        }
    }

    public void registerConnectionListener(DeviceConnectionListener listener) {
        mConnectionListeners.add(listener);
    }

    public void unregisterConnectionListener(DeviceConnectionListener listener) {
        mConnectionListeners.remove(listener);
    }

    public void registerEventListener(DeviceEventListener listener) {
        mEventListeners.add(listener);
    }

    public void unregisterEventListener(DeviceEventListener listener) {
        mEventListeners.remove(listener);
    }

    public void registerDfuListener(DeviceDfuListener listener) {
        mDfuListeners.add(listener);
    }

    public void unregisterDfuListener(DeviceDfuListener listener) {
        mDfuListeners.remove(listener);
    }

    // ---- what the watch tells about itself ----

    /** Read once per connection, then answered from the cache. */
    public Future<Map<String, String>> readDeviceInformation() {
        // On a hit, the map is rebuilt from the key list and the stored values, and returned in a
        // future that is already resolved.
        if (mCache.getString(CACHE_INFORMATION_READ) != null) {
            Promise<Map<String, String>> cached = new Promise<>();
            Map<String, String> info = new HashMap<>();
            for (String key : mCache.getString(CACHE_INFORMATION_READ).split(",")) {
                info.put(key, mCache.getString(CACHE_INFORMATION + key));
            }
            cached.resolve(info);
            return cached.getFuture();
        }
        // Example: the watch gives serialNumber and itemNumber; the values go to
        // information.serialNumber and information.itemNumber, then the list
        // serialNumber,itemNumber goes to CACHE_INFORMATION_READ.
        return mDevice.readDeviceInformation().map(new MapCallback<Map<String, String>, Map<String, String>>() {
            @Override
            public Map<String, String> onResult(Map<String, String> info) {
                for (Map.Entry<String, String> entry : info.entrySet()) {
                    mCache.put(CACHE_INFORMATION + entry.getKey(), entry.getValue());
                }
                // The key list is written after all values, so the information counts as read only
                // once every value is stored.
                mCache.put(CACHE_INFORMATION_READ, android.text.TextUtils.join(",", info.keySet()));
                return info;
            }
        });
    }

    public Future<String> readSerialNumber() {
        return readInformation("serialNumber");
    }

    public Future<String> readModelNumber() {
        // The model number comes from the information key itemNumber.
        return readInformation("itemNumber");
    }

    /**
     * Goes through readDeviceInformation, so it is answered from the cache when possible. A
     * missing or null value becomes an IOException instead of a null result.
     */
    private Future<String> readInformation(final String key) {
        return readDeviceInformation().map(new MapCallback<Map<String, String>, String>() {
            @Override
            public String onResult(Map<String, String> info) throws IOException {
                if (info.get(key) == null) {
                    throw new IOException("the watch has no " + key);
                }
                return info.get(key);
            }
        });
    }

    public Future<CapabilityCenter> readCapabilities() {
        // A cached Value gives a new CapabilityCenter each call, so no center is shared between
        // callers.
        Value cached = mCache.getValue(CACHE_CAPABILITIES);
        if (cached != null) {
            Promise<CapabilityCenter> promise = new Promise<>();
            promise.resolve(new CapabilityCenter(cached));
            return promise.getFuture();
        }
        return mDevice.readCapabilities().map(new MapCallback<Value, CapabilityCenter>() {
            @Override
            public CapabilityCenter onResult(Value capabilities) {
                // Stores the raw Value; the cache is cleared when the connection drops, the
                // services refresh or an update finishes.
                mCache.put(CACHE_CAPABILITIES, capabilities);
                return new CapabilityCenter(capabilities);
            }
        });
    }

    // ---- reads and writes ----

    public Future<List<Integer>> readSteps(int dayIndex) { return mDevice.readSteps(dayIndex); }
    /**
     * From here on the methods pass straight to mDevice, with no state check and no caching; each
     * returns mDevice's future.
     */
    public Future<Void> writeStepsDay(int steps, int day) { return mDevice.writeStepsDay(steps, day); }
    public Future<Integer> readStepGoal() { return mDevice.readStepGoal(); }
    public Future<Void> writeStepGoal(int goal) { return mDevice.writeStepGoal(goal); }
    public Future<Void> writeStepsActive(boolean active) { return mDevice.writeStepsActive(active); }
    public Future<Void> writeStillness(boolean active) { return mDevice.writeStillness(active); }
    public Future<Void> writeTime(Calendar now) { return mDevice.writeTime(now); }
    public Future<Void> writeAlarms(List<DeviceAlarm> alarms) { return mDevice.writeAlarms(alarms); }
    /**
     * The singular name maps onto mDevice.writeComplicationModes with the same number of modes.
     */
    public Future<Void> writeComplicationMode(int mode) { return mDevice.writeComplicationModes(mode); }
    public Future<Void> writeComplicationMode(int mainMode, int subMode) { return mDevice.writeComplicationModes(mainMode, subMode); }
    public Future<Void> writeComplicationModes(int first, int second, int third) { return mDevice.writeComplicationModes(first, second, third); }

    public Future<Void> writeComplicationModes(int first, int second, int third, int fourth, int fifth, int sixth) {
        return mDevice.writeComplicationModes(first, second, third, fourth, fifth, sixth);
    }

    public Future<Void> writeMotor(int motor, int position) { return mDevice.writeMotor(motor, position); }

    public Future<Void> writeStepperExecPredef(int motor, int predef, int direction, int steps) {
        return mDevice.writeStepperExecPredef(motor, predef, direction, steps);
    }

    /**
     * Forwards to mDevice.writeVibration with the pattern as given.
     */
    public Future<Void> writeStartVibratorWithPattern(int[] pattern) { return mDevice.writeVibration(pattern); }
    public Future<Void> writeRssiNotification(boolean active) { return mDevice.writeRssiNotification(active); }

    public Future<Void> writeDebugConfig(boolean ledOnConnect, boolean ledOnButton, boolean vibrateOnConnect, boolean vibrateOnButton,
                                         boolean timeSpeedup, int speedupFactor, int connectionInterval, boolean logToUart) {
        return mDevice.writeDebugConfig(ledOnConnect, ledOnButton, vibrateOnConnect, vibrateOnButton, timeSpeedup, speedupFactor,
                connectionInterval, logToUart);
    }

    public Future<Void> writeDebugHardFault() { return mDevice.writeDebugHardFault(); }
    public Future<Void> writeDebugAppError(int error) { return mDevice.writeDebugAppError(error); }
    public Future<Void> writeVbatSim(int millivolts) { return mDevice.writeVbatSim(millivolts); }
    public Future<Void> writeReset() { return mDevice.writeReset(); }
    public Future<List<Integer>> readCoil() { return mDevice.readCoil(); }
    public Future<List<Integer>> readFcte() { return mDevice.readFcte(); }
    public Future<Integer> readRssi() { return mDevice.readRssi(); }
    public Future<List<Integer>> readDebugDisconnect() { return mDevice.readDebugDisconnect(); }
    public Future<byte[]> readPostMortemData() { return mDevice.readPostMortemData(); }
    public Future<byte[]> readUartDumpData(WatchDeviceInterface.ProgressCallback progress) { return mDevice.readUartDumpData(progress); }

    /** Installs the firmware file; the watch is in DFU mode until it is done. */
    public Future<Void> startDfu(Uri firmware) {
        // The whole image is read into memory before anything is sent.
        byte[] image;
        try (InputStream in = mContext.getContentResolver().openInputStream(firmware)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Copies up to 4096 bytes at a time until read returns no more bytes.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            image = out.toByteArray();
        } catch (IOException | RuntimeException e) {
            Promise<Void> failed = new Promise<>();
            failed.reject(e);
            return failed.getFuture();
        }
        return startDfu(image);
    }

    public Future<Void> startDfu(byte[] image) {
        final Promise<Void> result = new Promise<>();
        // Only from CONNECTED; otherwise the future is rejected and nothing changes.
        if (mState != State.CONNECTED) {
            result.reject(new IllegalStateException("the watch is not connected"));
            return result.getFuture();
        }
        // Reset before entering DFU, so a drop from an earlier update does not count.
        mDroppedInDfu = false;
        setState(State.DFU);
        // Progress from mDevice is passed to every DFU listener as it arrives.
        mDevice.startDfu(image, new DeviceDfuListener() {
            @Override
            public void onDfuProgress(final int percent, final float speed) {
                for (DeviceDfuListener listener : mDfuListeners) {
                    listener.onDfuProgress(percent, speed);
                }
            }
        }).success(new com.ixlanor.future.SuccessCallback<Void>() {
            @Override
            public void onSuccess(Void nothing) {
                // New firmware may answer differently, so the cached information and capabilities
                // are dropped.
                mCache.invalidate();
                result.resolve(null);
            }
        }).fail(new com.ixlanor.future.FailCallback() {
            @Override
            public void onFail(Throwable error) {
                result.reject(error);
            }
        }).always(new com.ixlanor.future.AlwaysCallback() {
            @Override
            public void onFinished() {
                // Checks mState first, so if disconnect already left DFU the result changes no
                // state. A drop during the update is handled now, clearing the cache and
                // reconnecting if wanted; otherwise the watch goes back to CONNECTED.
                if (mState == State.DFU && mDroppedInDfu) {
                    dropped();
                } else if (mState == State.DFU) {
                    setState(State.CONNECTED);
                }
            }
        });
        return result.getFuture();
    }

    // ---- events from the watch ----

    private void onMain(Runnable runnable) {
        // On the main thread the work runs at once, so its effects are seen before onMain returns;
        // elsewhere it is queued on mMainHandler.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mMainHandler.post(runnable);
        }
    }

    /** The link is gone: a watch that is still wanted is connected again once it is back. */
    private void dropped() {
        // Order: cache cleared, listeners told onDisconnected, then connect moves on to CONNECTING
        // and posts a new timer.
        mCache.invalidate();
        setState(State.DISCONNECTED);
        if (mWanted) {
            connect();
        }
    }

    private void readCrashReport() {
        // Two reads in a row: the crash report, then the post-mortem dump. Listeners hear
        // onDeviceCrash only when both succeed, and they are called directly, not through
        // dispatch.
        mDevice.readCrash().success(new com.ixlanor.future.SuccessCallback<Value>() {
            @Override
            public void onSuccess(final Value report) {
                mDevice.readPostMortemData().success(new com.ixlanor.future.SuccessCallback<byte[]>() {
                    @Override
                    public void onSuccess(byte[] dump) {
                        Map<String, Value> info = new HashMap<>();
                        // The report is taken as a map with string keys; keys become Java strings
                        // so the fields can be looked up by name.
                        for (Map.Entry<Value, Value> entry : report.asMapValue().map().entrySet()) {
                            info.put(entry.getKey().asStringValue().asString(), entry.getValue());
                        }
                        Value type = info.get("type");
                        Value hwReason = info.get("hwreason");
                        // A missing hwreason is passed as 0. Type and hwreason go to
                        // CrashStatusParser along with the whole map.
                        CrashStatus crash = CrashStatusParser.parseCrash(type == null ? "" : type.asStringValue().asString(),
                                hwReason == null ? 0 : hwReason.asIntegerValue().asInt(), info);
                        for (DeviceEventListener listener : mEventListeners) {
                            listener.onDeviceCrash(crash, dump);
                        }
                    }
                });
            }
        }).fail(new com.ixlanor.future.FailCallback() {
            @Override
            public void onFail(Throwable error) {
                QRomLog.e(TAG, "could not read the crash report: " + error);
            }
        });
    }

    /** One of the watch's events, as a listener hears it. */
    private interface Event {
        /**
         * Wraps one listener call, so that dispatch does the main-thread hop and the loop once for
         * all event types.
         */
        void sendTo(DeviceEventListener listener);
    }

    /** Hands the event to every listener on the main thread. */
    private void dispatch(final Event event) {
        onMain(new Runnable() {
            @Override
            public void run() {
                for (DeviceEventListener listener : mEventListeners) {
                    event.sendTo(listener);
                }
            }
        });
    }

    /**
     * Given to mDevice.connect. Connection changes and post-mortems update this object first;
     * every other callback only goes to mEventListeners through dispatch.
     */
    private final DeviceEventListener mEvents = new DeviceEventListener() {
        @Override
        public void onConnectionStateChange(final int newState, final int status) {
            onMain(new Runnable() {
                @Override
                public void run() {
                    // A reconnect during an update only cancels the pending drop; the state stays
                    // DFU until startDfu's result ends it.
                    if (newState == BluetoothProfile.STATE_CONNECTED && mState == State.DFU) {
                        mDroppedInDfu = false;
                    } else if (newState == BluetoothProfile.STATE_CONNECTED) {
                        // Connected in time, so the hard-to-connect timer is cancelled.
                        mMainHandler.removeCallbacks(mHardToConnectCheck);
                        setState(State.CONNECTED);
                    } else if (newState == BluetoothProfile.STATE_DISCONNECTED && mState == State.DFU) {
                        // A drop during an update is held until the update finishes, when
                        // startDfu's always callback calls dropped. Example: a drop and then a
                        // reconnect during DFU set the flag to true and then false, so the update
                        // ends in CONNECTED.
                        mDroppedInDfu = true;
                    } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                        // Other new states change nothing here but are still passed on below.
                        dropped();
                    }
                    // Listeners get the raw callback after the state change, so they already see
                    // the new state.
                    for (DeviceEventListener listener : mEventListeners) {
                        listener.onConnectionStateChange(newState, status);
                    }
                }
            });
        }

        @Override
        public void onDevicePostMortem() {
            onMain(new Runnable() {
                @Override
                public void run() {
                    // The crash read starts before listeners are told; onDeviceCrash follows
                    // later, once both reads are in.
                    readCrashReport();
                    for (DeviceEventListener listener : mEventListeners) {
                        listener.onDevicePostMortem();
                    }
                }
            });
        }

        @Override
        public void onBonded() {
            // Every callback below passes its arguments, captured as finals, to the same method on
            // each listener.
            dispatch(new Event() {
                @Override
                public void sendTo(DeviceEventListener listener) {
                    listener.onBonded();
                }
            });
        }

        @Override
        public void onAlarm(final int id) {
            dispatch(new Event() {
                @Override
                public void sendTo(DeviceEventListener listener) {
                    listener.onAlarm(id);
                }
            });
        }

        @Override
        public void onStillnessEvent(final int duration) {
            dispatch(new Event() {
                @Override
                public void sendTo(DeviceEventListener listener) {
                    listener.onStillnessEvent(duration);
                }
            });
        }

        @Override
        public void onRssiEvent(final int rssi) {
            dispatch(new Event() {
                @Override
                public void sendTo(DeviceEventListener listener) {
                    listener.onRssiEvent(rssi);
                }
            });
        }

        @Override
        public void onDeviceError(final int error) {
            dispatch(new Event() {
                @Override
                public void sendTo(DeviceEventListener listener) {
                    listener.onDeviceError(error);
                }
            });
        }

        @Override
        public void onDiagEvent(final Map<String, String> data) {
            dispatch(new Event() {
                @Override
                public void sendTo(DeviceEventListener listener) {
                    listener.onDiagEvent(data);
                }
            });
        }

        @Override
        public void onDeviceButtonClicked(final int button, final int type) {
            dispatch(new Event() {
                @Override
                public void sendTo(DeviceEventListener listener) {
                    listener.onDeviceButtonClicked(button, type);
                }
            });
        }

        @Override
        public void onConnIntChange(final int interval, final int latency, final int timeout) {
            dispatch(new Event() {
                @Override
                public void sendTo(DeviceEventListener listener) {
                    listener.onConnIntChange(interval, latency, timeout);
                }
            });
        }

        @Override
        public void onStepsNow(final int steps, final int timestampMS) {
            dispatch(new Event() {
                @Override
                public void sendTo(DeviceEventListener listener) {
                    listener.onStepsNow(steps, timestampMS);
                }
            });
        }

        @Override
        public void onPressDuringCall(final int pressType) {
            dispatch(new Event() {
                @Override
                public void sendTo(DeviceEventListener listener) {
                    listener.onPressDuringCall(pressType);
                }
            });
        }

        @Override
        public void onDeviceCrash(final CrashStatus crash, final byte[] dump) {
            // A crash that mDevice reports itself goes out through dispatch, unlike the one
            // readCrashReport builds.
            dispatch(new Event() {
                @Override
                public void sendTo(DeviceEventListener listener) {
                    listener.onDeviceCrash(crash, dump);
                }
            });
        }
    };
}
