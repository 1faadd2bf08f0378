/*
 * Carries a ret integer and a list of ConcatInfo entries and converts them to and from the Jce
 * format, ret at tag 0 and the list at tag 1. readFrom reads the tags in the order writeTo writes
 * them and relies on a static sample list, shared by all instances, to decode tag 1. display and
 * displaySimple print both fields.
 */
package TRom.paceconcat;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class GetConcatRsp extends JceStruct implements Cloneable
{
    public String className() {
        return "GetConcatRsp";
    }

    public String fullClassName() {
        return "GetConcatRsp";
    }

    public GetConcatRsp() {
        this.ret = 0;
        // The list starts as null, so a default reply writes only ret.
        this.concat_list = null;
    }
    
    public GetConcatRsp(int ret, ArrayList<ConcatInfo> concat_list) {
        this.ret = ret;
        this.concat_list = concat_list;
    }

    public int getRet() {
        return this.ret;
    }
    public void setRet(int ret) {
        this.ret = ret;
    }

    public ArrayList<ConcatInfo> getConcat_list() {
        return this.concat_list;
    }
    public void setConcat_list(ArrayList<ConcatInfo> concat_list) {
        this.concat_list = concat_list;
    }

    public boolean equals(Object o) {
        if (null == o)
        {
            return false;
        }

        GetConcatRsp t = (GetConcatRsp)o;
        return (
                JceUtil.equals(this.ret, t.ret)
                && JceUtil.equals(this.concat_list, t.concat_list)
        );
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }
    /**
     * The copy from Object.clone shares the same concat_list object, so a change made to the list
     * through one object is seen through the other.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        }
        catch (CloneNotSupportedException ex) {
            assert false;
        }
        return o;
    }
    
    public void writeTo(JceOutputStream _os) {
        _os.write(this.ret, 0);
        if (null != this.concat_list) {
            _os.write(this.concat_list, 1);
        }
    }
    
    /**
     * Filled lazily on the first readFrom with one default ConcatInfo, then reused by every later
     * read on any instance to describe the element type of tag 1.
     */
    static ArrayList<ConcatInfo> cache_concat_list;
    public void readFrom(JceInputStream _is) {
        this.ret = _is.read(this.ret, 0, false);
        if (null == cache_concat_list) {
            cache_concat_list = new ArrayList<ConcatInfo>();
            ConcatInfo _tmp_concat_list = new ConcatInfo();
            cache_concat_list.add(_tmp_concat_list);
        }
        // read hands back a general type, hence the cast to the list type.
        this.concat_list = (ArrayList<ConcatInfo>)_is.read(cache_concat_list, 1, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.ret, "ret");
        _ds.display(this.concat_list, "concat_list");
    }
    
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.ret, true);
        _ds.displaySimple(this.concat_list, false);
    }
    
    public int ret;
    public ArrayList<ConcatInfo> concat_list;
}
