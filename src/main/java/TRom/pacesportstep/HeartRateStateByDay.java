/*
 * Holds one day's heart-rate summary as a JCE struct: four integer rates plus an optional list of
 * sample points. writeTo and readFrom bind each field to a fixed numeric tag from 0 to 4. Those
 * tag numbers, not the order of fields in the class, define the wire format, so both methods must
 * keep the same mapping. readFrom treats every tag as optional and decodes tag 4 through a shared
 * static template list that it builds lazily. display and displaySimple render the same fields for
 * logging.
 */
package TRom.pacesportstep;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 * 每天心率统计信息
 */
public final class HeartRateStateByDay extends JceStruct implements Cloneable {


    /**
     * 当天最低心率
     */
    public int iMinRate = 0;

    /**
     * 当天最高心率
     */
    public int iMaxRate = 0;

    /**
     * 当天平均心率
     */
    public int iAvgRate = 0;

    /**
     * 当天静息心率
     */
    public int iStaticRate = 0;

    /**
     * 当天心率点数据
     */
    public ArrayList<Integer> vHeartRatePoints = null;
    
    public String className() {
        return "TRom.HeartRateStateByDay";
    }

    public String fullClassName() {
        return "TRom.HeartRateStateByDay";
    }


    public HeartRateStateByDay() {
    }

    public HeartRateStateByDay(int iMinRate, int iMaxRate, int iAvgRate, int iStaticRate, ArrayList<Integer> vHeartRatePoints) {
        this.iMinRate = iMinRate;
        this.iMaxRate = iMaxRate;
        this.iAvgRate = iAvgRate;
        this.iStaticRate = iStaticRate;
        this.vHeartRatePoints = vHeartRatePoints;
    }

    public int getIMinRate() {
        return iMinRate;
    }

    public void setIMinRate(int iMinRate) {
        this.iMinRate = iMinRate;
    }

    public int getIMaxRate() {
        return iMaxRate;
    }

    public void setIMaxRate(int iMaxRate) {
        this.iMaxRate = iMaxRate;
    }

    public int getIAvgRate() {
        return iAvgRate;
    }

    public void setIAvgRate(int iAvgRate) {
        this.iAvgRate = iAvgRate;
    }

    public int getIStaticRate() {
        return iStaticRate;
    }

    public void setIStaticRate(int iStaticRate) {
        this.iStaticRate = iStaticRate;
    }

    public ArrayList<Integer> getVHeartRatePoints() {
        return vHeartRatePoints;
    }

    public void setVHeartRatePoints(ArrayList<Integer> vHeartRatePoints) {
        this.vHeartRatePoints = vHeartRatePoints;
    }

    /**
     * Compares all five fields, the list through ArrayList equality, so two lists match only when
     * they hold the same points in the same order; null gives false and any other argument is cast
     * without a type check.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }

        HeartRateStateByDay t = (HeartRateStateByDay) o;
        return (JceUtil.equals(this.iMinRate, t.iMinRate))
                && (JceUtil.equals(this.iMaxRate, t.iMaxRate))
                && (JceUtil.equals(this.iAvgRate, t.iAvgRate))
                && (JceUtil.equals(this.iStaticRate, t.iStaticRate))
                && (JceUtil.equals(this.vHeartRatePoints, t.vHeartRatePoints));

    }

    /**
     * Always prints a stack trace and returns 0, so every instance hashes alike whatever its field
     * values.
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
     * Object.clone makes a shallow copy, so the clone and the original share the same
     * vHeartRatePoints list.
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
        _os.write(this.iMinRate, 0);
        _os.write(this.iMaxRate, 1);
        _os.write(this.iAvgRate, 2);
        _os.write(this.iStaticRate, 3);
        // The list is written only when non-null, e.g. rates 55, 140, 80, 60 with no points emit
        // only tags 0 to 3 and leave tag 4 out of the stream.
        if (this.vHeartRatePoints != null) {
            _os.write(this.vHeartRatePoints, 4);
        }
    }

    /**
     * Shared by all instances and created on the first readFrom; it holds one Integer so the
     * stream has an element template when decoding tag 4.
     */
    static ArrayList<Integer> cache_vHeartRatePoints;

    /**
     * Each int read passes the current value as the fallback for an absent tag, e.g. a stream
     * carrying only tag 0 = 58 sets iMinRate to 58 and leaves the other rates as they were (0 on a
     * fresh instance).
     */
    public void readFrom(JceInputStream _is) {
        this.iMinRate = _is.read(this.iMinRate, 0, false);
        this.iMaxRate = _is.read(this.iMaxRate, 1, false);
        this.iAvgRate = _is.read(this.iAvgRate, 2, false);
        this.iStaticRate = _is.read(this.iStaticRate, 3, false);

        if (cache_vHeartRatePoints == null) {
            cache_vHeartRatePoints = new ArrayList<Integer>();
            Integer point = 0;
            cache_vHeartRatePoints.add(point);
        }
        this.vHeartRatePoints = (ArrayList<Integer>) (_is.read(cache_vHeartRatePoints, 4, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.iMinRate, "iMinRate");
        _ds.display(this.iMaxRate, "iMaxRate");
        _ds.display(this.iAvgRate, "iAvgRate");
        _ds.display(this.iStaticRate, "iStaticRate");
        _ds.display(this.vHeartRatePoints, "vHeartRatePoints");
    }

    /**
     * The flag is true for every field except the last, whose false ends the one-line record.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.iMinRate, true);
        _ds.displaySimple(this.iMaxRate, true);
        _ds.displaySimple(this.iAvgRate, true);
        _ds.displaySimple(this.iStaticRate, true);
        _ds.displaySimple(this.vHeartRatePoints, false);
    }
}
