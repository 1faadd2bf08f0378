/*
 * Holds a single int result code as a JCE struct, written and read under tag 0, with equals
 * comparing that value and the display methods printing it.
 */
package TRom.paceconcat;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class AcceptConcatRsp extends JceStruct implements Cloneable
{

    public String className()
    {
        return "paceconcat.AcceptConcatRsp";
    }

    public String fullClassName()
    {
        return "paceconcat.AcceptConcatRsp";
    }

    public AcceptConcatRsp()
    {
        ret = 0;
    }

    public AcceptConcatRsp(int ret)
    {
        this.ret = 0;
        this.ret = ret;
    }

    public int getRet()
    {
        return ret;
    }

    public void setRet(int ret)
    {
        this.ret = ret;
    }

    public boolean equals(Object o)
    {
        if(o == null)
        {
            return false;
        } else
        {
            AcceptConcatRsp t = (AcceptConcatRsp)o;
            return JceUtil.equals(ret, t.ret);
        }
    }

    /**
     * Returns 0 for every instance after printing the stack trace of an exception it throws and
     * catches itself.
     */
    public int hashCode()
    {
        try
        {
            throw new Exception("Need define key first!");
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
        return 0;
    }

    public Object clone()
    {
        Object o = null;
        try
        {
            o = super.clone();
        }
        catch(CloneNotSupportedException ex)
        {
            assert false;
        }
        return o;
    }

    public void writeTo(JceOutputStream _os)
    {
        // ret is a primitive, so it is always written, even when it is 0.
        _os.write(ret, 0);
    }

    public void readFrom(JceInputStream _is)
    {
        // Passing the current ret as the default means a stream without tag 0 leaves the field
        // unchanged instead of failing, because the tag is not required.
        ret = _is.read(ret, 0, false);
    }

    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(ret, "ret");
    }

    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(ret, false);
    }

    public int ret;
}
