/*
 * Converts a crash report held in a msgpack map into a CrashStatus that carries the given type and
 * hardware reason, a register set and app info. Each field is copied only when its key is present,
 * so absent keys simply leave that setter uncalled.
 */
package com.ixlanor.bluetooth.device;

import java.util.Map;

import org.msgpack.value.Value;

public class CrashStatusParser {

    /**
     * Private so the class is used only through its static parser.
     */
    private CrashStatusParser() {

    }

    public static CrashStatus parseCrash(final String type, final int hwreason, Map<String, Value> crashInfo) {
        CrashStatus crashStatus = new CrashStatus();
        crashStatus.setType(type);
        crashStatus.setHWReason(hwreason);

        // Registers and AppInfo are attached before filling, so both are set even when the map
        // holds none of their keys.
        CrashStatus.Registers registers = new CrashStatus.Registers();
        crashStatus.setRegisters(registers);

        // asIntegerValue throws if the value is not a msgpack integer, and asInt throws if it does
        // not fit in an int.
        Value value = crashInfo.get("r0");
        if (value != null) registers.setR0(value.asIntegerValue().asInt());

        value = crashInfo.get("r1");
        if (value != null) registers.setR1(value.asIntegerValue().asInt());

        value = crashInfo.get("r3");
        if (value != null) registers.setR3(value.asIntegerValue().asInt());

        value = crashInfo.get("r12");
        if (value != null) registers.setR12(value.asIntegerValue().asInt());

        value = crashInfo.get("sp");
        if (value != null) registers.setSp(value.asIntegerValue().asInt());

        value = crashInfo.get("lr");
        if (value != null) registers.setLr(value.asIntegerValue().asInt());

        value = crashInfo.get("pc");
        if (value != null) registers.setPc(value.asIntegerValue().asInt());

        value = crashInfo.get("psr");
        if (value != null) registers.setPsr(value.asIntegerValue().asInt());

        CrashStatus.AppInfo appInfo = new CrashStatus.AppInfo();
        crashStatus.setAppInfo(appInfo);

        value = crashInfo.get("file_name");
        if (value != null) appInfo.setFilename(value.asStringValue().toString());

        value = crashInfo.get("line_number");
        if (value != null) appInfo.setLineNumber(value.asIntegerValue().asInt());

        value = crashInfo.get("error_code");
        // Read as a long, unlike the other integer fields.
        if (value != null) appInfo.setErrorCode(value.asIntegerValue().asLong());

        // The same "sp" entry already copied into the registers is also copied into the app info.
        value = crashInfo.get("sp");
        if (value != null) appInfo.setSp(value.asIntegerValue().asInt());

        return crashStatus;
    }
}
