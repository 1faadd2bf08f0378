/*
 * Plain holder filled through setters. The crash type and hardware reason sit on the outer object,
 * register values in Registers and the firmware location in AppInfo; nothing checks or converts
 * the values.
 */
package com.ixlanor.bluetooth.device;

/**
 * What the watch reported about a crash: its type ("id_apperror" for an application error, else a
 * hard fault), the hardware reason, the registers and where in the firmware it happened.
 */
public class CrashStatus {
    /**
     * Starts empty rather than null, so getType returns a string unless setType is given null.
     */
    private String type = "";
    /**
     * Has a setter but no getter.
     */
    private int hwReason;
    /**
     * Both start as empty objects, so the getters never return null unless a setter is given null.
     */
    private Registers registers = new Registers();
    private AppInfo appInfo = new AppInfo();

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setHWReason(int hwReason) {
        this.hwReason = hwReason;
    }

    public Registers getRegisters() {
        return registers;
    }

    public void setRegisters(Registers registers) {
        this.registers = registers;
    }

    public AppInfo getAppInfo() {
        return appInfo;
    }

    public void setAppInfo(AppInfo appInfo) {
        this.appInfo = appInfo;
    }

    /**
     * Register values as ints; of them only lr and pc can be read back.
     */
    public static class Registers {
        private int r0;
        private int r1;
        private int r3;
        private int r12;
        private int sp;
        private int lr;
        private int pc;
        private int psr;

        public void setR0(int r0) { this.r0 = r0; }
        public void setR1(int r1) { this.r1 = r1; }
        public void setR3(int r3) { this.r3 = r3; }
        public void setR12(int r12) { this.r12 = r12; }
        public void setSp(int sp) { this.sp = sp; }
        public void setLr(int lr) { this.lr = lr; }
        public int getLr() { return lr; }
        public void setPc(int pc) { this.pc = pc; }
        public int getPc() { return pc; }
        public void setPsr(int psr) { this.psr = psr; }
    }

    /**
     * Location of an application error: file name, line and error code, plus a stack pointer that
     * can only be set.
     */
    public static class AppInfo {
        private String filename = "";
        private int lineNumber;
        private long errorCode;
        private int sp;

        public String getFilename() { return filename; }
        public void setFilename(String filename) { this.filename = filename; }
        public int getLineNumber() { return lineNumber; }
        public void setLineNumber(int lineNumber) { this.lineNumber = lineNumber; }
        public long getErrorCode() { return errorCode; }
        public void setErrorCode(long errorCode) { this.errorCode = errorCode; }
        public void setSp(int sp) { this.sp = sp; }
    }
}
