/*
 * Shows a Bluetooth debug screen. It inflates the layout, wires four buttons to
 * DeviceBluetoothPresenter and one more straight to the watch provider, and implements the view
 * interface the presenter uses to set button states and status texts. The presenter is created in
 * onCreate and started with init() only after every widget is bound. It is released in
 * onDestroyView before the base class tears the view down.
 */
package com.ixlanor.secondo.screens.debugsettings;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ixlanor.secondo.R;
import com.ixlanor.secondo.provider.ProviderFactory;
import com.ixlanor.secondo.screens.BaseFragment;

public class DeviceBluetoothFragment extends BaseFragment implements DeviceBluetoothPresenter.DeviceBluetoothView {

    private Button mScanButton;
    private Button mRemoveBondAndScanButton;
    private Button mRefreshAndScanButton;
    private Button mToggleBTButton;

    private TextView mConnectionText;
    private TextView mDeviceText;
    private TextView mBondText;
    private TextView mRefreshText;

    private DeviceBluetoothPresenter mPresenter;

    /**
     * The context argument is unused; each call returns a new fragment.
     */
    public static DeviceBluetoothFragment create(final Context context) {
        return new DeviceBluetoothFragment();
    }

    @NonNull
    @Override
    public String getName() {
        return "Device BT debug";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built once per fragment instance, so it outlives view re-creation; init and release pair
        // up with each created view.
        mPresenter = new DeviceBluetoothPresenter(this, getContext());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_devicebluetooth, container, false);
        mScanButton = root.findViewById(R.id.scan_button);
        mRemoveBondAndScanButton = root.findViewById(R.id.remove_bond_and_scan_button);
        mRefreshAndScanButton = root.findViewById(R.id.refresh_and_scan_button);
        mToggleBTButton = root.findViewById(R.id.toggle_button);

        mConnectionText = root.findViewById(R.id.connection_textView);
        mDeviceText = root.findViewById(R.id.device_textView);
        mBondText = root.findViewById(R.id.bond_textView);
        mRefreshText = root.findViewById(R.id.refresh_textView);

        mScanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.onScanButtonClicked();
            }
        });

        mRemoveBondAndScanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.onRemoveBondAndScanButtonClicked();
            }
        });
        mRefreshAndScanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.onRefreshAndScanButtonClicked();
            }
        });

        mToggleBTButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.onToggleButButtonClicked();
            }
        });

        // This button bypasses the presenter, so no status text is updated by the click itself.
        root.findViewById(R.id.try_hard_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ProviderFactory.getWatch().tryHardToConnect();
            }
        });

        // Called last, so any view method the presenter calls finds its widgets already bound.
        mPresenter.init();

        return root;
    }

    @Override
    public void onDestroyView() {
        // Release comes before the base teardown, mirroring init at the end of onCreateView.
        mPresenter.release();
        super.onDestroyView();
    }

    @Override
    public void enableScanButton(boolean enable) {
        // A dimmed scan, bond or refresh button takes no clicks, so the presenter does not reach
        // for a missing device. The dimmed toggle still takes clicks, as it needs no device.
        mScanButton.setActivated(enable);
        mScanButton.setEnabled(enable);
        mScanButton.setAlpha((enable) ? 1.0f : 0.5f);
    }

    @Override
    public void enableRemoveBondAndScanButton(boolean enable) {
        // Same pattern as the scan button: activated, enabled and full opacity when on, half
        // opacity when off.
        mRemoveBondAndScanButton.setActivated(enable);
        mRemoveBondAndScanButton.setEnabled(enable);
        mRemoveBondAndScanButton.setAlpha((enable) ? 1.0f : 0.5f);
    }

    @Override
    public void enableRefreshAndScanButton(boolean enable) {
        mRefreshAndScanButton.setActivated(enable);
        mRefreshAndScanButton.setEnabled(enable);
        mRefreshAndScanButton.setAlpha((enable) ? 1.0f : 0.5f);
    }

    @Override
    public void enableToggleBTButton(boolean enable) {
        // Only activation and opacity change here; the enabled state is left as it is.
        mToggleBTButton.setActivated(enable);
        mToggleBTButton.setAlpha((enable) ? 1.0f : 0.5f);
    }

    @Override
    public void onStatusChanged(String status) {
        // Each status setter prefixes a fixed label; for example, onBondStatusChanged("none")
        // shows "Bond: none".
        mConnectionText.setText("Status: " + status);
    }

    @Override
    public void onDeviceChanged(String device) {
        mDeviceText.setText("Device: " + device);
    }

    @Override
    public void onBondStatusChanged(String status) {
        mBondText.setText("Bond: " + status);
    }

    @Override
    public void onRefreshStatusChanged(String status) {
        mRefreshText.setText("Refresh: " + status);
    }

}
