/*
 * Contract for a picker row that supplies only the two strings the row displays.
 */
package com.ixlanor.secondo.screens.detailspicker;

/**
 * One choice in a details picker: the line it shows and the smaller line under it.
 */
public interface PickerOption {
    String getDisplayText();

    String getSubText();
}
