/*
 * Receives analytics events dispatched by AnalyticsFeatureProvider.
 */
package com.ixlanor.secondo.provider;

public interface AnalyticsListener {

    void onFeatureChanged(String feature, boolean enabled);
    void onAction(String action);
    void onPageCreated(String tag);
    void onNewsletter(String mail);
}
