package com.ixlanor.firebase.config;

/**
 * Plain holder; unset strings stay null and crashReport defaults to false.
 */
public class AppConfigAWSParams {
    public String poolId;
    public String lambdaType;
    public boolean crashReport;
    public String region;
}
