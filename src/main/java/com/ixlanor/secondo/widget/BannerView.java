/*
 * Shows a banner that holds one of three panels: a spinning "connecting" panel, a "hard to
 * connect" panel with retry and help buttons, or a Bluetooth-off panel with an enable button.
 * show() picks the panel from the type of the StatusModel it gets. For a disconnected status,
 * updateViews() asks the watch and the firmware-update provider which panel fits, and the
 * registered connection listener runs it again on each hard-to-connect event. A retry tap posts a
 * 30-second timer on the shared handler that switches to the hard-to-connect panel, and show()
 * removes any such pending timer.
 */
package com.ixlanor.secondo.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixlanor.bluetooth.device.DeviceConnectionListener;
import com.ixlanor.secondo.R;
import com.ixlanor.secondo.provider.ProviderFactory;
import com.ixlanor.secondo.provider.status.StatusModel;
import com.ixlanor.secondo.provider.status.internal.connection.BluetoothDisabledStatus;
import com.ixlanor.secondo.provider.status.internal.connection.DisconnectedStatus;
import com.ixlanor.secondo.provider.update.WatchDfuProvider;
import com.ixlanor.secondo.screens.dashboard.statusfragments.connection.ConnectFqaActivity;

public class BannerView extends RelativeLayout {
    private static final String TAG = BannerView.class.getName();

    private View mView;
    private ImageView mIconConnect;
    private ImageView mIconFail;
    private TextView mMessageConnect;
    private TextView mMessageFail;
    private TextView mButton_try;
    private TextView mButton_issue;
    private ImageView mBleImageView;
    private TextView mBleTextView;
    private TextView btnEnableBluetooth;
    /**
     * Last status passed to show(), kept with package access.
     */
    StatusModel mStatusModel;

