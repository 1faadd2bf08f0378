/*
 * Request envelope that carries a RomBaseInfo, a RomAccountInfo and a list of SyncDataCommitReq
 * entries as Jce tags 0, 1 and 2. writeTo skips any member that is null. readFrom decodes each tag
 * as optional. It passes static prototype objects to the stream so the stream knows which type to
 * build. Those prototypes are created lazily on the first readFrom and are shared by every
 * CommitReq.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class CommitReq extends JceStruct implements Cloneable
{
	public  String className()
	{
		return "TRom.CommitReq";
	}
	public String fullClassName()
	{
		return "TRom.CommitReq";
	}

	public  CommitReq()
	{
	}

	public CommitReq(
			RomBaseInfo stRomBaseInfo,
			RomAccountInfo stRomAccountInfo,
			ArrayList<SyncDataCommitReq> vtList
	)
	{
		this.stRomBaseInfo = stRomBaseInfo;
		this.stRomAccountInfo = stRomAccountInfo;
		this.vtList = vtList;
	}

	public RomBaseInfo getStRomBaseInfo() {
		return stRomBaseInfo;
	}
	
	public  void setStRomBaseInfo(RomBaseInfo stRomBaseInfo) {
		this.stRomBaseInfo = stRomBaseInfo;
	}
	
	public RomAccountInfo getStRomAccountInfo() {
		return stRomAccountInfo;
	}
	
	public  void setStRomAccountInfo(RomAccountInfo stRomAccountInfo) {
		this.stRomAccountInfo = stRomAccountInfo;
	}
	
	public ArrayList<SyncDataCommitReq> getVtList() {
		return vtList;
	}
	
	public  void setVtList(ArrayList<SyncDataCommitReq> vtList) {
		this.vtList = vtList;
	}
	

	/**
	 * Compares the three members through JceUtil; a null argument gives false.
	 */
	public boolean equals(Object o)
	{
		if (o == null)
		{
			return false;
		}

		CommitReq t = (CommitReq) o;
		return (
				JceUtil.equals(stRomBaseInfo, t.stRomBaseInfo) &&
				JceUtil.equals(stRomAccountInfo, t.stRomAccountInfo) &&
				JceUtil.equals(vtList, t.vtList)
				);
	}

	public int hashCode()
	{
		try
		{
			throw new Exception("Need define key first!");
		}
		catch (Exception ex)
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
		catch (CloneNotSupportedException e)
		{
			assert false;
		}
		return o;
	}

    /**
     * All members start out null, so a freshly built request writes nothing until they are set.
     */
    public void writeTo(JceOutputStream _os)
    {
        if (null != stRomBaseInfo) {
            _os.write(stRomBaseInfo, 0);
        }
        if (null != stRomAccountInfo) {
            _os.write(stRomAccountInfo, 1);
        }
        if (null != vtList) {
            _os.write(vtList, 2);
        }
    }

    /**
     * Type prototypes handed to the stream by readFrom. They are static, so every instance shares
     * them, and they stay null until the first decode creates them.
     */
    static RomBaseInfo cache_stRomBaseInfo;
    static RomAccountInfo cache_stRomAccountInfo;
    static ArrayList<SyncDataCommitReq> cache_vtList;

    public void readFrom(JceInputStream _is)
    {
		if (null == cache_stRomBaseInfo) {
			cache_stRomBaseInfo = new RomBaseInfo();
		}
		this.stRomBaseInfo = (RomBaseInfo) _is.read(cache_stRomBaseInfo, 0, false);

		if (null == cache_stRomAccountInfo) {
			cache_stRomAccountInfo = new RomAccountInfo();
		}
		this.stRomAccountInfo = (RomAccountInfo) _is.read(cache_stRomAccountInfo, 1, false);

		// The list prototype holds one SyncDataCommitReq so the stream can learn the element type
		// of tag 2; generics are erased at runtime, so an empty list would carry no element type.
		if (null == cache_vtList) {
			cache_vtList = new ArrayList<SyncDataCommitReq>();
			SyncDataCommitReq tmpSyncDataCommitReq = new SyncDataCommitReq();
			cache_vtList.add(tmpSyncDataCommitReq);
		}
		// The stream hands back an untyped value, so it is cast back to the list type without a
		// generic check.
		this.vtList = (ArrayList<SyncDataCommitReq>) _is.read(cache_vtList, 2, false);
    } 

    public void display(StringBuilder _os, int _level) 
    { 
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(stRomBaseInfo, "stRomBaseInfo");
        _ds.display(stRomAccountInfo, "stRomAccountInfo");
        _ds.display(vtList, "vtList");
    }
    public void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(stRomBaseInfo, true);
        _ds.displaySimple(stRomAccountInfo, true);
        _ds.displaySimple(vtList, false);
    }

	/**
	 * Null defaults mean an unset member is neither written nor displayed with content.
	 */
	public RomBaseInfo			stRomBaseInfo				= null;
	public RomAccountInfo			stRomAccountInfo			= null;
	public ArrayList<SyncDataCommitReq>			vtList			= null;
	
}
