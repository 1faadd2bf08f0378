/*
 * Holds a request for sync updates: a type, a device id, start and end times, a batch size, an
 * order flag and a particle setting, serialized with JCE under tags 0 to 6. writeTo and readFrom
 * walk the fields in the same order and with the same tags, so a new field needs a matching entry
 * in both, and in equals, display and displaySimple. The defaults matter because readFrom falls
 * back to them: a freshly constructed instance starts with batch size 100 and the E_MINUTES
 * particle value.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SyncDataGetUpdateReq extends JceStruct implements java.lang.Cloneable
{

    public SyncDataGetUpdateReq()
    {
    }

    /**
     * Sets all seven fields at once. A null sDeviceId is stored as given and later left out by
     * writeTo.
     */
    public SyncDataGetUpdateReq(int eType, String sDeviceId, long lStartTime, long lEndTime, long iBatchSize,
            int iOrder, int eParticle)
    {
        this.eType = eType;
        this.sDeviceId = sDeviceId;
        this.lStartTime = lStartTime;
        this.lEndTime = lEndTime;
        this.iBatchSize = iBatchSize;
        this.iOrder = iOrder;
        this.eParticle = eParticle;
    }

	public String className()
    {
        return "TRom.SyncDataGetUpdateReq";
    }

	public String fullClassName()
    {
        return "TRom.SyncDataGetUpdateReq";
    }

    public int getEType()
    {
        return eType;
    }

    public void setEType(int eType)
    {
        this.eType = eType;
    }

    public String getSDeviceId()
    {
        return sDeviceId;
    }

    public void setSDeviceId(String sDeviceId)
    {
        this.sDeviceId = sDeviceId;
    }

    public long getLStartTime()
    {
        return lStartTime;
    }

    public void setLStartTime(long lStartTime)
    {
        this.lStartTime = lStartTime;
    }

    public long getLEndTime()
    {
        return lEndTime;
    }

    public void setLEndTime(long lEndTime)
    {
        this.lEndTime = lEndTime;
    }

    public long getIBatchSize()
    {
        return iBatchSize;
    }

    public void setIBatchSize(long iBatchSize)
    {
        this.iBatchSize = iBatchSize;
    }

    public int getIOrder()
    {
        return iOrder;
    }

    public void setIOrder(int iOrder)
    {
        this.iOrder = iOrder;
    }

    public int getEParticle()
    {
        return eParticle;
    }

    public void setEParticle(int eParticle)
    {
        this.eParticle = eParticle;
    }

    @Override
	public boolean equals(Object o)
    {
        boolean ret = false;
        if (o != null)
        {
            // Null yields false, and any other type makes the cast throw. All seven fields must
            // match for the result to be true.
            SyncDataGetUpdateReq t = (SyncDataGetUpdateReq) o;
            ret = (JceUtil.equals(eType, t.eType)
                    && JceUtil.equals(sDeviceId, t.sDeviceId)
                    && JceUtil.equals(lStartTime, t.lStartTime)
                    && JceUtil.equals(lEndTime, t.lEndTime)
                    && JceUtil.equals(iBatchSize, t.iBatchSize)
                    && JceUtil.equals(iOrder, t.iOrder)
                    && JceUtil.equals(eParticle, t.eParticle));
        }
        return ret;
    }

    @Override
	public int hashCode()
    {
        try
        {
            // Throwing and catching here only prints a stack trace, and 0 is returned on each
            // call.
            throw new Exception("Need define key first!");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
	public Object clone()
    {
        Object o = null;
        try
        {
            o = super.clone();
        }
        catch (CloneNotSupportedException e)
        {
            assert (false);
        }
        return o;
    }

    @Override
	public void writeTo(JceOutputStream _os)
    {
        _os.write(eType, 0);
        // Tag 1 is omitted when sDeviceId is null, while the other six fields are always written.
        if (null != sDeviceId)
        {
            _os.write(sDeviceId, 1);
        }
        _os.write(lStartTime, 2);
        _os.write(lEndTime, 3);
        _os.write(iBatchSize, 4);
        _os.write(iOrder, 5);
        _os.write(eParticle, 6);
    }

    static int cache_eParticle;
    static int cache_eType;

    @Override
	public void readFrom(JceInputStream _is)
    {
        // Each read uses the current value as the default. If a stream lacks tag 4, a new object
        // keeps iBatchSize at 100, and if tag 6 is absent, eParticle keeps E_MINUTES.value().
        this.eType = _is.read(eType, 0, false);
        // Unlike the numeric reads around it, readString takes no default argument.
        this.sDeviceId = _is.readString(1, false);
        this.lStartTime = _is.read(lStartTime, 2, false);
        this.lEndTime = _is.read(lEndTime, 3, false);
        this.iBatchSize = _is.read(iBatchSize, 4, false);
        this.iOrder = _is.read(iOrder, 5, false);
        this.eParticle = _is.read(eParticle, 6, false);
    }

    @Override
	public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(eType, "eType");
        _ds.display(sDeviceId, "sDeviceId");
        _ds.display(lStartTime, "lStartTime");
        _ds.display(lEndTime, "lEndTime");
        _ds.display(iBatchSize, "iBatchSize");
        _ds.display(iOrder, "iOrder");
        _ds.display(eParticle, "eParticle");
    }

    @Override
	public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // Every field but the last is passed true.
        _ds.displaySimple(eType, true);
        _ds.displaySimple(sDeviceId, true);
        _ds.displaySimple(lStartTime, true);
        _ds.displaySimple(lEndTime, true);
        _ds.displaySimple(iBatchSize, true);
        _ds.displaySimple(iOrder, true);
        _ds.displaySimple(eParticle, false);
    }

    public int eType = 0;
    public String sDeviceId = "";
    public long lStartTime = 0;
    public long lEndTime = 0;
    /**
     * 100 is the value written under tag 4 unless a caller changes it.
     */
    public long iBatchSize = 100;
    public int iOrder = 0;
    /**
     * Initialized from the E_MINUTES constant of E_PARTICLE_TYPE and stored as its int value.
     */
    public int eParticle = E_PARTICLE_TYPE.E_MINUTES
            .value();

}
