/*
 * Holds one day's step data as a JCE struct on tags 0 to 3. It carries a timestamp, two int step
 * totals split by time-zone group, and an optional list of per-minute StepPerMin records. writeTo
 * writes the list as tag 3 only when it is set. readFrom decodes the list through a shared
 * template whose single StepPerMin element tells the stream the entry type, so each entry is read
 * through StepPerMin.readFrom. display and displaySimple render the same fields, including the
 * nested minute records.
 */
package TRom.pacesportstep;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 * 每天计步数据信息
 */
public final class StepPerDay extends JceStruct implements Cloneable {

    /**
     * 时间戳
     */
    public long timeStamp = 0;

    /**
     * 当天北京时间（东八区）计步数
     */
    public int BJTZStep = 0;

    /**
     * 当天非北京时间（东八区）计步数
     */
    public int OtherTZStep = 0;

    /**
     * 当天分钟步数信息
     */
    public ArrayList<StepPerMin> vtStepPerMin = null;

    public String className() {
        return "TRom.StepPerDay";
    }

    public String fullClassName() {
        return "TRom.StepPerDay";
    }


    /**
     * Leaves timeStamp and both counts at 0 and vtStepPerMin null.
     */
    public StepPerDay() {
    }

    public StepPerDay(long timeStamp, int BJTZStep, int OtherTZStep,
                      ArrayList<StepPerMin> vtStepPerMin) {
        this.timeStamp = timeStamp;
        this.BJTZStep = BJTZStep;
        this.OtherTZStep = OtherTZStep;
        this.vtStepPerMin = vtStepPerMin;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public int getBJTZStep() {
        return BJTZStep;
    }

    public void setBJTZStep(int BJTZStep) {
        this.BJTZStep = BJTZStep;
    }

    public int getOtherTZStep() {
        return OtherTZStep;
    }

    public void setOtherTZStep(int OtherTZStep) {
        this.OtherTZStep = OtherTZStep;
    }

    public ArrayList<StepPerMin> getVtStepPerMin() {
        return vtStepPerMin;
    }

    public void setVtStepPerMin(ArrayList<StepPerMin> vtStepPerMin) {
        this.vtStepPerMin = vtStepPerMin;
    }

    /**
     * Compares all four fields; the list comparison uses ArrayList equality, which calls
     * StepPerMin.equals on each pair, e.g. two days with the same totals but minute lists of 3 and
     * 4 records are not equal.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }

        StepPerDay t = (StepPerDay) o;
        return (JceUtil.equals(this.timeStamp, t.timeStamp))
                && (JceUtil.equals(this.BJTZStep, t.BJTZStep))
                && (JceUtil.equals(this.OtherTZStep, t.OtherTZStep))
                && (JceUtil.equals(this.vtStepPerMin, t.vtStepPerMin));

    }

    /**
     * Always prints a stack trace and returns 0, so all instances share one hash value.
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
     * Shallow copy: the clone shares vtStepPerMin, and the StepPerMin objects inside it, with the
     * original.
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
        _os.write(this.timeStamp, 0);
        _os.write(this.BJTZStep, 1);
        _os.write(this.OtherTZStep, 2);
        if (this.vtStepPerMin != null) {
            _os.write(this.vtStepPerMin, 3);
        }
    }

    /**
     * Created on the first readFrom and shared by all instances; its one default StepPerMin is
     * only a template for decoding tag 3.
     */
    static ArrayList<StepPerMin> cache_vtStepPerMin;

    /**
     * Each scalar read passes its current value as the fallback for an absent tag, so fields
     * missing from the stream keep what the object already held.
     */
    public void readFrom(JceInputStream _is) {
        this.timeStamp = _is.read(this.timeStamp, 0, false);

        this.BJTZStep = _is.read(this.BJTZStep, 1, false);

        this.OtherTZStep = _is.read(this.OtherTZStep, 2, false);

        if (cache_vtStepPerMin == null) {
            cache_vtStepPerMin = new ArrayList<StepPerMin>();
            StepPerMin stepPerMin = new StepPerMin();
            cache_vtStepPerMin.add(stepPerMin);
        }
        this.vtStepPerMin = (ArrayList<StepPerMin>) (_is.read
                (cache_vtStepPerMin, 3, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.timeStamp, "timeStamp");
        _ds.display(this.BJTZStep, "BJTZStep");
        _ds.display(this.OtherTZStep, "OtherTZStep");
        _ds.display(this.vtStepPerMin, "vtStepPerMin");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.timeStamp, true);
        _ds.displaySimple(this.BJTZStep, true);
        _ds.displaySimple(this.OtherTZStep, true);
        _ds.displaySimple(this.vtStepPerMin, false);
    }
}
