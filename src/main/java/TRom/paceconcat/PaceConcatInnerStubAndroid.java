/*
 * Client stub for one remote servant, named at construction, offering three calls: AcceptConcat,
 * GetAddressDetail and GetConcatInvite. Each call comes in a blocking form and a callback form.
 * Each call is built from three nested classes. An abstract base method packs the request under
 * "req" and unpacks the return code and "rsp" from the response packet. A sync subclass parks the
 * caller on a semaphore until its finish or error hook releases it. An async subclass wraps the
 * outcome in a result object for the caller's callback. The public methods check their arguments,
 * build a fresh method object per request, set the request before start(), and then either return
 * a WupHandle at once or wait and hand back the return code and response.
 */
package TRom.paceconcat;

import com.qq.jce.wup.UniPacket;

import java.util.concurrent.Semaphore;

import qrom.component.wup.apiv2.AsyncWupMethod;
import qrom.component.wup.apiv2.AsyncWupOption;
import qrom.component.wup.apiv2.OutWrapper;
import qrom.component.wup.apiv2.WupBaseResult;
import qrom.component.wup.apiv2.WupException;
import qrom.component.wup.apiv2.WupHandle;
import qrom.component.wup.apiv2.WupOption;

public class PaceConcatInnerStubAndroid  
{
   /**
    * The only state the stub holds; every request gets its own method object, so no per-call state
    * lives here.
    */
   private String mServantName;

   public PaceConcatInnerStubAndroid(String servantName)
   {
       mServantName = servantName;
   }

   public String getServantName()
   {
       return mServantName;
   }

    /**
     * Blocking variant: it overrides handleFinished and handleError so the thread that called
     * start() can wait in waitResponse and then read the outcome.
     */
    private static class SyncAcceptConcatMethod extends AcceptConcatBaseMethod
    {
        private WupException mWupException;
        /**
         * Starts with zero permits, so the acquire in waitResponse blocks until one of the two
         * hooks releases it.
         */
        private Semaphore mSemaphore = new Semaphore(0);
        public SyncAcceptConcatMethod(String servantName, AsyncWupOption wupOption)
        {
            super(servantName, wupOption);
        }

        /**
         * Returns only after handleFinished or handleError has released the semaphore; it has no
         * timeout of its own.
         */
        public void waitResponse() throws InterruptedException
        {
            mSemaphore.acquire();
        }

        protected void handleFinished()
        {
            mSemaphore.release();
        }

        /**
         * The exception is stored before the release, and a Semaphore release happens-before the
         * matching acquire, so the woken caller sees the field set.
         */
        protected void handleError(int errorCode, String errorMsg)
        {
            mWupException = new WupException(errorCode,errorMsg);
            mSemaphore.release();
        }

        public WupException getWupException() {return mWupException;}
    }

    /**
     * Callback variant: it overrides onError and onFinished and turns either outcome into one
     * AcceptConcatResult passed to the caller's callback.
     */
    private static class AsyncAcceptConcatMethod extends AcceptConcatBaseMethod
    {
        private IAcceptConcatCallback mAcceptConcatCallback;
        public AsyncAcceptConcatMethod(String servantName, AsyncWupOption wupOption, IAcceptConcatCallback AcceptConcatCallback)
        {
            super(servantName, wupOption);
            mAcceptConcatCallback = AcceptConcatCallback;
        }

        /**
         * A failed request yields a result carrying only the error code, message and request id;
         * its req, rsp and ret stay null, null and 0.
         */
        protected void onError(int errorCode, String errorMsg)
        {
            AcceptConcatResult result = new AcceptConcatResult(errorCode, errorMsg);
            result.setRequestId(getRequestId());
            mAcceptConcatCallback.onAcceptConcatCallback(result);
        }

        /**
         * On success the result gets the request id, the original request, the decoded response
         * and the return code, so the callback has everything without holding the method object.
         */
        protected void  onFinished()
        {
            AcceptConcatResult result = new AcceptConcatResult();
            result.setRequestId(getRequestId());
            result.setReq(getReq());
            result.setRsp(getRsp());
            result.setRet(getRet());
            mAcceptConcatCallback.onAcceptConcatCallback(result);
        }
    }

