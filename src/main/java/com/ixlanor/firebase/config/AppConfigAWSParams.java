/*
 * Carries AWS settings as public fields; the AWSCloudConfig getters return poolId and region,
 * while lambdaType and crashReport have no accessor.
 */
package com.ixlanor.firebase.config;

import com.ixlanor.cloud.amazon.AWSCloudConfig;

public class AppConfigAWSParams implements AWSCloudConfig {
    public String poolId;
    public String lambdaType;
    public boolean crashReport;
    public String region;

    @Override
    public String getPoolId() {
        return poolId;
    }

    @Override
    public String getRegion() {
        return region;
    }
}
