/*
 * Global mutable switch that picks one of two background colors for the connection banners.
 */
package com.ixlanor.secondo.screens.dashboard.statusfragments.connection;

public class BannerConfig {

	public static boolean isDarkBackground = true;

}
