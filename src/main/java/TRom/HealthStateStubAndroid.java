/*
 * Client stub for a remote servant offering three calls: getHealthState, getHealthStateByOpenId
 * and reportHeathState. Each call comes in an async, callback-based form and a blocking sync form.
 * Every public entry point checks its arguments, builds a fresh per-call method object carrying
 * the servant name and options, sets the request on it and starts it. The BaseMethod subclasses of
 * AsyncWupMethod put the request into the outgoing UniPacket under "req" and read the return code
 * and "rsp" back. Async subclasses turn completion into a Result handed to a user callback, while
 * Sync subclasses release a semaphore the calling thread waits on.
 */
package TRom;

import com.qq.jce.wup.UniPacket;

import java.util.concurrent.Semaphore;

import qrom.component.wup.apiv2.AsyncWupMethod;
import qrom.component.wup.apiv2.AsyncWupOption;
import qrom.component.wup.apiv2.OutWrapper;
import qrom.component.wup.apiv2.WupBaseResult;
import qrom.component.wup.apiv2.WupException;
import qrom.component.wup.apiv2.WupHandle;
import qrom.component.wup.apiv2.WupOption;

public class HealthStateStubAndroid
{
  /**
   * Set only in the constructor and passed into every method object this stub creates, so one stub
   * addresses a single servant for all its calls.
   */
  private String mServantName;

  public HealthStateStubAndroid(String servantName)
  {
    this.mServantName = servantName;
  }

  public String getServantName()
  {
    return this.mServantName;
  }

