/*
 * Shows the low-battery card and picks its wording from the current status. While the card is
 * resumed it listens to the status provider. Each change re-reads getStatus and sets the critical
 * or the low string, so the card changes its wording as the battery drops without being rebuilt.
 */
package com.ixlanor.secondo.screens.dashboard.statusfragments.devicestatus;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixlanor.secondo.R;
import com.ixlanor.secondo.provider.ProviderFactory;
import com.ixlanor.secondo.provider.status.StatusChangeListener;
import com.ixlanor.secondo.provider.status.internal.devicestatus.battery.DeviceBatteryStatus;
import com.ixlanor.secondo.screens.dashboard.statusfragments.BaseStatusFragment;
import com.ixlanor.watch.WatchProvider;

/**
 * Status card telling that the watch's battery is low, or so low that the watch stops its work.
 * The status stays while the battery goes from low to critical, so the card follows it.
 */
public class DeviceBatteryStatusFragment extends BaseStatusFragment implements StatusChangeListener {
    private TextView mText;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_status_device_battery, container, false);
        mText = (TextView) view.findViewById(R.id.battery_status_text);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration is paired with the unregister in onPause. The call just after it fills the
        // text at once, since no change may ever arrive. onCreateView has already set mText by
        // this point.
        ProviderFactory.getStatusProvider().registerListener(this);
        onStatusChanged();
    }

    @Override
    public void onPause() {
        super.onPause();
        ProviderFactory.getStatusProvider().unregisterListener(this);
    }

    @Override
    public void onStatusChanged() {
        // A status that is not a DeviceBatteryStatus, or one whose state is anything but CRITICAL,
        // gets the low text.
        boolean critical = getStatus() instanceof DeviceBatteryStatus
                && ((DeviceBatteryStatus) getStatus()).getBatteryState() == WatchProvider.BatteryState.CRITICAL;
        mText.setText(critical ? R.string.status_battery_critical : R.string.status_battery_low);
    }
}
