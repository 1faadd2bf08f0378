/*
 * Holds one Bluetooth switch, useRefreshServices, as a public config field.
 */
package com.ixlanor.firebase.config;

public class AppBluetoothConfig {
    @SuppressWarnings("SpellCheckingInspection")
    public boolean useRefreshServices;
}
