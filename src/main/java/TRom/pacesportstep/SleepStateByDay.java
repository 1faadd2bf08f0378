/*
 * Holds one day's sleep summary as a JCE struct. It records total, deep, light and wake durations,
 * the start and stop times of the night's sleep, and an optional list of per-point sleep values.
 * writeTo and readFrom bind these fields to tags 0 to 6, and those numbers define the wire format,
 * so both methods must keep the same mapping whenever fields are added or reordered. All tags are
 * optional on decode, and the list is read through a lazily built static template shared by every
 * instance. display and displaySimple output the same seven fields in tag order for logs.
 */
package TRom.pacesportstep;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 * 睡眠统计结果
 */
public final class SleepStateByDay extends JceStruct implements Cloneable {

    /**
     * 当天睡眠时长
     */
    public long lSleepDuration = 0;

    /**
     * 当天深睡眠时长
     */
    public long lDeepSleepDuration = 0;

    /**
     * 当天浅睡眠时长
     */
    public long lLightSleepDuration = 0;

    /**
     * 当天整夜睡眠开始的时间
     */
    public long lStartSleepTime = 0;

    /**
     * 当天整夜睡眠结束时间
     */
    public long lStopSleepTime = 0;

    /**
     * 当天清醒的时长
     */
    public long lWakeDuration = 0;

    /**
     * 当天睡眠数据
     */
    public ArrayList<Integer> vSleepPoints = null;
    
    public String className() {
        return "TRom.SleepStateByDay";
    }

    public String fullClassName() {
        return "TRom.SleepStateByDay";
    }


    /**
     * Leaves every long at 0 and vSleepPoints null, which writeTo then treats as absent.
     */
    public SleepStateByDay() {
    }

    /**
     * The list reference is stored as given, not copied, so later changes to the caller's list
     * show through this object.
     */
    public SleepStateByDay(long lSleepDuration, long lDeepSleepDuration, 
                           long lLightSleepDuration, long lStartSleepTime, 
                           long lStopSleepTime, long lWakeDuration, 
                           ArrayList<Integer> vSleepPoints) {
        this.lSleepDuration = lSleepDuration;
        this.lDeepSleepDuration = lDeepSleepDuration;
        this.lLightSleepDuration = lLightSleepDuration;
        this.lStartSleepTime = lStartSleepTime;
        this.lStopSleepTime = lStopSleepTime;
        this.lWakeDuration = lWakeDuration;
        this.vSleepPoints = vSleepPoints;
    }

    public long getLSleepDuration() {
        return lSleepDuration;
    }

    public void setLSleepDuration(long lSleepDuration) {
        this.lSleepDuration = lSleepDuration;
    }

    public long getLDeepSleepDuration() {
        return lDeepSleepDuration;
    }

    public void setLDeepSleepDuration(long lDeepSleepDuration) {
        this.lDeepSleepDuration = lDeepSleepDuration;
    }

    public long getLLightSleepDuration() {
        return lLightSleepDuration;
    }

    public void setLLightSleepDuration(long lLightSleepDuration) {
        this.lLightSleepDuration = lLightSleepDuration;
    }

    public long getLStartSleepTime() {
        return lStartSleepTime;
    }

    public void setLStartSleepTime(long lStartSleepTime) {
        this.lStartSleepTime = lStartSleepTime;
    }

    public long getLStopSleepTime() {
        return lStopSleepTime;
    }

    public void setLStopSleepTime(long lStopSleepTime) {
        this.lStopSleepTime = lStopSleepTime;
    }

    public long getLWakeDuration() {
        return lWakeDuration;
    }

    public void setLWakeDuration(long lWakeDuration) {
        this.lWakeDuration = lWakeDuration;
    }

    public ArrayList<Integer> getVSleepPoints() {
        return vSleepPoints;
    }

    public void setVSleepPoints(ArrayList<Integer> vSleepPoints) {
        this.vSleepPoints = vSleepPoints;
    }

