/*
 * Carries a reply made of an integer ret and a list of Address entries, and moves it through the
 * Jce tag-based binary format. writeTo puts ret at tag 0 and the list at tag 1, and readFrom reads
 * the same tags back in the same order, so the two methods must stay in step. readFrom relies on
 * one static sample list shared by every instance, and display and displaySimple render the same
 * two fields as text.
 */
package TRom.paceconcat;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class GetAddressListRsp extends JceStruct implements Cloneable
{
    public String className() {
        return "GetAddressListRsp";
    }

    public String fullClassName() {
        return "GetAddressListRsp";
    }

    public GetAddressListRsp() {
        this.ret = 0;
        // A null list is the default, and writeTo then leaves tag 1 out of the output entirely.
        this.addr_list = null;
    }
    
    public GetAddressListRsp(int ret, ArrayList<Address> addr_list) {
        this.ret = ret;
        this.addr_list = addr_list;
    }

    public int getRet() {
        return this.ret;
    }
    public void setRet(int ret) {
        this.ret = ret;
    }

    public ArrayList<Address> getAddr_list() {
        return this.addr_list;
    }
    public void setAddr_list(ArrayList<Address> addr_list) {
        this.addr_list = addr_list;
    }

    public boolean equals(Object o) {
        if (null == o)
        {
            return false;
        }

        GetAddressListRsp t = (GetAddressListRsp)o;
        return (
                JceUtil.equals(this.ret, t.ret)
                && JceUtil.equals(this.addr_list, t.addr_list)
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
     * Object.clone copies field by field, so the copy and the original share the same addr_list
     * object and a change to one list is seen through both.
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
        // Only a non-null list is written, while ret at tag 0 is written unconditionally.
        if (null != this.addr_list) {
            _os.write(this.addr_list, 1);
        }
    }
    
    /**
     * Built once on the first readFrom and then shared by every instance; its single default
     * Address tells the reader what element type tag 1 holds.
     */
    static ArrayList<Address> cache_addr_list;
    public void readFrom(JceInputStream _is) {
        this.ret = _is.read(this.ret, 0, false);
        if (null == cache_addr_list) {
            cache_addr_list = new ArrayList<Address>();
            Address _tmp_addr_list = new Address();
            cache_addr_list.add(_tmp_addr_list);
        }
        this.addr_list = (ArrayList<Address>)_is.read(cache_addr_list, 1, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.ret, "ret");
        _ds.display(this.addr_list, "addr_list");
    }
    
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.ret, true);
        _ds.displaySimple(this.addr_list, false);
    }
    
    public int ret;
    public ArrayList<Address> addr_list;
}
