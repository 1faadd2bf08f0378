/*
 * Shows the watch's UART dump as text on a debug screen, reloading it each time the fragment
 * resumes. update reads the dump asynchronously and shows percentage progress while it loads. The
 * mIsResumed flag, set in onResume and cleared in onPause, keeps a result or failure that arrives
 * late from being written after the screen is paused.
 */
package com.ixlanor.secondo.screens.debugsettings;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixlanor.bluetooth.device.WatchDevice;
import com.ixlanor.bluetooth.device.WatchDeviceInterface;
import com.ixlanor.future.FailCallback;
import com.ixlanor.future.Future;
import com.ixlanor.future.SuccessCallback;
import com.ixlanor.secondo.R;
import com.ixlanor.secondo.provider.ProviderFactory;
import com.ixlanor.secondo.screens.BaseFragment;

public class DeviceLogsFragment extends BaseFragment {

    private TextView mLogsText;
    /**
     * True between onResume and onPause; update and the result callbacks check it before touching
     * the text.
     */
    private boolean mIsResumed;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_devicelogs, container, false);
        mLogsText = (TextView) view.findViewById(R.id.device_logs_text);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        mIsResumed = true;
        mLogsText.setText("Loading...");
        update();
    }

    @Override
    public void onPause() {
        mIsResumed = false;
        super.onPause();
    }

    private void update() {
        if (mIsResumed) {
            final WatchDevice device = ProviderFactory.getWatch().getDevice();
            if (device == null) {
                mLogsText.setText("No device");
            } else {
                mLogsText.setText("Loading...");
                Future<byte[]> uartDump = device.readUartDumpData(new WatchDeviceInterface.ProgressCallback() {
                    @Override
                    public void onProgress(int status, int maxStatus) {
                        // Integer percent, e.g. status 3 of maxStatus 12 gives 3*100/12 = 25%;
                        // multiplying before dividing keeps fractions below one from truncating to
                        // zero.
                        mLogsText.setText("Loading... " + (status * 100 / maxStatus) + "%");
                    }
                });
                uartDump.success(new SuccessCallback<byte[]>() {
                    @Override
                    public void onSuccess(byte[] result) {
                        if (mIsResumed) {
                            // The bytes are decoded with the platform default charset.
                            mLogsText.setText(new String(result));
                        }
                    }
                }).fail(new FailCallback() {
                    @Override
                    public void onFail(Throwable error) {
                        if (mIsResumed) {
                            mLogsText.setText("Failed to get logs");
                        }
                    }
                });
            }
        }
    }

    @Override
    public String getName() {
        return "DeviceLogs";
    }

    @Override
    public String getFeaturePathName() {
        return getString(R.string.feature_path_settings);
    }

    public static DeviceLogsFragment create(Context context) {
        return new DeviceLogsFragment();
    }
}