    /**
     * Compares all seven fields, the list through ArrayList equality, which needs the same length
     * and equal values in the same order; null gives false and other arguments are cast without a
     * type check.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }

        SleepStateByDay t = (SleepStateByDay) o;
        return (JceUtil.equals(this.lSleepDuration, t.lSleepDuration))
                && (JceUtil.equals(this.lDeepSleepDuration, t.lDeepSleepDuration))
                && (JceUtil.equals(this.lLightSleepDuration, t.lLightSleepDuration))
                && (JceUtil.equals(this.lStartSleepTime, t.lStartSleepTime))
                && (JceUtil.equals(this.lStopSleepTime, t.lStopSleepTime))
                && (JceUtil.equals(this.lWakeDuration, t.lWakeDuration))
                && (JceUtil.equals(this.vSleepPoints, t.vSleepPoints));

    }

    /**
     * Always prints a stack trace and returns 0, so instances placed in hash-based collections all
     * fall under one hash.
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
     * The copy is shallow: both objects refer to the same vSleepPoints list.
     */
    public Object clone() {
        Object o = null;

        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert false; // impossible
        }

        return o;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.lSleepDuration, 0);
        _os.write(this.lDeepSleepDuration, 1);
        _os.write(this.lLightSleepDuration, 2);
        _os.write(this.lStartSleepTime, 3);
        _os.write(this.lStopSleepTime, 4);
        _os.write(this.lWakeDuration, 5);
        // A null list is skipped, so tag 6 is left out of the stream and readers see only tags 0
        // to 5.
        if (this.vSleepPoints != null) {
            _os.write(this.vSleepPoints, 6);
        }
    }

    /**
     * Created once, on the first readFrom call, with a single Integer that serves as the element
     * template for decoding tag 6; every instance shares it.
     */
    static ArrayList<Integer> cache_vSleepPoints;

    /**
     * Each long read uses the current value as the fallback for a missing tag, e.g. decoding a
     * stream with only tag 0 = 420 into a fresh instance sets lSleepDuration to 420 and leaves the
     * other five longs at 0.
     */
    public void readFrom(JceInputStream _is) {
        this.lSleepDuration = _is.read(this.lSleepDuration, 0, false);

        this.lDeepSleepDuration = _is.read(this.lDeepSleepDuration, 1, false);

        this.lLightSleepDuration = _is.read(this.lLightSleepDuration, 2, false);

        this.lStartSleepTime = _is.read(this.lStartSleepTime, 3, false);

        this.lStopSleepTime = _is.read(this.lStopSleepTime, 4, false);

        this.lWakeDuration = _is.read(this.lWakeDuration, 5, false);

        if (cache_vSleepPoints == null) {
            cache_vSleepPoints = new ArrayList<Integer>();
            Integer point = 0;
            cache_vSleepPoints.add(point);
        }
        this.vSleepPoints = (ArrayList<Integer>) (_is.read(cache_vSleepPoints, 6, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.lSleepDuration, "lSleepDuration");
        _ds.display(this.lDeepSleepDuration, "lDeepSleepDuration");
        _ds.display(this.lLightSleepDuration, "lLightSleepDuration");
        _ds.display(this.lStartSleepTime, "lStartSleepTime");
        _ds.display(this.lStopSleepTime, "lStopSleepTime");
        _ds.display(this.lWakeDuration, "lWakeDuration");
        _ds.display(this.vSleepPoints, "vSleepPoints");
    }

    /**
     * Every field but the last passes true; the final false ends the one-line record.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.lSleepDuration, true);
        _ds.displaySimple(this.lDeepSleepDuration, true);
        _ds.displaySimple(this.lLightSleepDuration, true);
        _ds.displaySimple(this.lStartSleepTime, true);
        _ds.displaySimple(this.lStopSleepTime, true);
        _ds.displaySimple(this.lWakeDuration, true);
        _ds.displaySimple(this.vSleepPoints, false);
    }
}
