/*
 * Holds the step count for one minute, keyed by a timestamp, as a two-field JCE struct on tags 0
 * and 1. StepPerDay carries a list of these and decodes each entry through readFrom here. Changing
 * these tags therefore also changes the nested format of the day record.
 */
package TRom.pacesportstep;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class StepPerMin extends JceStruct implements Cloneable {

    /**
     * 时间戳
     */
    public long timeStamp = 0;

    /**
     * 那一分钟的计步数
     */
    public int step = 0;

    public String className() {
        return "TRom.StepPerMin";
    }

    public String fullClassName() {
        return "TRom.StepPerMin";
    }


    public StepPerMin() {
    }

    public StepPerMin(long timeStamp, int step) {
        this.timeStamp = timeStamp;
        this.step = step;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    /**
     * Equal when both timestamp and step match; null gives false and other arguments are cast
     * without a check.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }

        StepPerMin t = (StepPerMin) o;
        return (JceUtil.equals(this.timeStamp, t.timeStamp))
                && (JceUtil.equals(this.step, t.step));

    }

    /**
     * Always prints a stack trace and returns 0; StepPerDay's list comparison goes through equals,
     * not this.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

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
        _os.write(this.step, 1);
    }

    /**
     * Both tags are optional, so a missing tag keeps the current value, e.g. a stream with only
     * tag 1 = 12 sets step to 12 and leaves timeStamp unchanged.
     */
    public void readFrom(JceInputStream _is) {
        this.timeStamp = _is.read(this.timeStamp, 0, false);

        this.step = _is.read(this.step, 1, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.timeStamp, "timeStamp");
        _ds.display(this.step, "step");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.timeStamp, true);
        _ds.displaySimple(this.step, false);
    }
}