  /**
   * Convenience overload that uses a WUP_NORMAL_REQUEST option; the result arrives later through
   * the callback rather than as a return value.
   */
  public WupHandle asyncGetHealthStateByOpenId(GetHealthStateByOpenIdReq inReq, IGetHealthStateByOpenIdCallback getHealthStateByOpenIdCallback)
    throws WupException
  {
    return asyncGetHealthStateByOpenId(inReq, getHealthStateByOpenIdCallback, new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
  }

  /**
   * Arguments are checked in the order callback, option, request, so when several are null the
   * callback's message is the one thrown. The returned WupHandle wraps the started method object,
   * which is also what later invokes the callback.
   */
  public WupHandle asyncGetHealthStateByOpenId(GetHealthStateByOpenIdReq inReq, IGetHealthStateByOpenIdCallback getHealthStateByOpenIdCallback, AsyncWupOption option)
    throws WupException
  {
    if (getHealthStateByOpenIdCallback == null)
      throw new IllegalArgumentException("getHealthStateByOpenIdCallback should not be null");
    if (option == null)
      throw new IllegalArgumentException("option should not be null");
    if (inReq == null)
      throw new IllegalArgumentException("inReq should not be null");
    // A new method object per call keeps request, response and ret of concurrent calls apart;
    // setReq runs before start so inReq is in place when fillReqUniPacket builds the packet.
    AsyncGetHealthStateByOpenIdMethod getHealthStateByOpenIdMethod = new AsyncGetHealthStateByOpenIdMethod(getServantName(), option, getHealthStateByOpenIdCallback);
    getHealthStateByOpenIdMethod.setReq(inReq);
    getHealthStateByOpenIdMethod.start();
    return new WupHandle(getHealthStateByOpenIdMethod);
  }

  /**
   * Blocking overload with a WUP_NORMAL_REQUEST option; the response is delivered through outRsp
   * and the server's ret code is returned.
   */
  public int getHealthStateByOpenId(GetHealthStateByOpenIdReq inReq, OutWrapper<GetHealthStateRsp> outRsp)
    throws WupException
  {
    return getHealthStateByOpenId(inReq, outRsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
  }

  /**
   * Runs the same async machinery as the callback form, but blocks the calling thread until the
   * Sync method object signals completion. Validation order here is option, request, then outRsp.
   */
  public int getHealthStateByOpenId(GetHealthStateByOpenIdReq inReq, OutWrapper<GetHealthStateRsp> outRsp, WupOption option)
    throws WupException
  {
    if (option == null)
      throw new IllegalArgumentException("option should not be null");
    if (inReq == null)
      throw new IllegalArgumentException("inReq should not be null");
    if (outRsp == null)
      throw new IllegalArgumentException("outRsp should not be null");
    // The caller's WupOption is wrapped in an AsyncWupOption because every method object, sync or
    // async, is built on AsyncWupMethod.
    SyncGetHealthStateByOpenIdMethod syncGetHealthStateByOpenIdMethod = new SyncGetHealthStateByOpenIdMethod(getServantName(), new AsyncWupOption(option, null));
    syncGetHealthStateByOpenIdMethod.setReq(inReq);
    syncGetHealthStateByOpenIdMethod.start();
    try
    {
      // Blocks until handleError or handleFinished releases the semaphore; the check that follows
      // distinguishes the two outcomes.
      syncGetHealthStateByOpenIdMethod.waitResponse();
      // On a recorded error the WupException is rethrown as is and outRsp is left untouched; it is
      // not an InterruptedException, so the catch below does not intercept it.
      if (syncGetHealthStateByOpenIdMethod.getWupException() != null)
        throw syncGetHealthStateByOpenIdMethod.getWupException();
    }
    catch (InterruptedException e)
    {
      // An interrupt while waiting is reported as a WupException with code -17 and the interrupt's
      // message, so callers handle only one checked exception type.
      throw new WupException(-17, e.getMessage());
    }
    // Reached only on success: the decoded response goes out through outRsp, and the ret read from
    // the packet's "" entry is the return value.
    outRsp.setOut(syncGetHealthStateByOpenIdMethod.getRsp());
    return syncGetHealthStateByOpenIdMethod.getRet();
  }

  /**
   * Default-option async overload for getHealthState, same contract as
   * asyncGetHealthStateByOpenId.
   */
  public WupHandle asyncGetHealthState(GetHealthStateReq inReq, IGetHealthStateCallback getHealthStateCallback)
    throws WupException
  {
    return asyncGetHealthState(inReq, getHealthStateCallback, new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
  }

  /**
   * Same checks and start sequence as the by-open-id async call, using the getHealthState method
   * object and callback type.
   */
  public WupHandle asyncGetHealthState(GetHealthStateReq inReq, IGetHealthStateCallback getHealthStateCallback, AsyncWupOption option)
    throws WupException
  {
    if (getHealthStateCallback == null)
      throw new IllegalArgumentException("getHealthStateCallback should not be null");
    if (option == null)
      throw new IllegalArgumentException("option should not be null");
    if (inReq == null)
      throw new IllegalArgumentException("inReq should not be null");
    AsyncGetHealthStateMethod getHealthStateMethod = new AsyncGetHealthStateMethod(getServantName(), option, getHealthStateCallback);
    getHealthStateMethod.setReq(inReq);
    getHealthStateMethod.start();
    return new WupHandle(getHealthStateMethod);
  }

  public int getHealthState(GetHealthStateReq inReq, OutWrapper<GetHealthStateRsp> outRsp)
    throws WupException
  {
    return getHealthState(inReq, outRsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
  }

  /**
   * Same blocking flow as the by-open-id sync call: wait, rethrow any recorded error, map an
   * interrupt to code -17, then return ret with the response in outRsp.
   */
  public int getHealthState(GetHealthStateReq inReq, OutWrapper<GetHealthStateRsp> outRsp, WupOption option)
    throws WupException
  {
    if (option == null)
      throw new IllegalArgumentException("option should not be null");
    if (inReq == null)
      throw new IllegalArgumentException("inReq should not be null");
    if (outRsp == null)
      throw new IllegalArgumentException("outRsp should not be null");
    SyncGetHealthStateMethod syncGetHealthStateMethod = new SyncGetHealthStateMethod(getServantName(), new AsyncWupOption(option, null));
    syncGetHealthStateMethod.setReq(inReq);
    syncGetHealthStateMethod.start();
    try
    {
      syncGetHealthStateMethod.waitResponse();
      if (syncGetHealthStateMethod.getWupException() != null)
        throw syncGetHealthStateMethod.getWupException();
    }
    catch (InterruptedException e)
    {
      throw new WupException(-17, e.getMessage());
    }
    outRsp.setOut(syncGetHealthStateMethod.getRsp());
    return syncGetHealthStateMethod.getRet();
  }

  /**
   * Default-option async overload for reportHeathState; the callback receives a
   * ReportHeathStateResult.
   */
  public WupHandle asyncReportHeathState(ReportHealthStateReq inReq, IReportHeathStateCallback reportHeathStateCallback)
    throws WupException
  {
    return asyncReportHeathState(inReq, reportHeathStateCallback, new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
  }

  /**
   * Same checks and start sequence as the other async calls, with report-specific request,
   * response and callback types.
   */
  public WupHandle asyncReportHeathState(ReportHealthStateReq inReq, IReportHeathStateCallback reportHeathStateCallback, AsyncWupOption option)
    throws WupException
  {
    if (reportHeathStateCallback == null)
      throw new IllegalArgumentException("reportHeathStateCallback should not be null");
    if (option == null)
      throw new IllegalArgumentException("option should not be null");
    if (inReq == null)
      throw new IllegalArgumentException("inReq should not be null");
    AsyncReportHeathStateMethod reportHeathStateMethod = new AsyncReportHeathStateMethod(getServantName(), option, reportHeathStateCallback);
    reportHeathStateMethod.setReq(inReq);
    reportHeathStateMethod.start();
    return new WupHandle(reportHeathStateMethod);
  }

  public int reportHeathState(ReportHealthStateReq inReq, OutWrapper<ReportHealthStateRsp> outRsp)
    throws WupException
  {
    return reportHeathState(inReq, outRsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
  }

  /**
   * Blocking report call following the same wait, rethrow and interrupt-mapping steps as the other
   * sync calls.
   */
  public int reportHeathState(ReportHealthStateReq inReq, OutWrapper<ReportHealthStateRsp> outRsp, WupOption option)
    throws WupException
  {
    if (option == null)
      throw new IllegalArgumentException("option should not be null");
    if (inReq == null)
      throw new IllegalArgumentException("inReq should not be null");
    if (outRsp == null)
      throw new IllegalArgumentException("outRsp should not be null");
    SyncReportHeathStateMethod syncReportHeathStateMethod = new SyncReportHeathStateMethod(getServantName(), new AsyncWupOption(option, null));
    syncReportHeathStateMethod.setReq(inReq);
    syncReportHeathStateMethod.start();
    try
    {
      syncReportHeathStateMethod.waitResponse();
      if (syncReportHeathStateMethod.getWupException() != null)
        throw syncReportHeathStateMethod.getWupException();
    }
    catch (InterruptedException e)
    {
      throw new WupException(-17, e.getMessage());
    }
    outRsp.setOut(syncReportHeathStateMethod.getRsp());
    return syncReportHeathStateMethod.getRet();
  }

  /**
   * Implemented by async callers of getHealthStateByOpenId; the result is either the error form,
   * with code and message only, or the finished form, with request, response and ret.
   */
  public static abstract interface IGetHealthStateByOpenIdCallback
  {
    public abstract void onGetHealthStateByOpenIdCallback(HealthStateStubAndroid.GetHealthStateByOpenIdResult result);
  }

  public static abstract interface IGetHealthStateCallback
  {
    public abstract void onGetHealthStateCallback(HealthStateStubAndroid.GetHealthStateResult result);
  }

  public static abstract interface IReportHeathStateCallback
  {
    public abstract void onReportHeathStateCallback(HealthStateStubAndroid.ReportHeathStateResult result);
  }

  /**
   * Async variant that reports through the user callback instead of a semaphore; the callback is
   * held from construction and not null-checked here, because the stub rejects a null callback
   * before building this object.
   */
  private static class AsyncGetHealthStateByOpenIdMethod extends HealthStateStubAndroid.GetHealthStateByOpenIdBaseMethod
  {
    private HealthStateStubAndroid.IGetHealthStateByOpenIdCallback mGetHealthStateByOpenIdCallback;

    public AsyncGetHealthStateByOpenIdMethod(String servantName, AsyncWupOption wupOption, HealthStateStubAndroid.IGetHealthStateByOpenIdCallback getHealthStateByOpenIdCallback)
    {
      super(servantName, wupOption);
      this.mGetHealthStateByOpenIdCallback = getHealthStateByOpenIdCallback;
    }

    /**
     * The error result carries only the code, message and request id; its getReq and getRsp stay
     * null and getRet stays 0.
     */
    protected void onError(int errorCode, String errorMsg)
    {
      HealthStateStubAndroid.GetHealthStateByOpenIdResult result = new HealthStateStubAndroid.GetHealthStateByOpenIdResult(errorCode, errorMsg);
      result.setRequestId(getRequestId());
      this.mGetHealthStateByOpenIdCallback.onGetHealthStateByOpenIdCallback(result);
    }

    /**
     * Copies the request, the decoded response and ret from this method object into a new result,
     * tagged with the request id so the caller can match it to its WupHandle.
     */
    protected void onFinished()
    {
      HealthStateStubAndroid.GetHealthStateByOpenIdResult result = new HealthStateStubAndroid.GetHealthStateByOpenIdResult();
      result.setRequestId(getRequestId());
      result.setReq(getReq());
      result.setRsp(getRsp());
      result.setRet(getRet());
      this.mGetHealthStateByOpenIdCallback.onGetHealthStateByOpenIdCallback(result);
    }
  }

  /**
   * Value holder passed to IGetHealthStateByOpenIdCallback; setters return this so onFinished can
   * fill it step by step.
   */
  public static class GetHealthStateByOpenIdResult extends WupBaseResult
  {
    int ret;
    GetHealthStateByOpenIdReq inReq;
    GetHealthStateRsp outRsp;

    public GetHealthStateByOpenIdResult()
    {
    }

    /**
     * Error form of the result; code and message go to WupBaseResult, and the call-specific fields
     * keep their defaults.
     */
    public GetHealthStateByOpenIdResult(int errorCode, String errorMsg)
    {
      super(errorCode, errorMsg);
    }

    public GetHealthStateByOpenIdReq getReq()
    {
      return this.inReq;
    }

    public GetHealthStateByOpenIdResult setReq(GetHealthStateByOpenIdReq req)
    {
      this.inReq = req;
      return this;
    }

    public GetHealthStateRsp getRsp()
    {
      return this.outRsp;
    }

    public GetHealthStateByOpenIdResult setRsp(GetHealthStateRsp rsp)
    {
      this.outRsp = rsp;
      return this;
    }

    public int getRet()
    {
      return this.ret;
    }

    public GetHealthStateByOpenIdResult setRet(int ret)
    {
      this.ret = ret;
      return this;
    }
  }

  /**
   * Async getHealthState variant; its onError and onFinished build results the same way as the
   * by-open-id async method.
   */
  private static class AsyncGetHealthStateMethod extends HealthStateStubAndroid.GetHealthStateBaseMethod
  {
    private HealthStateStubAndroid.IGetHealthStateCallback mGetHealthStateCallback;

    public AsyncGetHealthStateMethod(String servantName, AsyncWupOption wupOption, HealthStateStubAndroid.IGetHealthStateCallback getHealthStateCallback)
    {
      super(servantName, wupOption);
      this.mGetHealthStateCallback = getHealthStateCallback;
    }

    protected void onError(int errorCode, String errorMsg)
    {
      HealthStateStubAndroid.GetHealthStateResult result = new HealthStateStubAndroid.GetHealthStateResult(errorCode, errorMsg);
      result.setRequestId(getRequestId());
      this.mGetHealthStateCallback.onGetHealthStateCallback(result);
    }

    protected void onFinished()
    {
      HealthStateStubAndroid.GetHealthStateResult result = new HealthStateStubAndroid.GetHealthStateResult();
      result.setRequestId(getRequestId());
      result.setReq(getReq());
      result.setRsp(getRsp());
      result.setRet(getRet());
      this.mGetHealthStateCallback.onGetHealthStateCallback(result);
    }
  }

  /**
   * Value holder passed to IGetHealthStateCallback; its field set matches
   * GetHealthStateByOpenIdResult, except that the request type is GetHealthStateReq.
   */
  public static class GetHealthStateResult extends WupBaseResult
  {
    int ret;
    GetHealthStateReq inReq;
    GetHealthStateRsp outRsp;

    public GetHealthStateResult()
    {
    }

    public GetHealthStateResult(int errorCode, String errorMsg)
    {
      super(errorCode, errorMsg);
    }

    public GetHealthStateReq getReq()
    {
      return this.inReq;
    }

    public GetHealthStateResult setReq(GetHealthStateReq req)
    {
      this.inReq = req;
      return this;
    }

    public GetHealthStateRsp getRsp()
    {
      return this.outRsp;
    }

    public GetHealthStateResult setRsp(GetHealthStateRsp rsp)
    {
      this.outRsp = rsp;
      return this;
    }

    public int getRet()
    {
      return this.ret;
    }

    public GetHealthStateResult setRet(int ret)
    {
      this.ret = ret;
      return this;
    }
  }

  /**
   * Async reportHeathState variant; its error results carry only code, message and request id, and
   * its success results carry request, response and ret.
   */
  private static class AsyncReportHeathStateMethod extends HealthStateStubAndroid.ReportHeathStateBaseMethod
  {
    private HealthStateStubAndroid.IReportHeathStateCallback mReportHeathStateCallback;

    public AsyncReportHeathStateMethod(String servantName, AsyncWupOption wupOption, HealthStateStubAndroid.IReportHeathStateCallback reportHeathStateCallback)
    {
      super(servantName, wupOption);
      this.mReportHeathStateCallback = reportHeathStateCallback;
    }

    protected void onError(int errorCode, String errorMsg)
    {
      HealthStateStubAndroid.ReportHeathStateResult result = new HealthStateStubAndroid.ReportHeathStateResult(errorCode, errorMsg);
      result.setRequestId(getRequestId());
      this.mReportHeathStateCallback.onReportHeathStateCallback(result);
    }

    protected void onFinished()
    {
      HealthStateStubAndroid.ReportHeathStateResult result = new HealthStateStubAndroid.ReportHeathStateResult();
      result.setRequestId(getRequestId());
      result.setReq(getReq());
      result.setRsp(getRsp());
      result.setRet(getRet());
      this.mReportHeathStateCallback.onReportHeathStateCallback(result);
    }
  }

  /**
   * Value holder passed to IReportHeathStateCallback; setters return this for chaining.
   */
  public static class ReportHeathStateResult extends WupBaseResult
  {
    int ret;
    ReportHealthStateReq inReq;
    ReportHealthStateRsp outRsp;

    public ReportHeathStateResult()
    {
    }

    public ReportHeathStateResult(int errorCode, String errorMsg)
    {
      super(errorCode, errorMsg);
    }

    public ReportHealthStateReq getReq()
    {
      return this.inReq;
    }

    public ReportHeathStateResult setReq(ReportHealthStateReq req)
    {
      this.inReq = req;
      return this;
    }

    public ReportHealthStateRsp getRsp()
    {
      return this.outRsp;
    }

    public ReportHeathStateResult setRsp(ReportHealthStateRsp rsp)
    {
      this.outRsp = rsp;
      return this;
    }

    public int getRet()
    {
      return this.ret;
    }

    public ReportHeathStateResult setRet(int ret)
    {
      this.ret = ret;
      return this;
    }
  }

  /**
   * Holds the per-call state (request in, ret and response out) and the packet encoding for
   * getHealthState; "getHealthState" passed to super names the remote function.
   */
  private static abstract class GetHealthStateBaseMethod extends AsyncWupMethod
  {
    int ret;
    GetHealthStateReq inReq;
    GetHealthStateRsp outRsp;

    public GetHealthStateBaseMethod(String servantName, AsyncWupOption wupOption)
    {
      super(servantName, "getHealthState", wupOption);
    }

    /**
     * The two branches decode the same entries, "" for ret and "rsp" for the response, by
     * different UniPacket access styles chosen by the option's isUseUniPacketV3 flag.
     */
    protected void fillFieldsByUniPacket(UniPacket respPacket)
    {
      if (this.mWupOption.isUseUniPacketV3())
      {
        // getByClass is given prototype objects, Integer 0 and a new GetHealthStateRsp, that tell
        // it which type to decode the entry as.
        this.ret = ((Integer)respPacket.getByClass("", Integer.valueOf(0))).intValue();
        this.outRsp = ((GetHealthStateRsp)respPacket.getByClass("rsp", new GetHealthStateRsp()));
        return;
      }
      // Non-V3 path reads the entries with get and casts them to the expected types.
      this.ret = ((Integer)respPacket.get("")).intValue();
      this.outRsp = ((GetHealthStateRsp)respPacket.get("rsp"));
    }

    /**
     * The request is stored under key "req"; this name and the "rsp" and "" keys above make up the
     * wire contract with the servant.
     */
    protected void fillReqUniPacket(UniPacket reqPacket)
    {
      reqPacket.put("req", this.inReq);
    }

    public GetHealthStateReq getReq()
    {
      return this.inReq;
    }

    public GetHealthStateRsp getRsp()
    {
      return this.outRsp;
    }

    public int getRet()
    {
      return this.ret;
    }

    public void setReq(GetHealthStateReq req)
    {
      this.inReq = req;
    }
  }

  /**
   * Same structure as GetHealthStateBaseMethod but calls "getHealthStateByOpenId" with a
   * GetHealthStateByOpenIdReq; the response type is the same GetHealthStateRsp.
   */
  private static abstract class GetHealthStateByOpenIdBaseMethod extends AsyncWupMethod
  {
    int ret;
    GetHealthStateByOpenIdReq inReq;
    GetHealthStateRsp outRsp;

    public GetHealthStateByOpenIdBaseMethod(String servantName, AsyncWupOption wupOption)
    {
      super(servantName, "getHealthStateByOpenId", wupOption);
    }

    /**
     * Decoding is identical to GetHealthStateBaseMethod, since both calls answer with
     * GetHealthStateRsp under "rsp".
     */
    protected void fillFieldsByUniPacket(UniPacket respPacket)
    {
      if (this.mWupOption.isUseUniPacketV3())
      {
        this.ret = ((Integer)respPacket.getByClass("", Integer.valueOf(0))).intValue();
        this.outRsp = ((GetHealthStateRsp)respPacket.getByClass("rsp", new GetHealthStateRsp()));
        return;
      }
      this.ret = ((Integer)respPacket.get("")).intValue();
      this.outRsp = ((GetHealthStateRsp)respPacket.get("rsp"));
    }

    protected void fillReqUniPacket(UniPacket reqPacket)
    {
      reqPacket.put("req", this.inReq);
    }

    public GetHealthStateByOpenIdReq getReq()
    {
      return this.inReq;
    }

    public GetHealthStateRsp getRsp()
    {
      return this.outRsp;
    }

    public int getRet()
    {
      return this.ret;
    }

    public void setReq(GetHealthStateByOpenIdReq req)
    {
      this.inReq = req;
    }
  }

  /**
   * Per-call state and packet encoding for "reportHeathState", using ReportHealthStateReq and
   * ReportHealthStateRsp.
   */
  private static abstract class ReportHeathStateBaseMethod extends AsyncWupMethod
  {
    int ret;
    ReportHealthStateReq inReq;
    ReportHealthStateRsp outRsp;

    public ReportHeathStateBaseMethod(String servantName, AsyncWupOption wupOption)
    {
      super(servantName, "reportHeathState", wupOption);
    }

    /**
     * V3 decoding uses a new ReportHealthStateRsp as the prototype; otherwise the entries are read
     * with get and cast.
     */
    protected void fillFieldsByUniPacket(UniPacket respPacket)
    {
      if (this.mWupOption.isUseUniPacketV3())
      {
        this.ret = ((Integer)respPacket.getByClass("", Integer.valueOf(0))).intValue();
        this.outRsp = ((ReportHealthStateRsp)respPacket.getByClass("rsp", new ReportHealthStateRsp()));
        return;
      }
      this.ret = ((Integer)respPacket.get("")).intValue();
      this.outRsp = ((ReportHealthStateRsp)respPacket.get("rsp"));
    }

    protected void fillReqUniPacket(UniPacket reqPacket)
    {
      reqPacket.put("req", this.inReq);
    }

    public ReportHealthStateReq getReq()
    {
      return this.inReq;
    }

    public ReportHealthStateRsp getRsp()
    {
      return this.outRsp;
    }

    public int getRet()
    {
      return this.ret;
    }

    public void setReq(ReportHealthStateReq req)
    {
      this.inReq = req;
    }
  }

  /**
   * Blocking variant: the semaphore starts with zero permits, so waitResponse cannot return until
   * one of the completion hooks releases it.
   */
  private static class SyncGetHealthStateByOpenIdMethod extends HealthStateStubAndroid.GetHealthStateByOpenIdBaseMethod
  {
    private Semaphore mSemaphore = new Semaphore(0);
    private WupException mWupException;

    public SyncGetHealthStateByOpenIdMethod(String servantName, AsyncWupOption wupOption)
    {
      super(servantName, wupOption);
    }

    /**
     * The exception is stored before release so the thread returning from acquire sees it;
     * semaphore release and acquire give the needed happens-before ordering.
     */
    protected void handleError(int errorCode, String errorMsg)
    {
      this.mWupException = new WupException(errorCode, errorMsg);
      this.mSemaphore.release();
    }

    /**
     * Success releases without setting mWupException, so the caller's null check then takes the
     * success path.
     */
    protected void handleFinished()
    {
      this.mSemaphore.release();
    }

    public WupException getWupException()
    {
      return this.mWupException;
    }

    /**
     * Acquires the single permit that a completion hook releases; an interrupt during the wait
     * surfaces as InterruptedException.
     */
    public void waitResponse()
      throws InterruptedException
    {
      this.mSemaphore.acquire();
    }
  }

  /**
   * Blocking getHealthState variant with the same semaphore handoff as
   * SyncGetHealthStateByOpenIdMethod.
   */
  private static class SyncGetHealthStateMethod extends HealthStateStubAndroid.GetHealthStateBaseMethod
  {
    private Semaphore mSemaphore = new Semaphore(0);
    private WupException mWupException;

    public SyncGetHealthStateMethod(String servantName, AsyncWupOption wupOption)
    {
      super(servantName, wupOption);
    }

    protected void handleError(int errorCode, String errorMsg)
    {
      this.mWupException = new WupException(errorCode, errorMsg);
      this.mSemaphore.release();
    }

    protected void handleFinished()
    {
      this.mSemaphore.release();
    }

    public WupException getWupException()
    {
      return this.mWupException;
    }

    public void waitResponse()
      throws InterruptedException
    {
      this.mSemaphore.acquire();
    }
  }

  /**
   * Blocking reportHeathState variant with the same semaphore handoff and error recording.
   */
  private static class SyncReportHeathStateMethod extends HealthStateStubAndroid.ReportHeathStateBaseMethod
  {
    private Semaphore mSemaphore = new Semaphore(0);
    private WupException mWupException;

    public SyncReportHeathStateMethod(String servantName, AsyncWupOption wupOption)
    {
      super(servantName, wupOption);
    }

    protected void handleError(int errorCode, String errorMsg)
    {
      this.mWupException = new WupException(errorCode, errorMsg);
      this.mSemaphore.release();
    }

    protected void handleFinished()
    {
      this.mSemaphore.release();
    }

    public WupException getWupException()
    {
      return this.mWupException;
    }

    public void waitResponse()
      throws InterruptedException
    {
      this.mSemaphore.acquire();
    }
  }
}
