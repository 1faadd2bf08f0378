/*
 * Response struct with an int iRetCode at tag 0, a list of HealthDayState at tag 1, an int
 * iRemains at tag 2, a long lLastDay at tag 3 and a nested TotalStepRecord at tag 4. writeTo
 * always writes the three primitives and skips a null list or record. readFrom reads tags 0 to 4
 * in order. The list and the record are read through static templates that are built on first use
 * and shared by all instances.
 */
package TRom;

public final class GetHealthStateRsp extends com.qq.taf.jce.JceStruct implements Cloneable {

    public GetHealthStateRsp() {
    }

    public GetHealthStateRsp(int iRetCode, java.util.ArrayList<HealthDayState> vtStates, int iRemains, long lLastDay, TotalStepRecord stStepRecord) {
        this.iRetCode = iRetCode;
        this.vtStates = vtStates;
        this.iRemains = iRemains;
        this.lLastDay = lLastDay;
        this.stStepRecord = stStepRecord;
    }

    public String className() {
        return "TRom.GetHealthStateRsp";
    }

    public String fullClassName() {
        return "TRom.GetHealthStateRsp";
    }

    public int getIRetCode() {
        return iRetCode;
    }

    public void setIRetCode(int iRetCode) {
        this.iRetCode = iRetCode;
    }

    public java.util.ArrayList<HealthDayState> getVtStates() {
        return vtStates;
    }

    public void setVtStates(java.util.ArrayList<HealthDayState> vtStates) {
        this.vtStates = vtStates;
    }

    public int getIRemains() {
        return iRemains;
    }

    public void setIRemains(int iRemains) {
        this.iRemains = iRemains;
    }

    public long getLLastDay() {
        return lLastDay;
    }

    public void setLLastDay(long lLastDay) {
        this.lLastDay = lLastDay;
    }

    public TotalStepRecord getStStepRecord() {
        return stStepRecord;
    }

    public void setStStepRecord(TotalStepRecord stStepRecord) {
        this.stStepRecord = stStepRecord;
    }

    public int iRetCode = 0;
    public java.util.ArrayList<HealthDayState> vtStates = null;
    public int iRemains = 0;
    public long lLastDay = 0;
    public TotalStepRecord stStepRecord = null;

    /**
     * Compares all five fields, the list and the record through JceUtil.equals; only null gives
     * false, and a different type throws ClassCastException at the cast.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        GetHealthStateRsp t = (GetHealthStateRsp) o;
        return (com.qq.taf.jce.JceUtil.equals(this.iRetCode, t.iRetCode))
                && (com.qq.taf.jce.JceUtil.equals(this.vtStates, t.vtStates))
                && (com.qq.taf.jce.JceUtil.equals(this.iRemains, t.iRemains))
                && (com.qq.taf.jce.JceUtil.equals(this.lLastDay, t.lLastDay))
                && (com.qq.taf.jce.JceUtil.equals(this.stStepRecord, t.stStepRecord));
    }

    /**
     * Every instance hashes to 0, and each call prints a stack trace.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    /**
     * Shallow: the clone shares the same vtStates list and TotalStepRecord, so a state added to
     * the list through one object is seen by the other.
     */
    public java.lang.Object clone() {
        java.lang.Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false;
        }
        return o;
    }

    /**
     * Tags 0, 2 and 3 are always written; tags 1 and 4 are written only when non-null, so an unset
     * list or record is absent from the output.
     */
    public void writeTo(com.qq.taf.jce.JceOutputStream _os) {
        _os.write(this.iRetCode, 0);
        if (null != this.vtStates) {
            _os.write(this.vtStates, 1);
        }
        _os.write(this.iRemains, 2);
        _os.write(this.lLastDay, 3);
        if (null != this.stStepRecord) {
            _os.write(this.stStepRecord, 4);
        }
    }

    static int cache_iRetCode;
    static java.util.ArrayList<HealthDayState> cache_vtStates;
    static TotalStepRecord cache_stStepRecord;

    public void readFrom(com.qq.taf.jce.JceInputStream _is) {
        // iRetCode is read first, passing its current value, which is 0 on a fresh object.
        this.iRetCode = _is.read(this.iRetCode, 0, false);
        // The template list holds exactly one HealthDayState instance; it is built only on the
        // first call and then reused.
        if (null == cache_vtStates) {
            cache_vtStates = new java.util.ArrayList<>();
            HealthDayState stateTemplate = new HealthDayState();
            cache_vtStates.add(stateTemplate);
        }
        // The cast checks only the raw ArrayList type at run time, not the element type.
        this.vtStates = (java.util.ArrayList<HealthDayState>) _is.read(cache_vtStates, 1, false);
        this.iRemains = _is.read(this.iRemains, 2, false);
        this.lLastDay = _is.read(this.lLastDay, 3, false);
        if (null == cache_stStepRecord) {
            cache_stStepRecord = new TotalStepRecord();
        }
        this.stStepRecord = (TotalStepRecord) _is.read(cache_stStepRecord, 4, false);
    }

    public void display(StringBuilder _os, int _level) {
        com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
        _ds.display(this.iRetCode, "iRetCode");
        _ds.display(this.vtStates, "vtStates");
        _ds.display(this.iRemains, "iRemains");
        _ds.display(this.lLastDay, "lLastDay");
        _ds.display(this.stStepRecord, "stStepRecord");
    }

    /**
     * Passes true for every field except the last, stStepRecord.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
        _ds.displaySimple(this.iRetCode, true);
        _ds.displaySimple(this.vtStates, true);
        _ds.displaySimple(this.iRemains, true);
        _ds.displaySimple(this.lLastDay, true);
        _ds.displaySimple(this.stStepRecord, false);
    }

}
