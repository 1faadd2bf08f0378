/*
 * Holds a single public array of extra app name strings.
 */
package com.ixlanor.firebase.config;

public class ImportantAppsConfig {
    public String[] extraApps;
}