    /**
     * State shared by both variants: the request going out, plus the response and return code
     * filled in from the reply.
     */
    private static abstract class AcceptConcatBaseMethod extends AsyncWupMethod
    {
        AcceptConcatReq   inReq;
        AcceptConcatRsp   outRsp;
        int ret;
        public AcceptConcatBaseMethod(String servantName, AsyncWupOption wupOption)
        {
            // Binds the object to the servant and the fixed name "AcceptConcat"; this string and
            // the request/response types are all that differ from the other two base classes.
            super(servantName, "AcceptConcat", wupOption);
        }

        public AcceptConcatReq   getReq()
        {
            return inReq;
        }

        public void setReq(AcceptConcatReq  req)
        {
            inReq = req;
        }

        public AcceptConcatRsp   getRsp()
        {
            return outRsp;
        }

        public int getRet()
        {
            return ret;
        }

        /**
         * The request travels under the key "req"; setReq must have been called first, or null is
         * put.
         */
        protected void fillReqUniPacket(UniPacket reqPacket)
        {
            reqPacket.put("req", inReq);
        }

        /**
         * Decodes the reply: the return code sits under the empty key and the response under
         * "rsp". The V3 path passes getByClass a prototype (0, or a fresh AcceptConcatRsp) to give
         * the decode target type. The other path fetches by name and casts. Either way, the
         * Integer is unboxed into ret.
         */
        protected void fillFieldsByUniPacket(UniPacket respPacket)
        {
            if(mWupOption.isUseUniPacketV3())
            {
                ret = (Integer)respPacket.getByClass("", 0);
                outRsp = (AcceptConcatRsp)respPacket.getByClass("rsp", new AcceptConcatRsp());
            }
            else
            {
                ret = (Integer)respPacket.get("");
                outRsp = (AcceptConcatRsp)respPacket.get("rsp");
            }
        }
    }

    public interface IAcceptConcatCallback
    {
        public void onAcceptConcatCallback(AcceptConcatResult result);
    }

    /**
     * Object delivered to IAcceptConcatCallback for both outcomes. The error constructor keeps the
     * code and message in WupBaseResult; the no-arg one is used on success. Its setters return
     * this so calls can be chained.
     */
    public static class AcceptConcatResult extends WupBaseResult
    {
        AcceptConcatReq   inReq;
        AcceptConcatRsp   outRsp;
        int ret;
        public AcceptConcatResult()
        {
        }

        public AcceptConcatResult(int errorCode, String errorMsg)
        {
            super(errorCode, errorMsg);
        }

        public AcceptConcatReq   getReq()
        {
            return inReq;
        }

        public AcceptConcatResult setReq(AcceptConcatReq  req)
        {
            inReq = req;
            return this;
        }

        public AcceptConcatRsp   getRsp()
        {
            return outRsp;
        }

        public AcceptConcatResult setRsp(AcceptConcatRsp  rsp)
        {
            outRsp = rsp;
            return this;
        }

        public int getRet()
        {
            return ret;
        }

        public AcceptConcatResult setRet(int Ret)
        {
            ret = Ret;
            return this;
        }
    }

