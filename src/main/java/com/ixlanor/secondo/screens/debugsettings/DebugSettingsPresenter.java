/*
 * Drives a debug settings screen for a watch. The view forwards button clicks and lifecycle calls
 * here. The presenter reads state from the watch provider and the current WatchDevice, then pushes
 * texts and enabled flags back through the DebugSettingsView interface. onStart fetches the
 * device, and onResume marks the screen resumed and subscribes to connection events. Connection
 * events other than onConnecting re-run update(), which refreshes the buttons and starts async
 * queries for cloud firmware status and device information. Firmware can be flashed from a
 * user-picked file, after a storage permission check, or from a cloud download.
 */
package com.ixlanor.secondo.screens.debugsettings;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.widget.Toast;

import com.amazonaws.mobileconnectors.lambdainvoker.LambdaFunctionException;
import com.ixlanor.bluetooth.device.DeviceConnectionListener;
import com.ixlanor.bluetooth.device.WatchDevice;
import com.ixlanor.future.FailCallback;
import com.ixlanor.future.SuccessCallback;
import com.ixlanor.secondo.R;
import com.ixlanor.secondo.provider.ProviderFactory;
import com.ixlanor.secondo.provider.login.LoginProvider;
import com.ixlanor.secondo.provider.login.LogoutListener;
import com.ixlanor.secondo.provider.update.WatchDfuProvider;
import com.ixlanor.secondo.provider.update.WatchUpdateProvider;
import com.ixlanor.secondo.utils.AppUtils;
import com.ixlanor.secondo.utils.diagnostics.DiagnosticsDev;
import com.ixlanor.watch.WatchProvider;

import java.io.File;
import java.util.List;
import java.util.Map;

class DebugSettingsPresenter implements DeviceConnectionListener {

    private static final String TAG = "DebugSettingsPresenter";

    /**
     * Request codes handed to the view; onActivityResult and onRequestPermissionsResult match on
     * them, so the two values must stay distinct.
     */
    private static final int REQUEST_PICK_DFU = 1;
    private static final int PERMISSION_REQUEST_READ_EXTERNAL_STORAGE = 2;
    /**
     * Values passed to writeVbatSimValue, whose parameter is in millivolts, by the three battery
     * buttons.
     */
    private static final int BATTERY_LEVEL_CRITICAL = 1800;
    private static final int BATTERY_LEVEL_LOW = 2500;
    private static final int BATTERY_LEVEL_NORMAL = 0;


    /**
     * Bound to the thread that builds the presenter; the long-time test is posted to and removed
     * from it.
     */
    private final Handler mHandler;

    private final DebugSettingsView mView;
    private final Context mContext;
    private LoginProvider mLoginProvider;

    /**
     * Cached in onStart. Most methods use this copy, while writeVbatSimValue asks the watch
     * provider again.
     */
    private WatchDevice mDevice;
    private WatchProvider mWatch;

    /**
     * Set in onResume and cleared in onPause; update() and the view helpers near the end check it
     * before touching the view.
     */
    private boolean mIsResumed = false;
    /**
     * Kept so the next click can remove the pending run before posting a fresh one.
     */
    private Runnable mLongTimeTestingRunnable;

    DebugSettingsPresenter(final DebugSettingsView view, final Context context) {
        mWatch = ProviderFactory.getWatch();
        mView = view;
        mContext = context;

        mHandler = new Handler();
    }

    /**
     * Ignored without a device. If storage read permission is missing, the view asks for it and
     * the picker opens later from onRequestPermissionsResult; otherwise the picker opens at once.
     */
    public void onDfuFileButtonClicked() {
        if (mDevice != null) {
            if (ContextCompat.checkSelfPermission(mContext,
                    Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                mView.requestReadExternalStoragePermission(PERMISSION_REQUEST_READ_EXTERNAL_STORAGE);
            } else {
                pickFirmwareUpdate();
            }
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == PERMISSION_REQUEST_READ_EXTERNAL_STORAGE) {
            // An empty grantResults array, as after a cancelled request, opens nothing.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                pickFirmwareUpdate();
            }
        }
    }

    private void pickFirmwareUpdate() {
        mView.showFirmwarePicker(REQUEST_PICK_DFU);
    }

    public void onDeviceInfoClicked() {
        mView.goToDeviceInfoScreen();
    }

    public void onDeviceLogsClicked() {
        mView.goToDeviceLogsScreen();
    }

