/*
 * Carries a list of long address ids as a JCE struct under tag 0. The list is null until set and
 * is left out of the stream while null. readFrom decodes it through a static template list whose
 * single sample element gives the element type.
 */
package TRom.paceconcat;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class DelAddressReq extends JceStruct implements Cloneable {
    public ArrayList<Long> addr_list = null;
    /**
     * Shared template created on the first readFrom; it holds one 0L and is passed to the stream
     * to describe the element type, not as data.
     */
    static ArrayList<Long> cache_addr_list;

    public String className() {
        return "paceconcat.DelAddressReq";
    }

    public String fullClassName() {
        return "paceconcat.DelAddressReq";
    }

    public DelAddressReq() {
    }

    public DelAddressReq(final ArrayList<Long> addr_list) {
        this.addr_list = null;
        this.addr_list = addr_list;
    }

    public ArrayList<Long> getAddr_list() {
        return this.addr_list;
    }

    public void setAddr_list(final ArrayList<Long> addr_list) {
        this.addr_list = addr_list;
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        return JceUtil.equals(this.addr_list, ((DelAddressReq) o).addr_list);
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return 0;
        }
    }

    /**
     * Shallow copy: the clone and the original refer to the same ArrayList, so adding or removing
     * an id through one is seen by the other.
     */
    @Override
    public Object clone() {
        Object clone = null;
        try {
            clone = super.clone();
            return clone;
        }
        catch (CloneNotSupportedException cloneNotSupportedException) {
            assert false;
            return clone;
        }
    }

    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        // A null list writes nothing, while an empty list is still written under tag 0.
        if (this.addr_list != null) {
            jceOutputStream.write(this.addr_list, 0);
        }
    }

    public void readFrom(final JceInputStream jceInputStream) {
        if (DelAddressReq.cache_addr_list == null) {
            DelAddressReq.cache_addr_list = new ArrayList<Long>();

            // sample element tells the decoder the list's element type
            long e_elem = 0L;
            DelAddressReq.cache_addr_list.add(e_elem);
        }
        // Tag 0 is read as optional, so its absence raises no error; the decoded list is cast to
        // ArrayList<Long> to fit the field's declared type.
        this.addr_list = (ArrayList<Long>)jceInputStream.read(DelAddressReq.cache_addr_list, 0, false);
    }

    public void display(final StringBuilder sb, final int n) {
        new JceDisplayer(sb, n).display(this.addr_list, "addr_list");
    }

    public void displaySimple(final StringBuilder sb, final int n) {
        new JceDisplayer(sb, n).displaySimple(this.addr_list, false);
    }
}
