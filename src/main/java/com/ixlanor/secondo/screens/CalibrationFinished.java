/*
 * Declares a single no-argument callback, calibrationFinished, for implementers to receive.
 */
package com.ixlanor.secondo.screens;

public interface CalibrationFinished {
    void calibrationFinished();
}
