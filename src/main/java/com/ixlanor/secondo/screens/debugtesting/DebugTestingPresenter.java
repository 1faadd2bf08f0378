/*
 * Runs hardware checks on the watch and reports each outcome as a status string through the
 * DebugTestingView callbacks. Every click handler first checks the connection and shows a short
 * toast if there is none. Otherwise it issues one or more asynchronous device calls, chaining
 * dependent writes with flatMap so each starts only after the previous one succeeds. It then
 * updates the view from the success or fail callback. Two boolean flags make the
 * perpetual-movement and time-speedup buttons act as start/stop toggles across clicks.
 */
package com.ixlanor.secondo.screens.debugtesting;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.ixlanor.bluetooth.device.WatchDevice;
import com.ixlanor.future.FailCallback;
import com.ixlanor.future.FlatMapCallback;
import com.ixlanor.future.Future;
import com.ixlanor.future.SuccessCallback;
import com.ixlanor.secondo.provider.ProviderFactory;

import java.util.List;

public class DebugTestingPresenter {

    private static final String TAG = DebugTestingPresenter.class.getSimpleName();

    private final DebugTestingView mView;
    private final Context          mContext;
    /**
     * Captured once in the constructor, so it is the device known when the screen was created; it
     * may be null, which isConnected accounts for.
     */
    private final WatchDevice      mDevice;
    /**
     * Both flags start false, so the first click of each toggle button starts its test and the
     * next click stops it.
     */
    private       boolean          mIsRunningPerpetual;
    private       boolean          mIsRunningTimeSpeedup;

    public DebugTestingPresenter(final DebugTestingView debugTestingView, Activity context) {
        this.mIsRunningPerpetual = false;
        this.mIsRunningTimeSpeedup = false;
        this.mView = debugTestingView;
        this.mContext = context;
        this.mDevice = ProviderFactory.getWatch().getDevice();
    }

    public void onStart() {
        // Only the coil label is set here; the other buttons keep their existing text until their
        // test is first run.
        mView.setCoilStatus("Test coil");
    }

    public void onTestCoilClicked() {
        if (!isConnected()) {
            Toast.makeText(mContext, "No device!", Toast.LENGTH_SHORT).show();
        } else {
            mView.setCoilStatus("Wait...");
            // Unlike the other tests, this one looks up the device from the provider at click time
            // instead of using mDevice.
            ProviderFactory.getWatch().getDevice().readCoil()
                .success(new SuccessCallback<List<Integer>>() {
                    @Override
                    public void onSuccess(List<Integer> result) {
                        String coilResult = "";
                        // One entry per coil, where 1 means pass and any other value means fail;
                        // e.g. [1, 0, 1] gives "0 OK. 1 Fail. 2 OK. ".
                        for (int i = 0; i < result.size(); i++) {
                            if (1 == result.get(i)) {
                                coilResult += i + " OK. ";
                            } else {
                                coilResult += i + " Fail. ";
                            }
                        }
                        mView.setCoilStatus(coilResult);
                    }
                })
                .fail(new FailCallback() {
                    @Override
                    public void onFail(Throwable error) {
                        // A failed read yields no per-coil list, so the whole test is reported as
                        // failed.
                        Log.d(TAG, "onFail() called with: error = [" + error + "]");
                        mView.setCoilStatus("Fail all");
                    }
                });
        }
    }

    public void onTestVibratorClicked() {
        if (!isConnected()) {
            Toast.makeText(mContext, "No device!", Toast.LENGTH_SHORT).show();
        } else {
            // The pattern is passed straight to the device and the call's result is not observed,
            // so the status only confirms that the command was sent.
            final int[] vibratorPattern = {500, 500};
            mDevice.writeStartVibratorWithPattern(vibratorPattern);
            mView.setVibratorStatus("Vibration sent, click to send again");
        }
    }

