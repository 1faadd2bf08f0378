/*
 * Pairs an int result code with the long id of an address as a JCE struct, written under tags 0
 * and 1 and read back from the same tags. Both fields are primitives, so both are always encoded
 * and both start at 0.
 */
package TRom.paceconcat;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

// int ret
// long addr_id
public final class AddAddressRsp extends JceStruct implements Cloneable {
    public int ret;
    public long addr_id;

    public String className() {
        return "paceconcat.AddAddressRsp";
    }

    public String fullClassName() {
        return "paceconcat.AddAddressRsp";
    }

    public AddAddressRsp() {
    }

    public AddAddressRsp(final int ret, final long addr_id) {
        this.ret = 0;
        this.addr_id = 0L;
        this.ret = ret;
        this.addr_id = addr_id;
    }

    public int getRet() {
        return this.ret;
    }

    public void setRet(final int ret) {
        this.ret = ret;
    }

    public long getAddr_id() {
        return this.addr_id;
    }

    public void setAddr_id(final long addr_id) {
        this.addr_id = addr_id;
    }

    /**
     * Null gives false; otherwise the argument is cast to this class, and both ret and addr_id
     * must match.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        return JceUtil.equals(this.ret, ((AddAddressRsp) o).ret) && JceUtil.equals(this.addr_id, ((AddAddressRsp) o).addr_id);
    }

    /**
     * Gives 0 for every instance after printing a stack trace, so equal objects always share a
     * hash.
     */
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
     * Makes a shallow copy through Object.clone; with only primitive fields, the copy is fully
     * independent of the original.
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
        jceOutputStream.write(this.ret, 0);
        jceOutputStream.write(this.addr_id, 1);
    }

    /**
     * Each read passes the field's current value as its default, so a missing tag keeps the old
     * value. For example, a stream carrying only tag 0 updates ret and leaves addr_id as it was.
     */
    public void readFrom(final JceInputStream jceInputStream) {
        this.ret = jceInputStream.read(this.ret, 0, false);
        this.addr_id = jceInputStream.read(this.addr_id, 1, false);
    }

    public void display(final StringBuilder sb, final int n) {
        final JceDisplayer jceDisplayer = new JceDisplayer(sb, n);
        jceDisplayer.display(this.ret, "ret");
        jceDisplayer.display(this.addr_id, "addr_id");
    }

    public void displaySimple(final StringBuilder sb, final int n) {
        final JceDisplayer jceDisplayer = new JceDisplayer(sb, n);
        jceDisplayer.displaySimple(this.ret, true);
        jceDisplayer.displaySimple(this.addr_id, false);
    }
}
