/*
 * Names a watch button press type for display; the class only holds constants and one static
 * helper, and cannot be created.
 */
package com.ixlanor.bluetooth.device;

public final class DeviceUtils {
    /** The press types a watch button reports. */
    public static final int ACTION_SINGLE_PRESS = 1;
    public static final int ACTION_DOUBLE_PRESS = 2;
    public static final int ACTION_TRIPLE_PRESS = 3;
    public static final int ACTION_LONG_PRESS = 4;

    private DeviceUtils() {
    }

    /**
     * Codes 1 to 4 get a fixed name; any other code is shown with its number, e.g. 7 gives "action
     * 7".
     */
    public static String getButtonActionName(int action) {
        switch (action) {
            case ACTION_SINGLE_PRESS:
                return "single press";
            case ACTION_DOUBLE_PRESS:
                return "double press";
            case ACTION_TRIPLE_PRESS:
                return "triple press";
            case ACTION_LONG_PRESS:
                return "long press";
            default:
                return "action " + action;
        }
    }
}