    public void onTestMovementClicked() {
        if (!isConnected()) {
            Toast.makeText(mContext, "No device!", Toast.LENGTH_SHORT).show();
        } else {
            mView.setMovementTestStatus("Wait...");
            // Shared by the four motor chains below, which are started without waiting on each
            // other. Parts are appended in completion order rather than by index, and the label
            // shows all results so far after each one.
            final StringBuilder movementResult = new StringBuilder();

            for (int i = 0; i < 4; i++) {
                final int finalI = i;
                // For motor i the chain writes 20, then 40, then 0, each write starting only after
                // the previous one succeeds; any failure skips the remaining writes and reports i
                // as failed.
                mDevice.writeMotor(i, 20)
                    .flatMap(new FlatMapCallback<Void, Void>() {
                        @Override
                        public Future<Void> onResult(Void result) throws Exception {
                            return mDevice.writeMotor(finalI, 40);
                        }
                    })
                    .flatMap(new FlatMapCallback<Void, Void>() {
                        @Override
                        public Future<Void> onResult(Void result) throws Exception {
                            return mDevice.writeMotor(finalI, 0);
                        }
                    })
                    .success(new SuccessCallback<Void>() {
                        @Override
                        public void onSuccess(Void result) {
                            movementResult.append(finalI).append(" OK. ");
                            mView.setMovementTestStatus(movementResult.toString());
                        }
                    })
                    .fail(new FailCallback() {
                        @Override
                        public void onFail(Throwable error) {
                            movementResult.append(finalI).append(" Fail. ");
                            mView.setMovementTestStatus(movementResult.toString());
                        }
                    });
            }
        }
    }

    public void onTestRssiClicked() {
        if (!isConnected()) {
            Toast.makeText(mContext, "No device!", Toast.LENGTH_SHORT).show();
        } else {
            mView.setRssiStatus("Wait for result...");
            mDevice.readRssi()
                .success(new SuccessCallback<Integer>() {
                    @Override
                    public void onSuccess(Integer result) {
                        // A reading of exactly 128 is treated as no usable value and asks the user
                        // to retry; any other value is shown as it is.
                        if (128 == result) {
                            mView.setRssiStatus("Try again.");
                        } else {
                            mView.setRssiStatus("Test rssi. Current: " + result);
                        }
                    }
                })
                .fail(new FailCallback() {
                    @Override
                    public void onFail(Throwable error) {
                        Log.d(TAG, "onFail() called with: error = [" + error + "]");
                        mView.setRssiStatus("Rssi failed!. Try again.");
                    }
                });
        }
    }

    public void onTestFcteClicked() {
        if (!isConnected()) {
            Toast.makeText(mContext, "No device!", Toast.LENGTH_SHORT).show();
        } else {
            mView.setFcteStatus("Wait for result...");
            mDevice.readFcte()
                .success(new SuccessCallback<List<Integer>>() {
                    @Override
                    public void onSuccess(List<Integer> result) {
                        // The list must have at least eight entries, since indices 0 to 7 are
                        // labelled in this fixed order; a shorter list would throw
                        // IndexOutOfBoundsException inside this callback.
                        String resultString = "Test fcte. Current values:\n" +
                            "accel_devid: " + result.get(0) + "\n" +
                            "accel_partid: " + result.get(1) + "\n" +
                            "accel_x: " + result.get(2) + "\n" +
                            "accel_y: " + result.get(3) + "\n" +
                            "accel_z: " + result.get(4) + "\n" +
                            "accel_irq_ok: " + result.get(5) + "\n" +
                            "lclock: " + result.get(6) + "\n" +
                            "hclock_ok: " + result.get(7);
                        mView.setFcteStatus(resultString);
                    }
                })
                .fail(new FailCallback() {
                    @Override
                    public void onFail(Throwable error) {
                        Log.d(TAG, "onFail() called with: error = [" + error + "]");
                        mView.setFcteStatus("Fcte failed!. Try again.");
                    }
                });
        }
    }

