package com.ixlanor.secondo.screens.dashboard.statusfragments.devicestatus;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixlanor.secondo.R;
import com.ixlanor.secondo.provider.status.internal.devicestatus.battery.DeviceBatteryStatus;
import com.ixlanor.secondo.screens.dashboard.statusfragments.BaseStatusFragment;
import com.ixlanor.watch.WatchProvider;

/**
 * Status card telling that the watch's battery is low, or so low that the watch stops its work.
 */
public class DeviceBatteryStatusFragment extends BaseStatusFragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_status_device_battery, container, false);
        boolean critical = getStatus() instanceof DeviceBatteryStatus
                && ((DeviceBatteryStatus) getStatus()).getBatteryState() == WatchProvider.BatteryState.CRITICAL;
        int text = critical ? R.string.status_battery_critical : R.string.status_battery_low;
        ((TextView) view.findViewById(R.id.battery_status_text)).setText(text);
        return view;
    }
}
