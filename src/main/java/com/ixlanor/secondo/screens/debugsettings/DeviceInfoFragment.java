/*
 * Shows the watch's device information as sorted text on a debug screen. onCreateView inflates the
 * layout and keeps its TextView, which onResume then fills: each resume shows a loading message,
 * asks the watch provider for the information, and replaces the text with one "key: value" line
 * per entry on success or with an error message on failure.
 */
package com.ixlanor.secondo.screens.debugsettings;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixlanor.future.FailCallback;
import com.ixlanor.future.SuccessCallback;
import com.ixlanor.secondo.R;
import com.ixlanor.secondo.provider.ProviderFactory;
import com.ixlanor.secondo.screens.BaseFragment;

import java.util.Map;
import java.util.TreeMap;

/**
 * Debug screen listing what the watch tells about itself, one line a key.
 */
public class DeviceInfoFragment extends BaseFragment {
    private TextView mText;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_remoteconfig, container, false);
        mText = (TextView) view.findViewById(R.id.remoteconfig_text);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        mText.setText(R.string.device_info_loading);
        ProviderFactory.getWatch().getDeviceInformation().success(new SuccessCallback<Map<String, String>>() {
            @Override
            public void onSuccess(Map<String, String> info) {
                StringBuilder text = new StringBuilder();
                // Copying into a TreeMap orders the lines by key, e.g. {serial=A1, battery=80}
                // prints "battery: 80" before "serial: A1", each line ending in a newline.
                for (Map.Entry<String, String> entry : new TreeMap<>(info).entrySet()) {
                    text.append(entry.getKey()).append(": ").append(entry.getValue()).append('\n');
                }
                mText.setText(text);
            }
        }).fail(new FailCallback() {
            @Override
            public void onFail(Throwable error) {
                // The error's message is passed as a format argument to the unavailable string.
                mText.setText(mText.getContext().getString(R.string.device_info_unavailable, error.getMessage()));
            }
        });
    }

    @Override
    public String getName() {
        return "DeviceInfo";
    }

    public static DeviceInfoFragment create(Context context) {
        return new DeviceInfoFragment();
    }
}
