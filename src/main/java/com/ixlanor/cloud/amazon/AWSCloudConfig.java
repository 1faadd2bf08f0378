/*
 * Supplies the identity pool id and region for AWS access.
 */
package com.ixlanor.cloud.amazon;

/**
 * Which AWS identity pool, in which region, the cloud uses.
 */
public interface AWSCloudConfig {
    String getPoolId();

    String getRegion();
}
