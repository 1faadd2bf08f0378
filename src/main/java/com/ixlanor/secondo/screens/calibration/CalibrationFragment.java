/*
 * Drives the watch's calibration mode from six buttons. onResume switches the watch into mode 22,
 * the hand buttons pick which motor later steps move, and the arrow buttons each send one
 * predefined stepper move. Done writes the watch's complication modes back, sets its time and
 * tells the activity. Analytics record each phase.
 */
package com.ixlanor.secondo.screens.calibration;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixlanor.bluetooth.device.WatchDevice;
import com.ixlanor.secondo.R;
import com.ixlanor.secondo.provider.ProviderFactory;
import com.ixlanor.secondo.screens.BaseFragment;
import com.ixlanor.secondo.screens.CalibrationFinished;
import com.ixlanor.watch.WatchDeviceSupport;

/**
 * Sets the hands right: with the watch in calibration mode, the user picks a hand and steps it
 * back or forward until it points at twelve. When done the watch shows the time again.
 */
public class CalibrationFragment extends BaseFragment {
    /** Mode 22 is CALIBRATE in the complication tester. */
    static final int COMPLICATION_MODE_CALIBRATE = 22;
    /**
     * Motor indices sent as the first argument of writeStepperExecPredef.
     */
    public static final int MOTOR_HOUR = 0;
    public static final int MOTOR_MINUTE = 1;
    public static final int MOTOR_COMPLICATION = 2;

    private final CalibrationAnalytics mAnalytics = new CalibrationAnalytics();
    /**
     * The hour hand stays selected until another hand button is tapped.
     */
    private int mMotor = MOTOR_HOUR;

    public static CalibrationFragment newInstance() {
        return new CalibrationFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_calibration, container, false);
        // Watches without a complication hide its button, though the listener is still set on it.
        view.findViewById(R.id.calibration_complication)
                .setVisibility(WatchDeviceSupport.hasComplication(ProviderFactory.getWatch().getDeviceType()) ? View.VISIBLE : View.GONE);
        View.OnClickListener onClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.calibration_hour:
                        selectMotor(MOTOR_HOUR);
                        break;
                    case R.id.calibration_minute:
                        selectMotor(MOTOR_MINUTE);
                        break;
                    case R.id.calibration_complication:
                        selectMotor(MOTOR_COMPLICATION);
                        break;
                    case R.id.calibration_back:
                        step(-1);
                        break;
                    case R.id.calibration_forward:
                        step(1);
                        break;
                    // The only other id given this listener is the done button.
                    default:
                        finishCalibration();
                        break;
                }
            }
        };
        for (int id : new int[]{R.id.calibration_hour, R.id.calibration_minute, R.id.calibration_complication,
                R.id.calibration_back, R.id.calibration_forward, R.id.calibration_done}) {
            view.findViewById(id).setOnClickListener(onClick);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        WatchDevice device = ProviderFactory.getWatch().getDevice();
        // With no device the mode write is skipped, but analytics still start.
        if (device != null) {
            device.writeComplicationMode(COMPLICATION_MODE_CALIBRATE, COMPLICATION_MODE_CALIBRATE);
        }
        mAnalytics.startCalibrating();
    }

    private void selectMotor(int motor) {
        mAnalytics.changeMotor(motor);
        mMotor = motor;
    }

    private void step(int direction) {
        WatchDevice device = ProviderFactory.getWatch().getDevice();
        // Without a connected device a tap does nothing, and no analytics are recorded.
        if (device != null && device.isConnected()) {
            // Any positive direction sends 1 in the third argument and anything else sends 0, so
            // back gives 0 and forward gives 1.
            device.writeStepperExecPredef(mMotor, 0, direction > 0 ? 1 : 0, 1);
            mAnalytics.makeNewCalibration(mMotor, direction);
        }
    }

    private void finishCalibration() {
        mAnalytics.calibrationOff();
        // The stored complication modes are written over the calibration mode, then the time is
        // set, then the activity is told; the activity must implement CalibrationFinished.
        ProviderFactory.getWatch().writeComplicationModes();
        ProviderFactory.getWatch().setDeviceTime();
        ((CalibrationFinished) getActivity()).calibrationFinished();
    }

    @Override
    public String getName() {
        return "Calibration";
    }
}
