/*
 * Wraps one Address as a JCE struct under tag 0. The Address stays null until set, and while it is
 * null writeTo emits nothing. readFrom decodes it with the help of a shared static template.
 */
package TRom.paceconcat;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

// Address addr
public final class AddAddressReq extends JceStruct implements Cloneable {
    /**
     * Shared decoding template, created on the first readFrom and passed to the stream so it knows
     * which struct type to decode.
     */
    static Address cache_addr;
    public Address addr = null;

    public String className() {
        return "AddAddressReq";
    }

    public String fullClassName() {
        return "AddAddressReq";
    }

    public AddAddressReq() {
    }

    public AddAddressReq(Address addr) {
        this.addr = null;
        this.addr = addr;
    }

    public Address getAddr() {
        return addr;
    }

    public void setAddr(Address addr) {
        this.addr = addr;
    }

    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        return JceUtil.equals(this.addr, ((AddAddressReq)o).addr);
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
     * Object.clone is shallow: the copy and the original point to the same Address object, so
     * changing fields of one's addr shows in the other.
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
        if (this.addr != null) {
            jceOutputStream.write(this.addr, 0);
        }
    }

    public void readFrom(final JceInputStream jceInputStream) {
        // Creates the template lazily on first use; every later call reuses the same instance.
        if (AddAddressReq.cache_addr == null) {
            AddAddressReq.cache_addr = new Address();
        }
        this.addr = (Address)jceInputStream.read(AddAddressReq.cache_addr, 0, false);
    }

    public void display(final StringBuilder sb, final int n) {
        new JceDisplayer(sb, n).display(this.addr, "addr");
    }

    public void displaySimple(final StringBuilder sb, final int n) {
        new JceDisplayer(sb, n).displaySimple(this.addr, false);
    }
}
