/*
 * Hardware test screen that forwards each test button to a DebugTestingPresenter and shows the
 * status strings the presenter sends back on those same buttons. The presenter is built in
 * onCreate, before any view exists. Its first setter call comes from onStart, after onCreateView
 * has bound the buttons. While resumed, the fragment also holds the watch's button focus and
 * briefly highlights one of two label views whenever a physical watch button is pressed.
 */
package com.ixlanor.secondo.screens.debugtesting;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ixlanor.bluetooth.device.DeviceUtils;
import com.ixlanor.secondo.R;
import com.ixlanor.secondo.provider.ProviderFactory;
import com.ixlanor.secondo.screens.BaseFragment;
import com.ixlanor.watch.WatchButtonListener;

public class DebugTestingFragment extends BaseFragment implements DebugTestingPresenter.DebugTestingView, WatchButtonListener {

    /**
     * Created once per fragment instance in onCreate and kept for its lifetime, so toggle state
     * such as the perpetual and speedup flags survives view recreation.
     */
    private DebugTestingPresenter mPresenter;
    private Button                mCoilButton;
    private Button                mTestVibrator;
    private Button                mTestMovementButton;
    private Button                mTestRssiButton;
    private Button                mTestFcteButton;
    private Button                mTestPerpetualButton;
    private Button                mTestTimeSpeedup;
    /**
     * Display-only labels for the watch's top and bottom buttons; they get no click listener and
     * change only in onButtonClicked.
     */
    private Button                mButtonTopTestView;
    private Button                mButtonBottomTestView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new DebugTestingPresenter(this, getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_debugtesting, container, false);
        mCoilButton = (Button) view.findViewById(R.id.test_coil_button);
        mTestVibrator = (Button) view.findViewById(R.id.test_vibrator);
        mTestMovementButton = (Button) view.findViewById(R.id.test_movement);
        mTestRssiButton = (Button) view.findViewById(R.id.test_rssi);
        mTestFcteButton = (Button) view.findViewById(R.id.test_fcte);
        mTestPerpetualButton = (Button) view.findViewById(R.id.test_perpetual);
        mTestTimeSpeedup = (Button) view.findViewById(R.id.test_time_speedup);

        // Each button only forwards the click to the presenter, which reports back through the
        // matching DebugTestingView setter and so relabels the same button.
        mCoilButton.setOnClickListener(view14 -> mPresenter.onTestCoilClicked());
        mTestVibrator.setOnClickListener(view13 -> mPresenter.onTestVibratorClicked());
        mTestMovementButton.setOnClickListener(view12 -> mPresenter.onTestMovementClicked());
        mTestRssiButton.setOnClickListener(view1 -> mPresenter.onTestRssiClicked());
        mTestFcteButton.setOnClickListener(view1 -> mPresenter.onTestFcteClicked());
        mTestPerpetualButton.setOnClickListener(view1 -> mPresenter.onTestPerpetualBackAndForthClicked());
        mTestTimeSpeedup.setOnClickListener(view1 -> mPresenter.onTestTimeSpeedupClicked());

        mButtonTopTestView = (Button) view.findViewById(R.id.top_button);
        mButtonBottomTestView = (Button) view.findViewById(R.id.bottom_button);

        return view;
    }

    @Override
    public String getName() {
        return "DebugTesting";
    }

    @Override
    public void onStart() {
        super.onStart();
        mPresenter.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Taking button focus here and releasing it in onPause means watch button presses reach
        // onButtonClicked only while this screen is in the foreground.
        ProviderFactory.getWatch().registerButtonFocus(this);
    }

    @Override
    public void onPause() {
        // Released before super.onPause so no button event is delivered to a screen that is
        // already leaving the foreground.
        ProviderFactory.getWatch().unregisterButtonFocus(this);
        super.onPause();
    }

    @Override
    public void setCoilStatus(String coilStatus) {
        mCoilButton.setText(coilStatus);
    }

    @Override
    public void setVibratorStatus(String vibratorStatus) {
        mTestVibrator.setText(vibratorStatus);
    }

    @Override
    public void setRssiStatus(String status) {
        mTestRssiButton.setText(status);
    }

    @Override
    public void setFcteStatus(String status) {
        mTestFcteButton.setText(status);
    }

    @Override
    public void setPerpetualStatus(String status) {
        mTestPerpetualButton.setText(status);
    }

    @Override
    public void setTimeSpeedup(String status) {
        mTestTimeSpeedup.setText(status);
    }

    @Override
    public void setMovementTestStatus(String status) {
        mTestMovementButton.setText(status);
    }

    @Override
    protected boolean accessEvenIfDisconnected() {
        return true;
    }

    @Override
    public void onButtonClicked(int slot, int action) {
        TextView current;
        // new Handler() binds to the calling thread's Looper, so this callback has to run on a
        // thread that has one, such as the main thread.
        Handler handler = new Handler();

        switch (slot) {
            case 4: current = mButtonTopTestView;
                break;
            case 5: current = mButtonBottomTestView;
                break;
            default: return; //  Buttons slots are 4,5 for topButton and bottomButton respectively
        }

        final TextView finalCurrent = current;

        // Fully opaque green marks the press, and the action's name is appended after a colon.
        finalCurrent.setBackgroundColor(0xFF00FF00);
        finalCurrent.setText(finalCurrent.getText() + ": " + DeviceUtils.getButtonActionName(action));

        handler.postDelayed(new Runnable() { // resets status
            @Override
            public void run() {
                finalCurrent.setBackgroundColor(0x00000000);
                // Cuts the text back to everything up to and including its first colon, e.g. "Top:
                // X" becomes "Top:"; a second press before the 750 ms reset gives "Top:: Y", which
                // the reset also restores to "Top:".
                finalCurrent.setText(finalCurrent.getText().toString().substring(0, finalCurrent.getText().toString().indexOf(":") + 1));
            }
        }, 750);
    }

    public static DebugTestingFragment newInstance() {
        return new DebugTestingFragment();
    }
}
