/*
 * Gathers calibration statistics per motor: the summed angle changes applied to each motor, and
 * the total time spent with each motor selected. startCalibrating starts the timer. Each
 * changeMotor call to a different motor charges the elapsed time to the previous motor and
 * restarts the timer. calibrationOff charges the last interval, then resets everything.
 */
package com.ixlanor.secondo.screens.calibration;

import java.util.HashMap;
import java.util.Map;

public class CalibrationAnalytics {

    private final Map<Integer, Integer> mMotorsDeltaMovement = new HashMap<>();
    private final Map<Integer, Long> mMotorsDeltaTime = new HashMap<>();
    /**
     * Starts at 0, so time before the first motor change is charged to motor 0.
     */
    private int mCurrentMotor = 0;
    /**
     * Set by startCalibrating. Until then it is 0, and the first charged interval would be
     * measured from the epoch.
     */
    private long mStartCalibratingMotor;

    public void startCalibrating() {
        mStartCalibratingMotor = System.currentTimeMillis();
    }

    public void makeNewCalibration(int motor, int newCalibrationAngle) {
        checkCalibrationMotor(motor, newCalibrationAngle);
    }

    public void changeMotor(int motor) {
        checkCalibrationTime(motor);
    }

    public void calibrationOff() {
        mMotorsDeltaMovement.clear();

        // Passing -1 makes checkCalibrationTime charge the elapsed time to the current motor,
        // unless the current motor is already -1.
        changeMotor(-1);
        mCurrentMotor = 0;
        mMotorsDeltaTime.clear();
    }


    private void checkCalibrationMotor(int motor, int newCalibrationAngle) {
        if (mMotorsDeltaMovement.containsKey(motor)) {
            // Angles accumulate per motor: +5 then -3 on motor 2 stores 2.
            mMotorsDeltaMovement.put(motor, mMotorsDeltaMovement.get(motor) + newCalibrationAngle);
        } else {
            mMotorsDeltaMovement.put(motor, newCalibrationAngle);
        }
    }

    private void checkCalibrationTime(int motor) {
        // Reselecting the same motor does nothing and the timer keeps running. Example: start at
        // 1000 ms and switch to motor 1 at 4000 ms, so motor 0 is charged 3000 ms.
        if (motor != mCurrentMotor) {
            long timeCalibratingMotor = System.currentTimeMillis() - mStartCalibratingMotor;
            if (mMotorsDeltaTime.containsKey(mCurrentMotor)) {
                mMotorsDeltaTime.put(mCurrentMotor, mMotorsDeltaTime.get(mCurrentMotor) + timeCalibratingMotor);
            } else {
                mMotorsDeltaTime.put(mCurrentMotor, timeCalibratingMotor);
            }
            mStartCalibratingMotor = System.currentTimeMillis();
            mCurrentMotor = motor;
        }
    }
}