   /**
    * Shortcut that uses a fresh AsyncWupOption of type WUP_NORMAL_REQUEST.
    */
   public WupHandle asyncAcceptConcat(AcceptConcatReq  inReq, IAcceptConcatCallback AcceptConcatCallback) throws WupException
   {
       return asyncAcceptConcat(inReq, AcceptConcatCallback, new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
   }

   public WupHandle asyncAcceptConcat(AcceptConcatReq  inReq, IAcceptConcatCallback AcceptConcatCallback
		   , AsyncWupOption option) throws WupException
   {
       // All three checks run before any method object exists, so a null argument throws
       // IllegalArgumentException and nothing is started.
       if(AcceptConcatCallback == null)
       {
           throw new IllegalArgumentException("AcceptConcatCallback should not be null");
       }

       if(option == null)
       {
           throw new IllegalArgumentException("option should not be null");
       }

       if(inReq == null)
       {
           throw new IllegalArgumentException("inReq should not be null");
       }

       // A new method object per call; the request is set before start() so inReq is in place
       // whenever the base class packs it.
       AsyncAcceptConcatMethod AcceptConcatMethod = new AsyncAcceptConcatMethod(getServantName(), option, AcceptConcatCallback);
       AcceptConcatMethod.setReq(inReq);
       AcceptConcatMethod.start();
       // Returns at once with a handle on the running method object; the outcome arrives only
       // through the callback.
       return new WupHandle(AcceptConcatMethod);
   }

   /**
    * Blocking shortcut using a WupOption of type WUP_NORMAL_REQUEST.
    */
   public int AcceptConcat(AcceptConcatReq  inReq, OutWrapper<AcceptConcatRsp>   outRsp) throws WupException
   {
      return AcceptConcat(inReq, outRsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
   }

   public int AcceptConcat(AcceptConcatReq  inReq, OutWrapper<AcceptConcatRsp>   outRsp, WupOption option) throws WupException
   {
       if(option == null)
       {
           throw new IllegalArgumentException("option should not be null");
       }

       if(inReq == null)
       {
           throw new IllegalArgumentException("inReq should not be null");
       }

       if(outRsp == null)
       {
           throw new IllegalArgumentException("outRsp should not be null");
       }

       // The method classes take only AsyncWupOption, so the caller's WupOption is wrapped, with
       // null as the second argument.
       SyncAcceptConcatMethod syncAcceptConcatMethod = new SyncAcceptConcatMethod(getServantName(),new AsyncWupOption(option, null));
       syncAcceptConcatMethod.setReq(inReq);
       syncAcceptConcatMethod.start();

       try
       {
           // Blocks the calling thread until a hook releases the semaphore.
           syncAcceptConcatMethod.waitResponse();
       }
       catch(InterruptedException e)
       {
           // An interrupt while waiting becomes a WupException with code -17, carrying the
           // interrupt's message.
           throw new WupException(-17, e.getMessage());
       }

       // An error from handleError wins: it is thrown, outRsp is left untouched and no return code
       // is given back.
       if(syncAcceptConcatMethod.getWupException()!= null)
       {
           throw syncAcceptConcatMethod.getWupException();
       }

       // On success the decoded response goes into the wrapper, and the return code read from the
       // empty key becomes the method's result.
       outRsp.setOut(syncAcceptConcatMethod.getRsp());
       return syncAcceptConcatMethod.getRet();  
   }

    /**
     * Same blocking scheme as SyncAcceptConcatMethod, for GetAddressDetail: a zero-permit
     * semaphore released by either hook, with any error stored first.
     */
    private static class SyncGetAddressDetailMethod extends GetAddressDetailBaseMethod
    {
        private WupException mWupException;
        private Semaphore mSemaphore = new Semaphore(0);
        public SyncGetAddressDetailMethod(String servantName, AsyncWupOption wupOption)
        {
            super(servantName, wupOption);
        }

        public void waitResponse() throws InterruptedException
        {
            mSemaphore.acquire();
        }

        protected void handleFinished()
        {
            mSemaphore.release();
        }

        protected void handleError(int errorCode, String errorMsg)
        {
            mWupException = new WupException(errorCode,errorMsg);
            mSemaphore.release();
        }

        public WupException getWupException() {return mWupException;}
    }

    /**
     * Callback variant for GetAddressDetail; an error result carries only code, message and
     * request id, while a success result also carries request, response and return code.
     */
    private static class AsyncGetAddressDetailMethod extends GetAddressDetailBaseMethod
    {
        private IGetAddressDetailCallback mGetAddressDetailCallback;
        public AsyncGetAddressDetailMethod(String servantName, AsyncWupOption wupOption, IGetAddressDetailCallback GetAddressDetailCallback)
        {
            super(servantName, wupOption);
            mGetAddressDetailCallback = GetAddressDetailCallback;
        }

        protected void onError(int errorCode, String errorMsg)
        {
            GetAddressDetailResult result = new GetAddressDetailResult(errorCode, errorMsg);
            result.setRequestId(getRequestId());
            mGetAddressDetailCallback.onGetAddressDetailCallback(result);
        }

        protected void  onFinished()
        {
            GetAddressDetailResult result = new GetAddressDetailResult();
            result.setRequestId(getRequestId());
            result.setReq(getReq());
            result.setRsp(getRsp());
            result.setRet(getRet());
            mGetAddressDetailCallback.onGetAddressDetailCallback(result);
        }
    }

    /**
     * Base for GetAddressDetail, bound to that fixed name; it packs and unpacks exactly like
     * AcceptConcatBaseMethod.
     */
    private static abstract class GetAddressDetailBaseMethod extends AsyncWupMethod
    {
        GetAddressDetailReq   inReq;
        GetAddressDetailRsp   outRsp;
        int ret;
        public GetAddressDetailBaseMethod(String servantName, AsyncWupOption wupOption)
        {
            super(servantName, "GetAddressDetail", wupOption);
        }

        public GetAddressDetailReq   getReq()
        {
            return inReq;
        }

        public void setReq(GetAddressDetailReq  req)
        {
            inReq = req;
        }

        public GetAddressDetailRsp   getRsp()
        {
            return outRsp;
        }

        public int getRet()
        {
            return ret;
        }

        protected void fillReqUniPacket(UniPacket reqPacket)
        {
            reqPacket.put("req", inReq);
        }

        /**
         * V3 decodes by prototype (0 and a fresh GetAddressDetailRsp); the other path fetches ""
         * and "rsp" by name and casts.
         */
        protected void fillFieldsByUniPacket(UniPacket respPacket)
        {
            if(mWupOption.isUseUniPacketV3())
            {
                ret = (Integer)respPacket.getByClass("", 0);
                outRsp = (GetAddressDetailRsp)respPacket.getByClass("rsp", new GetAddressDetailRsp());
            }
            else
            {
                ret = (Integer)respPacket.get("");
                outRsp = (GetAddressDetailRsp)respPacket.get("rsp");
            }
        }
    }

    public interface IGetAddressDetailCallback
    {
        public void onGetAddressDetailCallback(GetAddressDetailResult result);
    }

    /**
     * Result handed to IGetAddressDetailCallback, with chainable setters like AcceptConcatResult.
     */
    public static class GetAddressDetailResult extends WupBaseResult
    {
        GetAddressDetailReq   inReq;
        GetAddressDetailRsp   outRsp;
        int ret;
        public GetAddressDetailResult()
        {
        }

        public GetAddressDetailResult(int errorCode, String errorMsg)
        {
            super(errorCode, errorMsg);
        }

        public GetAddressDetailReq   getReq()
        {
            return inReq;
        }

        public GetAddressDetailResult setReq(GetAddressDetailReq  req)
        {
            inReq = req;
            return this;
        }

        public GetAddressDetailRsp   getRsp()
        {
            return outRsp;
        }

        public GetAddressDetailResult setRsp(GetAddressDetailRsp  rsp)
        {
            outRsp = rsp;
            return this;
        }

        public int getRet()
        {
            return ret;
        }

        public GetAddressDetailResult setRet(int Ret)
        {
            ret = Ret;
            return this;
        }
    }

   public WupHandle asyncGetAddressDetail(GetAddressDetailReq  inReq, IGetAddressDetailCallback GetAddressDetailCallback) throws WupException
   {
       return asyncGetAddressDetail(inReq, GetAddressDetailCallback, new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
   }

   /**
    * Same contract as asyncAcceptConcat: null checks, then a new method object with the request
    * set before start(), then an immediate handle.
    */
   public WupHandle asyncGetAddressDetail(GetAddressDetailReq  inReq, IGetAddressDetailCallback GetAddressDetailCallback
		   , AsyncWupOption option) throws WupException
   {
       if(GetAddressDetailCallback == null)
       {
           throw new IllegalArgumentException("GetAddressDetailCallback should not be null");
       }

       if(option == null)
       {
           throw new IllegalArgumentException("option should not be null");
       }

       if(inReq == null)
       {
           throw new IllegalArgumentException("inReq should not be null");
       }

       AsyncGetAddressDetailMethod GetAddressDetailMethod = new AsyncGetAddressDetailMethod(getServantName(), option, GetAddressDetailCallback);
       GetAddressDetailMethod.setReq(inReq);
       GetAddressDetailMethod.start();
       return new WupHandle(GetAddressDetailMethod);
   }

   public int GetAddressDetail(GetAddressDetailReq  inReq, OutWrapper<GetAddressDetailRsp>   outRsp) throws WupException
   {
      return GetAddressDetail(inReq, outRsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
   }

   /**
    * Blocking GetAddressDetail. It validates its arguments, wraps option, starts, and waits. An
    * interrupt becomes code -17 and a stored error is thrown. Otherwise it fills outRsp and
    * returns the return code.
    */
   public int GetAddressDetail(GetAddressDetailReq  inReq, OutWrapper<GetAddressDetailRsp>   outRsp, WupOption option) throws WupException
   {
       if(option == null)
       {
           throw new IllegalArgumentException("option should not be null");
       }

       if(inReq == null)
       {
           throw new IllegalArgumentException("inReq should not be null");
       }

       if(outRsp == null)
       {
           throw new IllegalArgumentException("outRsp should not be null");
       }

       SyncGetAddressDetailMethod syncGetAddressDetailMethod = new SyncGetAddressDetailMethod(getServantName(),new AsyncWupOption(option, null));
       syncGetAddressDetailMethod.setReq(inReq);
       syncGetAddressDetailMethod.start();

       try
       {
           syncGetAddressDetailMethod.waitResponse();
       }
       catch(InterruptedException e)
       {
           throw new WupException(-17, e.getMessage());
       }

       if(syncGetAddressDetailMethod.getWupException()!= null)
       {
           throw syncGetAddressDetailMethod.getWupException();
       }

       outRsp.setOut(syncGetAddressDetailMethod.getRsp());
       return syncGetAddressDetailMethod.getRet();  
   }

    /**
     * Blocking variant for GetConcatInvite, using the same semaphore handoff between the hooks and
     * waitResponse.
     */
    private static class SyncGetConcatInviteMethod extends GetConcatInviteBaseMethod
    {
        private WupException mWupException;
        private Semaphore mSemaphore = new Semaphore(0);
        public SyncGetConcatInviteMethod(String servantName, AsyncWupOption wupOption)
        {
            super(servantName, wupOption);
        }

        public void waitResponse() throws InterruptedException
        {
            mSemaphore.acquire();
        }

        protected void handleFinished()
        {
            mSemaphore.release();
        }

        protected void handleError(int errorCode, String errorMsg)
        {
            mWupException = new WupException(errorCode,errorMsg);
            mSemaphore.release();
        }

        public WupException getWupException() {return mWupException;}
    }

    /**
     * Callback variant for GetConcatInvite, building a GetConcatInviteResult for each outcome the
     * same way as the other two calls.
     */
    private static class AsyncGetConcatInviteMethod extends GetConcatInviteBaseMethod
    {
        private IGetConcatInviteCallback mGetConcatInviteCallback;
        public AsyncGetConcatInviteMethod(String servantName, AsyncWupOption wupOption, IGetConcatInviteCallback GetConcatInviteCallback)
        {
            super(servantName, wupOption);
            mGetConcatInviteCallback = GetConcatInviteCallback;
        }

        protected void onError(int errorCode, String errorMsg)
        {
            GetConcatInviteResult result = new GetConcatInviteResult(errorCode, errorMsg);
            result.setRequestId(getRequestId());
            mGetConcatInviteCallback.onGetConcatInviteCallback(result);
        }

        protected void  onFinished()
        {
            GetConcatInviteResult result = new GetConcatInviteResult();
            result.setRequestId(getRequestId());
            result.setReq(getReq());
            result.setRsp(getRsp());
            result.setRet(getRet());
            mGetConcatInviteCallback.onGetConcatInviteCallback(result);
        }
    }

    /**
     * Base for GetConcatInvite, bound to that fixed name; the request goes under "req", and the
     * reply is read from "" and "rsp".
     */
    private static abstract class GetConcatInviteBaseMethod extends AsyncWupMethod
    {
        GetConcatInviteReq   inReq;
        GetConcatInviteRsp   outRsp;
        int ret;
        public GetConcatInviteBaseMethod(String servantName, AsyncWupOption wupOption)
        {
            super(servantName, "GetConcatInvite", wupOption);
        }

        public GetConcatInviteReq   getReq()
        {
            return inReq;
        }

        public void setReq(GetConcatInviteReq  req)
        {
            inReq = req;
        }

        public GetConcatInviteRsp   getRsp()
        {
            return outRsp;
        }

        public int getRet()
        {
            return ret;
        }

        protected void fillReqUniPacket(UniPacket reqPacket)
        {
            reqPacket.put("req", inReq);
        }

        /**
         * Same two decode paths as the other base classes, with GetConcatInviteRsp as the V3
         * prototype.
         */
        protected void fillFieldsByUniPacket(UniPacket respPacket)
        {
            if(mWupOption.isUseUniPacketV3())
            {
                ret = (Integer)respPacket.getByClass("", 0);
                outRsp = (GetConcatInviteRsp)respPacket.getByClass("rsp", new GetConcatInviteRsp());
            }
            else
            {
                ret = (Integer)respPacket.get("");
                outRsp = (GetConcatInviteRsp)respPacket.get("rsp");
            }
        }
    }

    public interface IGetConcatInviteCallback
    {
        public void onGetConcatInviteCallback(GetConcatInviteResult result);
    }

    /**
     * Result handed to IGetConcatInviteCallback; the error constructor leaves req, rsp and ret
     * unset.
     */
    public static class GetConcatInviteResult extends WupBaseResult
    {
        GetConcatInviteReq   inReq;
        GetConcatInviteRsp   outRsp;
        int ret;
        public GetConcatInviteResult()
        {
        }

        public GetConcatInviteResult(int errorCode, String errorMsg)
        {
            super(errorCode, errorMsg);
        }

        public GetConcatInviteReq   getReq()
        {
            return inReq;
        }

        public GetConcatInviteResult setReq(GetConcatInviteReq  req)
        {
            inReq = req;
            return this;
        }

        public GetConcatInviteRsp   getRsp()
        {
            return outRsp;
        }

        public GetConcatInviteResult setRsp(GetConcatInviteRsp  rsp)
        {
            outRsp = rsp;
            return this;
        }

        public int getRet()
        {
            return ret;
        }

        public GetConcatInviteResult setRet(int Ret)
        {
            ret = Ret;
            return this;
        }
    }

   public WupHandle asyncGetConcatInvite(GetConcatInviteReq  inReq, IGetConcatInviteCallback GetConcatInviteCallback) throws WupException
   {
       return asyncGetConcatInvite(inReq, GetConcatInviteCallback, new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
   }

   /**
    * Rejects a null callback, option or request before starting, then returns a handle without
    * waiting.
    */
   public WupHandle asyncGetConcatInvite(GetConcatInviteReq  inReq, IGetConcatInviteCallback GetConcatInviteCallback
		   , AsyncWupOption option) throws WupException
   {
       if(GetConcatInviteCallback == null)
       {
           throw new IllegalArgumentException("GetConcatInviteCallback should not be null");
       }

       if(option == null)
       {
           throw new IllegalArgumentException("option should not be null");
       }

       if(inReq == null)
       {
           throw new IllegalArgumentException("inReq should not be null");
       }

       AsyncGetConcatInviteMethod GetConcatInviteMethod = new AsyncGetConcatInviteMethod(getServantName(), option, GetConcatInviteCallback);
       GetConcatInviteMethod.setReq(inReq);
       GetConcatInviteMethod.start();
       return new WupHandle(GetConcatInviteMethod);
   }

   public int GetConcatInvite(GetConcatInviteReq  inReq, OutWrapper<GetConcatInviteRsp>   outRsp) throws WupException
   {
      return GetConcatInvite(inReq, outRsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
   }

   /**
    * Blocking GetConcatInvite, following the same steps and exception rules as the blocking
    * AcceptConcat.
    */
   public int GetConcatInvite(GetConcatInviteReq  inReq, OutWrapper<GetConcatInviteRsp>   outRsp, WupOption option) throws WupException
   {
       if(option == null)
       {
           throw new IllegalArgumentException("option should not be null");
       }

       if(inReq == null)
       {
           throw new IllegalArgumentException("inReq should not be null");
       }

       if(outRsp == null)
       {
           throw new IllegalArgumentException("outRsp should not be null");
       }

       SyncGetConcatInviteMethod syncGetConcatInviteMethod = new SyncGetConcatInviteMethod(getServantName(),new AsyncWupOption(option, null));
       syncGetConcatInviteMethod.setReq(inReq);
       syncGetConcatInviteMethod.start();

       try
       {
           syncGetConcatInviteMethod.waitResponse();
       }
       catch(InterruptedException e)
       {
           throw new WupException(-17, e.getMessage());
       }

       if(syncGetConcatInviteMethod.getWupException()!= null)
       {
           throw syncGetConcatInviteMethod.getWupException();
       }

       outRsp.setOut(syncGetConcatInviteMethod.getRsp());
       return syncGetConcatInviteMethod.getRet();  
   }

}
