/*
 * Activity that shows nearby Bluetooth devices in a list and a prompt for turning Bluetooth on,
 * leaving the decisions to AddDevicePresenter. The presenter calls back through the DeviceView
 * methods to add or clear rows, show or hide the prompt, and close the screen. onCreate wires the
 * views and builds the presenter last. onResume and onPause pass through to the presenter so that
 * scanning and the state receiver run only while the screen is visible.
 */
package com.ixlanor.secondo.screens.bluetooth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ixlanor.bluetooth.gatt.GattDevice;
import com.ixlanor.secondo.R;
import com.ixlanor.secondo.screens.BaseActivity;

public class AddDeviceActivity extends BaseActivity implements AddDevicePresenter.DeviceView {
    private ArrayAdapter<GattDevice> mDeviceAdapter;
    private AddDevicePresenter mAddDevicePresenter;
    private LinearLayout mEnableBluetoothLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_device);
        // simple_list_item_1 shows a single text line, so each row displays the GattDevice's
        // toString().
        mDeviceAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ListView deviceListView = (ListView) findViewById(R.id.deviceList);
        deviceListView.setAdapter(mDeviceAdapter);
        deviceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicks only arrive after onCreate has returned, and by then mAddDevicePresenter
                // has been assigned at the end of onCreate.
                mAddDevicePresenter.selectDevice(mDeviceAdapter.getItem(position));
            }
        });
        Button enableBluetoothButton = (Button) findViewById(R.id.enableBluetooth);
        enableBluetoothButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAddDevicePresenter.enableBluetooth();
            }
        });
        mEnableBluetoothLayout = (LinearLayout) findViewById(R.id.enableBluetoothLayout);

        // The activity is passed twice: as the Activity used for permissions and receiver
        // registration, and as the DeviceView that receives callbacks.
        mAddDevicePresenter = new AddDevicePresenter(this, this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The presenter ignores any request code other than its own.
        mAddDevicePresenter.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // resume starts scanning and registers the state receiver, and pause reverses both, so the
        // two calls must stay paired.
        mAddDevicePresenter.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mAddDevicePresenter.pause();
    }

    @Override
    public void addDevice(GattDevice gattDevice) {
        mDeviceAdapter.add(gattDevice);
    }

    @Override
    public void enableBT() {
        // enableBT means show the prompt asking the user to turn Bluetooth on; it does not mean
        // Bluetooth is on.
        mEnableBluetoothLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void disableBT() {
        mEnableBluetoothLayout.setVisibility(View.GONE);
    }

    @Override
    public void clearDevices() {
        // Called when Bluetooth goes off, together with the presenter clearing its own set of seen
        // devices.
        mDeviceAdapter.clear();
    }

    @Override
    public void close() {
        finish();
    }

    /**
     * Convenience launcher; any Context can start this screen.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AddDeviceActivity.class);
        context.startActivity(intent);
    }
}