    public BannerView(Context context) {
        super(context);
        initView(context);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @TargetApi(21)
    public BannerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    public void setMainBackground(boolean type) {
    }

    private void initView(Context context) {

        // Inflates banner_layout with this view as its root, so the layout's children are attached
        // here; this must run before the findViewById lookups below, which would otherwise return
        // null.
        mView = View.inflate(context, R.layout.banner_layout, this);

        mIconConnect = findViewById(R.id.icon_connect);
        mIconFail = findViewById(R.id.icon_fail);
        mMessageConnect = findViewById(R.id.message_connect);
        mMessageFail = findViewById(R.id.message_fail);
        mButton_try = findViewById(R.id.button_try);
        mButton_issue = findViewById(R.id.button_issue);
        mBleImageView = findViewById(R.id.icon_open);
        mBleTextView = findViewById(R.id.message_open);

        btnEnableBluetooth = findViewById(R.id.button_open_blutooth);

        // Reads mBleStatus when the button is clicked, not when it is wired. It is null until
        // show() receives a BluetoothDisabledStatus, and it is null again after show() gets a
        // status of neither handled type.
        btnEnableBluetooth.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mBleStatus) {
                    mBleStatus.enableBluetooth();
                } else {
                    Log.d(TAG, "No status object available");
                }
            }
        });

        mButton_try.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the spinner at once, then asks the watch to connect. Removing the earlier
                // callback before posting restarts the 30,000 ms window, so repeated taps keep a
                // single timer, and the last tap decides when the failure panel appears.
                showTryConnectUI();
                ProviderFactory.getWatch().tryHardToConnect();
                handler.removeCallbacks(runnable);
                handler.postDelayed(runnable, 30*1000);
            }
        });

        mButton_issue.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the help screen as a new activity, using this view's context.
                getContext().startActivity(new Intent(getContext(), ConnectFqaActivity.class));
            }
        });
    }

    /**
     * A DisconnectedStatus picks a panel from the watch's current state and listens for later
     * hard-to-connect events. BluetoothDisabledStatus keeps the status so the enable button can
     * use it. Any other status has no panel here (the dashboard shows its card), so the banner hides.
     */
    public void show(StatusModel bleStatus) {
        // The banner is made visible before the type check, and the final branch hides it again
        // through hide().
        setVisibility(VISIBLE);
        mStatusModel = bleStatus;
        // Cancels a pending retry timer so it cannot replace the panel chosen below.
        handler.removeCallbacks(runnable);

        if (mStatusModel instanceof DisconnectedStatus) {
            updateViews();
            // From here on, hard-to-connect events from the watch call updateViews() again.
            ProviderFactory.getWatch().registerDeviceConnectionListener(mConnectionListener);
        } else if (mStatusModel instanceof BluetoothDisabledStatus) {
            mBleStatus = (BluetoothDisabledStatus) mStatusModel;
            // Stops listening so that watch connection events cannot replace the Bluetooth-off
            // panel.
            ProviderFactory.getWatch().unregisterDeviceConnectionListener(mConnectionListener);
            showBleCloseUI();
        } else {
            mBleStatus = null;
            hide();
        }
    }

    public void hide() {
        setVisibility(GONE);
        ProviderFactory.getWatch().unregisterDeviceConnectionListener(mConnectionListener);
    }


    public void showTryConnectUI() {
        // Clearing every panel first leaves only this panel's widgets visible.
        hideAllView();
        mIconConnect.setVisibility(VISIBLE);
        mMessageConnect.setVisibility(VISIBLE);
        startRotate();
    }


    public void showHardToConnectUI() {
        hideAllView();
        mIconFail.setVisibility(VISIBLE);
        mMessageFail.setVisibility(VISIBLE);
        mButton_try.setVisibility(VISIBLE);
        mButton_issue.setVisibility(VISIBLE);
    }


    public void showBleCloseUI() {
        hideAllView();
        mBleImageView.setVisibility(VISIBLE);
        mBleTextView.setVisibility(VISIBLE);
        btnEnableBluetooth.setVisibility(VISIBLE);
    }


    public void startRotate() {
        // Loads the image_rotate animation and makes it linear, so the icon turns at a steady
        // speed instead of easing in and out.
        Animation operatingAnim = AnimationUtils.loadAnimation(getContext(), R.anim.image_rotate);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        if (operatingAnim != null) {
            mIconConnect.startAnimation(operatingAnim);
        }
    }


    public void stopRotate() {
        mIconConnect.clearAnimation();
    }

    /**
     * Hides the widgets of all three panels and stops the spinner, so each show...UI method starts
     * from an empty banner.
     */
    private void hideAllView() {
        mIconConnect.setVisibility(GONE);
        mIconFail.setVisibility(GONE);
        mMessageConnect.setVisibility(GONE);
        mMessageFail.setVisibility(GONE);
        mButton_try.setVisibility(GONE);
        mButton_issue.setVisibility(GONE);
        stopRotate();

        mBleImageView.setVisibility(GONE);
        mBleTextView.setVisibility(GONE);
        btnEnableBluetooth.setVisibility(GONE);
    }



    /**
     * A Handler built without a Looper binds to the thread that creates this view, so the retry
     * timer's runnable runs on that thread.
     */
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            showHardToConnectUI();
        }
    };

    /**
     * Only onHardToConnect acts; the other connection events leave the banner as it is.
     */
    private DeviceConnectionListener mConnectionListener = new DeviceConnectionListener() {
        @Override public void onConnecting() {}

        @Override public void onConnected() {}

        @Override public void onDisconnected() {}

        @Override
        public void onHardToConnect() {
            updateViews();
        }

        @Override public void onEnterDfuMode() {}

        @Override public void onLeaveDfuMode() {}

    };

    /**
     * Bluetooth-off status whose enableBluetooth() the enable button calls.
     */
    private BluetoothDisabledStatus mBleStatus;

    /**
     * Picks a panel only when no firmware update has failed, and otherwise leaves the current
     * panel unchanged. For example, if the watch is not hard to connect and no update failed, it
     * shows the spinning panel.
     */
    private void updateViews() {
        final boolean isHardToConnect = ProviderFactory.getWatch().isHardToConnect();
        if (WatchDfuProvider.getInstance().hasDfuFailed() == false) {
            if (isHardToConnect) {
                showHardToConnectUI();
            } else {
                showTryConnectUI();
            }
        }
    }
}