    public void onRemoteConfigClicked() {
        mView.goToRemoteConfigScreen();
    }

    public void onDebugBtConnectionClicked() {
        mView.goToDeviceBluetoothScreen();
    }

    /**
     * Downloads firmware for the current device. On success the file and version are read back
     * from the same provider's cache, so startDfu flashes whatever that download stored. A failure
     * only shows a toast.
     */
    public void onDfuCloudButtonClicked() {
        if (mDevice != null) {
            final WatchUpdateProvider updateProvider = ProviderFactory.getWatchUpdateProvider();
            updateProvider.downloadAlways(mDevice)
            .success(new SuccessCallback<Void>() {
                @Override
                public void onSuccess(@Nullable Void result) {
                    File firmware = updateProvider.getCachedFirmware();
                    String version = updateProvider.getCachedVersion();
                    Toast.makeText(mContext, "Downloaded " + version + ". Starting DFU ..", Toast.LENGTH_LONG).show();
                    WatchDfuProvider.getInstance().startDfu(mDevice, firmware);
                }
            }).fail(new FailCallback() {
                @Override
                public void onFail(@NonNull Throwable error) {
                    Toast.makeText(mContext, "FW download error", Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    /**
     * Read here rather than in the constructor. onResume registers on this object and onPause
     * unregisters from it, so both use the same device.
     */
    public void onStart() {
        mDevice = mWatch.getDevice();
    }

    public void onResume() {
        mIsResumed = true;
        if (mDevice != null) {
            mDevice.registerConnectionListener(this);
        }
        update();
    }

    public void onPause() {
        mIsResumed = false;
        if (mDevice != null) {
            mDevice.unregisterConnectionListener(this);
        }
    }

    /**
     * Redraws the whole screen from current state and does nothing while paused. DFU buttons are
     * on when the device is connected or in DFU mode; for example, a disconnected device in DFU
     * mode still enables them. Without a device, the DFU buttons and both connection flags are
     * off.
     */
    private void update() {
        if (mIsResumed) {
            if (mDevice != null) {
                boolean enable = false;
                if (mDevice.isConnected() || mDevice.isInDfuMode()) {
                    enable = true;
                }
                mView.setDfuButtonsEnabled(enable);

                mView.setConnected(mDevice.isConnected(), mDevice.isInDfuMode());
            } else {
                mView.setDfuButtonsEnabled(false);
                mView.setConnected(false, false);
            }

            if (mWatch.isRssiNotificationActive()) {
                mView.setRssiButtonText(mContext.getString(R.string.rssi_button_disable));
            } else {
                mView.setRssiButtonText(mContext.getString(R.string.rssi_button_enable));
            }
            if (mWatch.isBluetoothInDebug()) {
                mView.setBTButtonText(mContext.getString(R.string.bt_debug_button_disable));
            } else {
                mView.setBTButtonText(mContext.getString(R.string.bt_debug_button_enable));
            }

            // Check for cloud status
            showUpdateInfo(null);
            WatchUpdateProvider watchUpdateProvider = ProviderFactory.getWatchUpdateProvider();
            // The answer is routed through showUpdateInfo, so a result that arrives after onPause
            // is dropped.
            watchUpdateProvider.hasCloudNewerFirmware(mDevice)
                    .success(new SuccessCallback<Boolean>() {
                        @Override
                        public void onSuccess(@Nullable Boolean result) {
                            if (result) {
                                showUpdateInfo("FW available");
                            } else {
                                showUpdateInfo("FW latest");
                            }
                        }
                    }).fail(new FailCallback() {
                @Override
                public void onFail(@NonNull Throwable error) {
                    Log.d(TAG, "Update check failed", error);
                    // This exception type carries details from the failed cloud function, so they
                    // are logged separately.
                    if (error instanceof LambdaFunctionException) {
                        Log.d(TAG, "Lambda error details: " + ((LambdaFunctionException) error).getDetails());
                    }
                    showUpdateInfo("FW status failed");
                }
            });


            // Clears the shown firmware version until device info arrives; the app version from
            // AppUtils is set in the same call.
            updateFirmwareVersion(null);
            mWatch.getDeviceInformation().success(new SuccessCallback<Map<String, String>>() {
                @Override
                public void onSuccess(@Nullable Map<String, String> result) {
                    // A missing firmwareRevision key gives null, which is shown like the cleared
                    // value above.
                    String fwVersion = result.get("firmwareRevision");

                    String serialno = result.get("serialNumber");
                    updateFirmwareVersion(fwVersion);
                    Log.i(TAG, "【 " + "调用ProviderFactory.getCloudProvider().getWhoami：" + serialno + " 注释掉的行为---- ProviderFactory.getCloudProvider().getWhoami " + "ProviderFactory.getCloudProvider().getWhoami");
                }
            });

            Log.i(TAG, "【 " + "调用 Cloud.getCognitoId().success()  " + "注释掉的行为----" + " Cloud.getCognitoId().success");
        }
    }

    /**
     * Connecting has no view state of its own; each callback below redraws through update().
     */
    @Override
    public void onConnecting() {
        // Nothing
    }

    @Override
    public void onConnected() {
        update();
    }

    @Override
    public void onDisconnected() {
        update();
    }

    @Override
    public void onHardToConnect() {
        update();
    }

    @Override
    public void onEnterDfuMode() {
        update();
    }

    @Override
    public void onLeaveDfuMode() {
        update();
    }

    /**
     * Only picker results with a non-null Intent are handled. The picked URI goes to the device's
     * own startDfu, unlike the cloud path, which uses WatchDfuProvider. update() runs right after
     * starting, not when DFU ends; the end is reported only by the messages.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_PICK_DFU && data != null) {
            Uri firmwareUri = data.getData();
            mView.showMessage("Flashing firmware: " + firmwareUri);
            mDevice.startDfu(firmwareUri)
             .success(new SuccessCallback<Void>() {
                  @Override
                  public void onSuccess(@Nullable Void result) {
                      mView.showMessage("DFU finished successfully!");
                  }
              })
             .fail(new FailCallback() {
                  @Override
                  public void onFail(@NonNull Throwable error) {
                      mView.showMessage("DFU failed: " + error.getMessage());
                  }
              });
            update();
        }
    }

    void onBatteryNormalButtonClicked() {
        writeVbatSimValue(BATTERY_LEVEL_NORMAL);
    }

    void onBatteryLowButtonClicked() {
        writeVbatSimValue(BATTERY_LEVEL_LOW);
    }

    void onBatteryCriticalButtonClicked() {
        writeVbatSimValue(BATTERY_LEVEL_CRITICAL);
    }

    /**
     * Needs a connected device. Shows a waiting text, then formats up to three values from the
     * reply. For example, [-60, 12, 8] gives "Get Disconnect Info - RSSI=-60,Time=12, Reason=8",
     * and a shorter list drops the later fields.
     */
    public void onDebugDisconnectClicked() {
        if(!isConnected()) {
            Toast.makeText(mContext, "No device!", Toast.LENGTH_SHORT).show();
            return;
        }

        mView.setDebugDisconnectStatus("Wait for result...");

        mDevice.readDebugDisconnect()
                .success(new SuccessCallback<List<Integer>>() {
                    @Override
                    public void onSuccess(List<Integer> result) {
                        mView.setDebugDisconnectStatus(
                                "Get Disconnect Info - "
                                        + (result.size() >= 1 ? "RSSI=" + String.valueOf(result.get(0)) : "")
                                        + (result.size() >= 2 ? ",Time=" + String.valueOf(result.get(1)) : "")
                                        + (result.size() >= 3 ? ", Reason=" + String.valueOf(result.get(2)) : "")
                        );
                    }
                })
        .fail(new FailCallback() {
            @Override
            public void onFail(@NonNull Throwable error) {
                Log.d(TAG, "onFail() called with: error = [" + error + "]");
                mView.setDebugDisconnectStatus("Get Disconnect Info - " + "Failed! Try again.");
            }
        });

    }

    /**
     * Flips the flag and redraws, so the button label shows the new state.
     */
    public void onDebugRssiClicked() {
        mWatch.setRssiNotification(!mWatch.isRssiNotificationActive());
        update();
    }

    public void onDebugBTClicked() {
        mWatch.enableBluetoothDebug(!mWatch.isBluetoothInDebug());
        update();
    }

    /**
     * Reads the device from the watch provider on each call instead of using mDevice. Without a
     * device nothing is written, but the screen still refreshes.
     */
    private void writeVbatSimValue(int millivolts) {
        WatchDevice device = mWatch.getDevice();
        if (device != null) {
            device.writeVbatSim(millivolts);
        }
        update();
    }

    /**
     * These helpers write to the view only while resumed, so async callbacks that land after
     * onPause do not touch a paused screen.
     */
    private void showUpdateInfo(@Nullable String info) {
        if (mIsResumed) {
            mView.showUpdateInfo(info);
        }
    }

    private void updateFirmwareVersion(@Nullable String fwVersion) {
        if (mIsResumed) {
            mView.setVersions(AppUtils.getVersion(mContext), fwVersion);
        }
    }

    private void updateCognitoId(@Nullable String id) {
        if (mIsResumed) {
            mView.setCognitoId(id);
        }
    }

    private void updateCategory(@Nullable String category) {
        if (mIsResumed) {
            mView.setCategory(category);
        }
    }

    public void onTriggerHardFaultClicked() {
        if (mDevice != null) {
            mDevice.writeDebugHardFault();
        }
    }

    public void onTriggerAppErrorClicked() {
        if (mDevice != null) {
            mDevice.writeDebugAppError(0);
        }
    }

    /**
     * The read button is disabled while the read runs and is re-enabled only in the success
     * callback, where the bytes go to DiagnosticsDev.
     */
    public void onTriggerPostMortemClicked() {
        if (mDevice == null) {
            return;
        }
        mView.setReadPostMortemEnabled(false);
        mDevice.readPostMortemData()
         .success(new SuccessCallback<byte[]>() {
              @Override
              public void onSuccess(@android.support.annotation.Nullable byte[] postMortem) {
                  mView.setReadPostMortemEnabled(true);
                  DiagnosticsDev.reportPostMortem(mContext, postMortem);
              }
          });
    }

    public void stepsActive(boolean active) {
        mWatch.setStepsActive(active);
    }

    /**
     * True only when a device is cached and reports a connection; DFU mode alone does not count.
     */
    private boolean isConnected() {
        return (mDevice != null && mDevice.isConnected());
    }

    /**
     * Each click stops the test that runs and posts a new LongTimeTestingRunnable to the handler's
     * thread; the test posts itself again through the same handler.
     */
    void onLongTimeTestingClicked() {
        mView.setLongTimeTestingText("Test running...");
        mHandler.removeCallbacks(mLongTimeTestingRunnable);
        mLongTimeTestingRunnable = new LongTimeTestingRunnable(mHandler);
        mHandler.post(mLongTimeTestingRunnable);
    }

    /**
     * With no current login provider, the local sign-out runs at once. Otherwise it runs when the
     * provider reports logoutDone through the listener below.
     */
    public void onDebugLogoutClicked() {
        mLoginProvider = ProviderFactory.getCurrentLoginProvider(mContext);

        if (mLoginProvider == null) {
            doLogout();
            return;
        }

        mLoginProvider.registerLogoutListener(mLogoutListener);
        mLoginProvider.logout();
    }


    /**
     * Removes itself on either outcome; only logoutDone clears the local signed-in flag.
     */
    private final LogoutListener mLogoutListener = new LogoutListener() {
        @Override
        public void logoutDone() {
            mLoginProvider.unregisterLogoutListener(mLogoutListener);
            doLogout();
        }

        @Override
        public void logoutError() {
            mLoginProvider.unregisterLogoutListener(mLogoutListener);
        }
    };

    /**
     * Marks the app signed out through a newly created signin provider and tells the user.
     */
    private void doLogout() {
        ProviderFactory.createSigninProvider().setSignedIn(false);
        mView.showMessage("Logged out");
    }

    /**
     * Implemented by the screen; the presenter reaches widgets only through these methods.
     */
    interface DebugSettingsView {
        void setDfuButtonsEnabled(boolean enable);

        void showFirmwarePicker(int requestCode);

        void goToDeviceInfoScreen();

        void goToDeviceLogsScreen();

        void goToDeviceBluetoothScreen();

        void setConnected(boolean isConnected, boolean isDfuMode);

        void showUpdateInfo(String msg);

        void setRssiButtonText(String text);

        void setBTButtonText(String text);

        void setVersions(String appVersion, String fwVersion);

        void setCognitoId(String cognitoIdentity);

        void setCategory(String category);

        void showMessage(String message);

        void requestReadExternalStoragePermission(int requestCode);

        void setDebugDisconnectStatus(String status);

        void setReadPostMortemEnabled(boolean isEnable);

        void goToRemoteConfigScreen();

        void setLongTimeTestingText(String text);
    }
}
