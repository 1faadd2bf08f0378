/*
 * Wraps a msgpack Value the watch sent and answers whether a named capability is switched on.
 */
package com.ixlanor.bluetooth.device;

import org.msgpack.value.Value;

import java.util.Map;

/**
 * What the connected watch can do, as it reported it: a map of capability names to flags.
 */
public class CapabilityCenter {
    public static final String VOLUME_UP_DOWN = "volume_up_down";

    private final Map<Value, Value> mCapabilities;

    public CapabilityCenter(Value capabilities) {
        // A null or non-map Value gives an empty map, so every capability then reads as absent.
        mCapabilities = capabilities != null && capabilities.isMapValue() ? capabilities.asMapValue().map() : java.util.Collections.<Value, Value>emptyMap();
    }

    public boolean hasVolumeUpDown() {
        return has(VOLUME_UP_DOWN);
    }

    private boolean has(String name) {
        // Scans the entries in order, and the first string key equal to the name decides. Only a
        // boolean true counts: true gives true, while 1 or "yes" gives false.
        for (Map.Entry<Value, Value> entry : mCapabilities.entrySet()) {
            if (entry.getKey().isStringValue() && name.equals(entry.getKey().asStringValue().asString())) {
                return entry.getValue().isBooleanValue() && entry.getValue().asBooleanValue().getBoolean();
            }
        }
        return false;
    }
}