    public void onTestPerpetualBackAndForthClicked() {
        if (!isConnected()) {
            Toast.makeText(mContext, "No device!", Toast.LENGTH_SHORT).show();
        } else {
            // Stopping resets the complication mode with the overload that matches the device
            // type, then resets the device time; the results of these writes are not observed, and
            // the flag clears regardless.
            if (mIsRunningPerpetual) {      //Stop & resets changes
                mView.setPerpetualStatus("Test stopped. Click to start");

                if (mDevice.getType() == 3) {
                    mDevice.writeComplicationMode(0);
                } else if (mDevice.getType() == 2) {
                    mDevice.writeComplicationMode(0, 0);
                }
                ProviderFactory.getWatch().setDeviceTime();
                mIsRunningPerpetual = false;
            } else {                        //Start perpetual movement
                mView.setPerpetualStatus("Starting perpetual movement");

                // Type 3 uses the single-value complication calls and one stepper command, while
                // type 2 uses the two-value forms and a second stepper command. In both cases the
                // flag is set before the chain completes, so the next click takes the stop branch
                // even while starting is still in progress.
                if (mDevice.getType() == 3) {
                    mIsRunningPerpetual = true;

                    mDevice.writeComplicationModes(
                        0,
                        1,
                        6)

                        .flatMap(new FlatMapCallback<Void, Void>() {
                            @Override
                            public Future<Void> onResult(Void result) throws Exception {
                                return mDevice.writeComplicationMode(2);
                            }
                        })

                        .flatMap(new FlatMapCallback<Void, Void>() {
                            @Override
                            public Future<Void> onResult(Void result) throws Exception {
                                return mDevice.writeStepperExecPredef(0, 4, 1, 5);
                            }
                        })

                        .success(new SuccessCallback<Void>() {
                            @Override
                            public void onSuccess(Void result) {
                                mView.setPerpetualStatus("Working! Press again to stop");
                            }
                        })
                        .fail(new FailCallback() {
                            @Override
                            public void onFail(Throwable error) {
                                mView.setPerpetualStatus("Failed test");
                            }
                        });
                } else if (mDevice.getType() == 2) {
                    mIsRunningPerpetual = true;

                    mDevice.writeComplicationModes(
                        0,
                        1,
                        6,
                        1,
                        0,
                        6)
                        .flatMap(new FlatMapCallback<Void, Void>() {
                            @Override
                            public Future<Void> onResult(Void result) throws Exception {
                                return mDevice.writeComplicationMode(2, 2);
                            }
                        })

                        .flatMap(new FlatMapCallback<Void, Void>() {
                            @Override
                            public Future<Void> onResult(Void result) throws Exception {
                                return mDevice.writeStepperExecPredef(0, 4, 1, 5);
                            }
                        })

                        .flatMap(new FlatMapCallback<Void, Void>() {
                            @Override
                            public Future<Void> onResult(Void result) throws Exception {
                                return mDevice.writeStepperExecPredef(2, 4, 3, 5);
                            }
                        })
                        .success(new SuccessCallback<Void>() {
                            @Override
                            public void onSuccess(Void result) {
                                mView.setPerpetualStatus("Working! Press again to stop");
                            }
                        })
                        .fail(new FailCallback() {
                            @Override
                            public void onFail(Throwable error) {
                                mView.setPerpetualStatus("Failed test");
                            }
                        });
                } else {
                    // Any other type leaves the flag false, so the next click tries to start the
                    // test again.
                    mView.setPerpetualStatus("Unknown device model");
                }
            }
        }
    }

    public void onTestTimeSpeedupClicked() {
        if (!isConnected()) {
            Toast.makeText(mContext, "No device!", Toast.LENGTH_SHORT).show();
        } else {
            // In the stop branch this text is replaced at once, so it stays visible only while a
            // start request is pending.
            mView.setTimeSpeedup("Wait for response...");
            if (mIsRunningTimeSpeedup) {
                // Stopping sends no debug-config write of its own; it only resets the device time.
                mIsRunningTimeSpeedup = false;
                mView.setTimeSpeedup("Stopped. Click to run again");
                ProviderFactory.getWatch().setDeviceTime();
            } else {
                mIsRunningTimeSpeedup = true;
                // The flag is set before this write completes, so the next click takes the stop
                // branch whatever the outcome.
                mDevice.writeDebugConfig(false, false, false, true, true, 60, 200, false)
                    .success(new SuccessCallback<Void>() {
                        @Override
                        public void onSuccess(Void result) {
                            mView.setTimeSpeedup("Success! Press to stop");
                        }
                    })
                    .fail(new FailCallback() {
                        @Override
                        public void onFail(Throwable error) {
                            mView.setTimeSpeedup("Failed test");
                        }
                    });
            }
        }
    }

    private boolean isConnected() {
        // A missing device counts as disconnected, so each handler's single guard covers both the
        // null case and the disconnected case.
        return mDevice != null && mDevice.isConnected();
    }

    /**
     * Implemented by the fragment; each setter replaces the text of one test's button and is
     * called both directly and from device callbacks.
     */
    public interface DebugTestingView {
        void setCoilStatus(String status);

        void setVibratorStatus(String status);

        void setRssiStatus(String status);

        void setMovementTestStatus(String status);

        void setFcteStatus(String status);

        void setPerpetualStatus(String status);

        void setTimeSpeedup(String status);
    }
}
