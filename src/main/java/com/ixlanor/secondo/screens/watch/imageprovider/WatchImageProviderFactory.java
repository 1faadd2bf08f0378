/*
 * Maps a device type code to its image provider: 2 creates the Secondo provider, 3 the Garbo
 * provider, and any other code throws InvalidParameterException.
 */
package com.ixlanor.secondo.screens.watch.imageprovider;

import java.security.InvalidParameterException;

public class WatchImageProviderFactory {

    public WatchImageProvider createWatchImageProvider(int deviceType) {
        switch (deviceType) {
            case 2: // Secondo
                return new WatchImageProviderSecondo();
            case 3: // Garbo
                return new WatchImageProviderGarbo();
            default:
                throw new InvalidParameterException("Not a valid device type.");
        }
    }
}
