/*
 * Client for four remote operations of one servant: downloadHealthState, downloadStep,
 * uploadHeathState and uploadStep, each offered as an asynchronous call with a callback and as a
 * blocking call that returns the server's int result. Every call validates its arguments, builds a
 * fresh AsyncWupMethod subclass, stores the request on it and calls start(). The request goes out
 * in a UniPacket under the key "req". The reply is read back from the empty key (int result) and
 * from "rsp" (response object). Async subclasses turn the finished or failed method into a Result
 * object for the callback. Sync subclasses release a zero-permit Semaphore that the caller is
 * blocked on.
 */
package TRom.pacesportstep;

import com.qq.jce.wup.UniPacket;

import java.util.concurrent.Semaphore;

import qrom.component.wup.apiv2.AsyncWupMethod;
import qrom.component.wup.apiv2.AsyncWupOption;
import qrom.component.wup.apiv2.OutWrapper;
import qrom.component.wup.apiv2.WupBaseResult;
import qrom.component.wup.apiv2.WupException;
import qrom.component.wup.apiv2.WupHandle;
import qrom.component.wup.apiv2.WupOption;

/**
 * Holds only the servant name, fixed at construction; every call makes its own method object, so
 * calls made through one stub share no other state.
 */
public class PaceSportStubAndroid {
    /**
     * Passed to every method object built by this stub, together with the operation name each base
     * class supplies.
     */
    private String mServantName;

    public PaceSportStubAndroid(String servantName) {
        mServantName = servantName;
    }

    public String getServantName() {
        return mServantName;
    }

    /**
     * Receives the DownloadHealthStateResult built by onFinished on success or by onError on
     * failure.
     */
    public interface IDownloadHealthStateCallback {
        public void onDownloadHealthStateCallback(DownloadHealthStateResult result);
    }

    //DownloadHealthState.异步请求
    public WupHandle asyncDownloadHealthState(DownloadHealthStateReq inReq,
                                              IDownloadHealthStateCallback downloadHealthStateCallback) throws WupException {

        // Shorthand overload that sends a WUP_NORMAL_REQUEST with a fresh AsyncWupOption.
        return asyncDownloadHealthState(inReq, downloadHealthStateCallback, new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    //DownloadHealthState.异步请求
    public WupHandle asyncDownloadHealthState(DownloadHealthStateReq inReq,
                                              IDownloadHealthStateCallback downloadHealthStateCallback, AsyncWupOption option) throws WupException {
        // Checks run in this order (callback, option, request), and each throws
        // IllegalArgumentException before any method object exists, so bad input starts no
        // request.
        if (downloadHealthStateCallback == null) {
            throw new IllegalArgumentException("downloadHealthStateCallback should not be null");
        }
        if (option == null) {
            throw new IllegalArgumentException("option should not be null");
        }
        if (inReq == null) {
            throw new IllegalArgumentException("inReq should not be null");
        }

        // The request must be set before start(), because fillReqUniPacket reads inReq when the
        // packet is built.
        AsyncDownloadHealthStateMethod downloadHealthStateMethod = new AsyncDownloadHealthStateMethod(getServantName(), option, downloadHealthStateCallback);
        downloadHealthStateMethod.setReq(inReq);
        downloadHealthStateMethod.start();
        // The handle wraps the method object that is already started; the result still arrives
        // only through the callback.
        return new WupHandle(downloadHealthStateMethod);
    }

    //DownloadHealthState.异步请求返回的结果
    public static class DownloadHealthStateResult extends WupBaseResult {
        DownloadHealthStateReq inReq;
        DownloadHealthStateRsp outRsp;
        int ret;

        /**
         * Success form, used by onFinished; the error form below leaves inReq and outRsp null and
         * ret 0, so an error result carries only the code, message and request id.
         */
        public DownloadHealthStateResult() {

        }

        public DownloadHealthStateResult(int errorCode, String errorMsg) {
            super(errorCode, errorMsg);
        }

        public DownloadHealthStateReq getReq() {
            return inReq;
        }

        public DownloadHealthStateResult setReq(DownloadHealthStateReq req) {
            inReq = req;
            return this;
        }

        public DownloadHealthStateRsp getRsp() {
            return outRsp;
        }

        public DownloadHealthStateResult setRsp(DownloadHealthStateRsp rsp) {
            outRsp = rsp;
            return this;
        }

        public int getRet() {
            return ret;
        }

        public DownloadHealthStateResult setRet(int ret) {
            this.ret = ret;
            return this;
        }
    }

    //DownloadHealthState.异步请求
    private static abstract class DownloadHealthStateBaseMethod extends AsyncWupMethod {
        /**
         * Set by setReq before start; outRsp and ret stay null and 0 until fillFieldsByUniPacket
         * reads a reply.
         */
        DownloadHealthStateReq inReq;
        DownloadHealthStateRsp outRsp;
        int ret;

        public DownloadHealthStateBaseMethod(String servantName, AsyncWupOption wupOption) {
            // The string passed with the servant name is the remote function name, shared by the
            // sync and async subclasses.
            super(servantName, "downloadHealthState", wupOption);
        }

        public DownloadHealthStateReq getReq() {
            return inReq;
        }

        public void setReq(DownloadHealthStateReq req) {
            inReq = req;
        }

        public DownloadHealthStateRsp getRsp() {
            return outRsp;
        }

        public int getRet() {
            return ret;
        }

        @Override
        protected void fillReqUniPacket(UniPacket reqPacket) {
            // The request object is stored under the key "req"; fillFieldsByUniPacket reads the
            // reply from different keys.
            reqPacket.put("req", inReq);
        }

        @Override
        protected void fillFieldsByUniPacket(UniPacket respPacket) {
            // With UniPacket v3 the reply is read by class, using 0 and a new
            // DownloadHealthStateRsp as type prototypes; otherwise plain get is used and cast.
            if (mWupOption.isUseUniPacketV3()) {
                ret = (Integer) (respPacket.getByClass("", 0));
                outRsp = ((DownloadHealthStateRsp) respPacket.getByClass("rsp", new DownloadHealthStateRsp()));
            } else {
                // The int result sits under the empty key; if get returns null here, unboxing into
                // the int field throws NullPointerException.
                ret = (Integer) (respPacket.get(""));
                outRsp = ((DownloadHealthStateRsp) respPacket.get("rsp"));
            }
        }
    }

    //DownloadHealthState异步请求
    private static class AsyncDownloadHealthStateMethod extends DownloadHealthStateBaseMethod {
        /**
         * Never null, because asyncDownloadHealthState rejects a null callback before building
         * this object.
         */
        private IDownloadHealthStateCallback mDownloadHealthStateCallback;

        public AsyncDownloadHealthStateMethod(String servantName, AsyncWupOption wupOption, IDownloadHealthStateCallback downloadHealthStateCallback) {
            super(servantName, wupOption);
            mDownloadHealthStateCallback = downloadHealthStateCallback;
        }

        @Override
        protected void onError(int errorCode, String errorMsg) {
            // Failure path: the result carries only the error and the request id, so the callback
            // cannot read the request back from it.
            DownloadHealthStateResult result = new DownloadHealthStateResult(errorCode, errorMsg);
            result.setRequestId(getRequestId());
            mDownloadHealthStateCallback.onDownloadHealthStateCallback(result);
        }

        @Override
        protected void onFinished() {
            // Success path: copies the request, the decoded response and ret into one result,
            // tagged with the same request id as the error path.
            DownloadHealthStateResult result = new DownloadHealthStateResult();
            result.setRequestId(getRequestId());
            result.setReq(getReq());
            result.setRsp(getRsp());
            result.setRet(getRet());
            mDownloadHealthStateCallback.onDownloadHealthStateCallback(result);
        }

    }

    //DownloadHealthState.同步请求
    public int downloadHealthState(DownloadHealthStateReq inReq,
                                   OutWrapper<DownloadHealthStateRsp> outRsp) throws WupException {
        // Blocking shorthand with a WUP_NORMAL_REQUEST option.
        return downloadHealthState(inReq, outRsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    //DownloadHealthState.同步请求
    public int downloadHealthState(DownloadHealthStateReq inReq,
                                   OutWrapper<DownloadHealthStateRsp> outRsp, WupOption option) throws WupException {
        // Validated in order option, request, output holder; a null output holder is rejected
        // because the response is handed back only through it.
        if (option == null) {
            throw new IllegalArgumentException("option should not be null");
        }
        if (inReq == null) {
            throw new IllegalArgumentException("inReq should not be null");
        }
        if (outRsp == null) {
            throw new IllegalArgumentException("outRsp should not be null");
        }
        // The method classes take an AsyncWupOption, so the caller's WupOption is wrapped, with
        // null as the second argument.
        SyncDownloadHealthStateMethod syncDownloadHealthStateMethod = new SyncDownloadHealthStateMethod(getServantName(), new AsyncWupOption(option, null));
        syncDownloadHealthStateMethod.setReq(inReq);
        // start() is called before waitResponse(); the reverse order would block on a semaphore
        // that nothing has been set up to release.
        syncDownloadHealthStateMethod.start();
        try {
            syncDownloadHealthStateMethod.waitResponse();
        } catch (InterruptedException e) {
            // An interrupt while waiting becomes a WupException with code -17 and the interrupt's
            // message.
            throw new WupException(-17, e.getMessage());
        }
        // On a failure reported through handleError the stored exception is thrown and outRsp is
        // left unchanged.
        if (syncDownloadHealthStateMethod.getWupException() != null) {
            throw syncDownloadHealthStateMethod.getWupException();
        }
        // Only a successful call reaches here; the response goes out through the holder and ret is
        // the return value.
        outRsp.setOut(syncDownloadHealthStateMethod.getRsp());
        return syncDownloadHealthStateMethod.getRet();
    }


    //DownloadHealthState.同步请求
    private static class SyncDownloadHealthStateMethod extends DownloadHealthStateBaseMethod {
        /**
         * Written in handleError before the semaphore is released, so the waiting thread sees it
         * after acquire returns.
         */
        private WupException mWupException;
        /**
         * Starts with zero permits, so waitResponse blocks until exactly one of handleFinished or
         * handleError releases a permit.
         */
        private Semaphore mSemaphore = new Semaphore(0);

        public SyncDownloadHealthStateMethod(String servantName, AsyncWupOption wupOption) {
            super(servantName, wupOption);
        }

        /**
         * Blocks the calling thread until the request finishes or fails; it throws
         * InterruptedException if that thread is interrupted first.
         */
        public void waitResponse() throws InterruptedException {
            mSemaphore.acquire();
        }

        @Override
        protected void handleFinished() {
            // Success only wakes the waiter; ret and outRsp were already stored on this object by
            // fillFieldsByUniPacket.
            mSemaphore.release();
        }

        @Override
        protected void handleError(int errorCode, String errorMsg) {
            // Exception first, release second: Semaphore release happens-before a successful
            // acquire, so the order makes the exception visible to the waiter.
            mWupException = new WupException(errorCode, errorMsg);
            mSemaphore.release();
        }

        public WupException getWupException() {
            return mWupException;
        }
    }

    /**
     * Receives the DownloadStepResult built by AsyncDownloadStepMethod.
     */
    public interface IDownloadStepCallback {
        public void onDownloadStepCallback(DownloadStepResult result);
    }

    //DownloadStep.异步请求
    public WupHandle asyncDownloadStep(DownloadStepReq inReq,
                                       IDownloadStepCallback downloadStepCallback) throws WupException {

        // Uses a new AsyncWupOption with WUP_NORMAL_REQUEST when the caller gives none.
        return asyncDownloadStep(inReq, downloadStepCallback, new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    //DownloadStep.异步请求
    public WupHandle asyncDownloadStep(DownloadStepReq inReq,
                                       IDownloadStepCallback downloadStepCallback, AsyncWupOption option) throws WupException {
        // The same three null checks as the other async calls, in the order callback, option,
        // request.
        if (downloadStepCallback == null) {
            throw new IllegalArgumentException("downloadStepCallback should not be null");
        }
        if (option == null) {
            throw new IllegalArgumentException("option should not be null");
        }
        if (inReq == null) {
            throw new IllegalArgumentException("inReq should not be null");
        }

        // setReq before start() is required, since the outgoing packet is filled from inReq.
        AsyncDownloadStepMethod downloadStepMethod = new AsyncDownloadStepMethod(getServantName(), option, downloadStepCallback);
        downloadStepMethod.setReq(inReq);
        downloadStepMethod.start();
        // The returned handle wraps the running method; the outcome is delivered only through
        // downloadStepCallback.
        return new WupHandle(downloadStepMethod);
    }

    //DownloadStep.异步请求返回的结果
    public static class DownloadStepResult extends WupBaseResult {
        DownloadStepReq inReq;
        DownloadStepRsp outRsp;
        int ret;

        public DownloadStepResult() {

        }

        public DownloadStepResult(int errorCode, String errorMsg) {
            super(errorCode, errorMsg);
        }

        public DownloadStepReq getReq() {
            return inReq;
        }

        public DownloadStepResult setReq(DownloadStepReq req) {
            inReq = req;
            return this;
        }

        public DownloadStepRsp getRsp() {
            return outRsp;
        }

        public DownloadStepResult setRsp(DownloadStepRsp rsp) {
            outRsp = rsp;
            return this;
        }

        public int getRet() {
            return ret;
        }

        public DownloadStepResult setRet(int ret) {
            this.ret = ret;
            return this;
        }
    }

    //DownloadStep.异步请求
    private static abstract class DownloadStepBaseMethod extends AsyncWupMethod {
        /**
         * Filled in two phases: inReq by setReq before start, outRsp and ret from the reply
         * packet.
         */
        DownloadStepReq inReq;
        DownloadStepRsp outRsp;
        int ret;

        public DownloadStepBaseMethod(String servantName, AsyncWupOption wupOption) {
            // "downloadStep" is the remote function name that this base class hands to
            // AsyncWupMethod.
            super(servantName, "downloadStep", wupOption);
        }

        public DownloadStepReq getReq() {
            return inReq;
        }

        public void setReq(DownloadStepReq req) {
            inReq = req;
        }

        public DownloadStepRsp getRsp() {
            return outRsp;
        }

        public int getRet() {
            return ret;
        }

        @Override
        protected void fillReqUniPacket(UniPacket reqPacket) {
            // Stored under "req"; the reply is read from "" and "rsp".
            reqPacket.put("req", inReq);
        }

        @Override
        protected void fillFieldsByUniPacket(UniPacket respPacket) {
            // The v3 path reads by class with prototypes 0 and a new DownloadStepRsp; the other
            // path uses get and casts.
            if (mWupOption.isUseUniPacketV3()) {
                ret = (Integer) (respPacket.getByClass("", 0));
                outRsp = ((DownloadStepRsp) respPacket.getByClass("rsp", new DownloadStepRsp()));
            } else {
                // A reply lacking the empty key gives null here, and unboxing it into int throws
                // NullPointerException.
                ret = (Integer) (respPacket.get(""));
                outRsp = ((DownloadStepRsp) respPacket.get("rsp"));
            }
        }
    }

    //DownloadStep异步请求
    private static class AsyncDownloadStepMethod extends DownloadStepBaseMethod {
        /**
         * Non-null, guaranteed by the check in asyncDownloadStep.
         */
        private IDownloadStepCallback mDownloadStepCallback;

        public AsyncDownloadStepMethod(String servantName, AsyncWupOption wupOption, IDownloadStepCallback downloadStepCallback) {
            super(servantName, wupOption);
            mDownloadStepCallback = downloadStepCallback;
        }

        @Override
        protected void onError(int errorCode, String errorMsg) {
            // Error result: only the error code, message and request id are set.
            DownloadStepResult result = new DownloadStepResult(errorCode, errorMsg);
            result.setRequestId(getRequestId());
            mDownloadStepCallback.onDownloadStepCallback(result);
        }

        @Override
        protected void onFinished() {
            // Success result: the request id plus copies of the request, response and ret taken
            // from this method.
            DownloadStepResult result = new DownloadStepResult();
            result.setRequestId(getRequestId());
            result.setReq(getReq());
            result.setRsp(getRsp());
            result.setRet(getRet());
            mDownloadStepCallback.onDownloadStepCallback(result);
        }

    }

    //DownloadStep.同步请求
    public int downloadStep(DownloadStepReq inReq,
                            OutWrapper<DownloadStepRsp> outRsp) throws WupException {
        // Blocking shorthand that supplies a WUP_NORMAL_REQUEST option.
        return downloadStep(inReq, outRsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    //DownloadStep.同步请求
    public int downloadStep(DownloadStepReq inReq,
                            OutWrapper<DownloadStepRsp> outRsp, WupOption option) throws WupException {
        // Each null check throws IllegalArgumentException before the request is started.
        if (option == null) {
            throw new IllegalArgumentException("option should not be null");
        }
        if (inReq == null) {
            throw new IllegalArgumentException("inReq should not be null");
        }
        if (outRsp == null) {
            throw new IllegalArgumentException("outRsp should not be null");
        }
        // The caller's WupOption is wrapped into the AsyncWupOption type the method classes need.
        SyncDownloadStepMethod syncDownloadStepMethod = new SyncDownloadStepMethod(getServantName(), new AsyncWupOption(option, null));
        syncDownloadStepMethod.setReq(inReq);
        // start() must come before waitResponse(), which otherwise blocks on the zero-permit
        // semaphore with nothing running to release it.
        syncDownloadStepMethod.start();
        try {
            syncDownloadStepMethod.waitResponse();
        } catch (InterruptedException e) {
            // An interrupted wait is reported as a WupException with code -17 and the original
            // message.
            throw new WupException(-17, e.getMessage());
        }
        // The exception recorded by handleError is rethrown unchanged; outRsp is not touched on
        // this path.
        if (syncDownloadStepMethod.getWupException() != null) {
            throw syncDownloadStepMethod.getWupException();
        }
        // The response goes into the caller's holder, and ret is the method's return value.
        outRsp.setOut(syncDownloadStepMethod.getRsp());
        return syncDownloadStepMethod.getRet();
    }


    //DownloadStep.同步请求
    private static class SyncDownloadStepMethod extends DownloadStepBaseMethod {
        /**
         * Null unless handleError ran; set before the semaphore is released.
         */
        private WupException mWupException;
        /**
         * Zero initial permits make waitResponse block until the first release.
         */
        private Semaphore mSemaphore = new Semaphore(0);

        public SyncDownloadStepMethod(String servantName, AsyncWupOption wupOption) {
            super(servantName, wupOption);
        }

        /**
         * Blocks until handleFinished or handleError gives back a permit.
         */
        public void waitResponse() throws InterruptedException {
            mSemaphore.acquire();
        }

        @Override
        protected void handleFinished() {
            // Releasing without storing anything is enough, because the reply fields were filled
            // earlier on this object.
            mSemaphore.release();
        }

        @Override
        protected void handleError(int errorCode, String errorMsg) {
            // The exception is stored before release() so the blocked caller can read it once
            // acquire returns.
            mWupException = new WupException(errorCode, errorMsg);
            mSemaphore.release();
        }

        public WupException getWupException() {
            return mWupException;
        }
    }

    /**
     * Delivers UploadHeathStateResult from AsyncUploadHeathStateMethod on success or failure.
     */
    public interface IUploadHeathStateCallback {
        public void onUploadHeathStateCallback(UploadHeathStateResult result);
    }

    //UploadHeathState.异步请求
    public WupHandle asyncUploadHeathState(UploadHealthStateReq inReq,
                                           IUploadHeathStateCallback uploadHeathStateCallback) throws WupException {

        // Defaults to a WUP_NORMAL_REQUEST AsyncWupOption.
        return asyncUploadHeathState(inReq, uploadHeathStateCallback, new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    //UploadHeathState.异步请求
    public WupHandle asyncUploadHeathState(UploadHealthStateReq inReq,
                                           IUploadHeathStateCallback uploadHeathStateCallback, AsyncWupOption option) throws WupException {
        // The callback, the option and the request are each required; any null throws
        // IllegalArgumentException before a method object is built.
        if (uploadHeathStateCallback == null) {
            throw new IllegalArgumentException("uploadHeathStateCallback should not be null");
        }
        if (option == null) {
            throw new IllegalArgumentException("option should not be null");
        }
        if (inReq == null) {
            throw new IllegalArgumentException("inReq should not be null");
        }

        // The method object keeps the callback; setReq must run before start() reads the request
        // into the packet.
        AsyncUploadHeathStateMethod uploadHeathStateMethod = new AsyncUploadHeathStateMethod(getServantName(), option, uploadHeathStateCallback);
        uploadHeathStateMethod.setReq(inReq);
        uploadHeathStateMethod.start();
        // The returned handle refers to the started method; the result is passed to
        // uploadHeathStateCallback.
        return new WupHandle(uploadHeathStateMethod);
    }

    //UploadHeathState.异步请求返回的结果
    public static class UploadHeathStateResult extends WupBaseResult {
        UploadHealthStateReq inReq;
        UploadHealthStateRsp outRsp;
        int ret;

        public UploadHeathStateResult() {

        }

        /**
         * Error form: request and response stay null and ret 0.
         */
        public UploadHeathStateResult(int errorCode, String errorMsg) {
            super(errorCode, errorMsg);
        }

        public UploadHealthStateReq getReq() {
            return inReq;
        }

        public UploadHeathStateResult setReq(UploadHealthStateReq req) {
            inReq = req;
            return this;
        }

        public UploadHealthStateRsp getRsp() {
            return outRsp;
        }

        public UploadHeathStateResult setRsp(UploadHealthStateRsp rsp) {
            outRsp = rsp;
            return this;
        }

        public int getRet() {
            return ret;
        }

        public UploadHeathStateResult setRet(int ret) {
            this.ret = ret;
            return this;
        }
    }

    //UploadHeathState.异步请求
    private static abstract class UploadHeathStateBaseMethod extends AsyncWupMethod {
        /**
         * inReq is set before start; outRsp and ret are written when the reply packet is decoded.
         */
        UploadHealthStateReq inReq;
        UploadHealthStateRsp outRsp;
        int ret;

        public UploadHeathStateBaseMethod(String servantName, AsyncWupOption wupOption) {
            // "uploadHeathState" is the remote function name passed with the servant name.
            super(servantName, "uploadHeathState", wupOption);
        }

        public UploadHealthStateReq getReq() {
            return inReq;
        }

        public void setReq(UploadHealthStateReq req) {
            inReq = req;
        }

        public UploadHealthStateRsp getRsp() {
            return outRsp;
        }

        public int getRet() {
            return ret;
        }

        @Override
        protected void fillReqUniPacket(UniPacket reqPacket) {
            // Request goes under "req"; it must be set first, or null is stored.
            reqPacket.put("req", inReq);
        }

        @Override
        protected void fillFieldsByUniPacket(UniPacket respPacket) {
            // v3 reads by class with prototypes 0 and a new UploadHealthStateRsp; otherwise get
            // plus cast is used.
            if (mWupOption.isUseUniPacketV3()) {
                ret = (Integer) (respPacket.getByClass("", 0));
                outRsp = ((UploadHealthStateRsp) respPacket.getByClass("rsp", new UploadHealthStateRsp()));
            } else {
                // If "" is absent, the null Integer fails unboxing into ret with
                // NullPointerException.
                ret = (Integer) (respPacket.get(""));
                outRsp = ((UploadHealthStateRsp) respPacket.get("rsp"));
            }
        }
    }

    //UploadHeathState异步请求
    private static class AsyncUploadHeathStateMethod extends UploadHeathStateBaseMethod {
        /**
         * Guaranteed non-null by the check in asyncUploadHeathState.
         */
        private IUploadHeathStateCallback mUploadHeathStateCallback;

        public AsyncUploadHeathStateMethod(String servantName, AsyncWupOption wupOption, IUploadHeathStateCallback uploadHeathStateCallback) {
            super(servantName, wupOption);
            mUploadHeathStateCallback = uploadHeathStateCallback;
        }

        @Override
        protected void onError(int errorCode, String errorMsg) {
            // The error result holds only code, message and request id.
            UploadHeathStateResult result = new UploadHeathStateResult(errorCode, errorMsg);
            result.setRequestId(getRequestId());
            mUploadHeathStateCallback.onUploadHeathStateCallback(result);
        }

        @Override
        protected void onFinished() {
            // The success result copies the request id, request, response and ret.
            UploadHeathStateResult result = new UploadHeathStateResult();
            result.setRequestId(getRequestId());
            result.setReq(getReq());
            result.setRsp(getRsp());
            result.setRet(getRet());
            mUploadHeathStateCallback.onUploadHeathStateCallback(result);
        }

    }

    //UploadHeathState.同步请求
    public int uploadHeathState(UploadHealthStateReq inReq,
                                OutWrapper<UploadHealthStateRsp> outRsp) throws WupException {
        // Blocking shorthand with a WUP_NORMAL_REQUEST option.
        return uploadHeathState(inReq, outRsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    //UploadHeathState.同步请求
    public int uploadHeathState(UploadHealthStateReq inReq,
                                OutWrapper<UploadHealthStateRsp> outRsp, WupOption option) throws WupException {
        // Null checks for option, request and output holder, in that order, before anything is
        // sent.
        if (option == null) {
            throw new IllegalArgumentException("option should not be null");
        }
        if (inReq == null) {
            throw new IllegalArgumentException("inReq should not be null");
        }
        if (outRsp == null) {
            throw new IllegalArgumentException("outRsp should not be null");
        }
        // The WupOption is wrapped into an AsyncWupOption because the method classes accept only
        // that type.
        SyncUploadHeathStateMethod syncUploadHeathStateMethod = new SyncUploadHeathStateMethod(getServantName(), new AsyncWupOption(option, null));
        syncUploadHeathStateMethod.setReq(inReq);
        // The request is started first; waitResponse then blocks until the base class reports
        // finish or error.
        syncUploadHeathStateMethod.start();
        try {
            syncUploadHeathStateMethod.waitResponse();
        } catch (InterruptedException e) {
            // Interruption during the wait is reported as WupException code -17.
            throw new WupException(-17, e.getMessage());
        }
        // A recorded failure is thrown as is, and outRsp keeps whatever it held.
        if (syncUploadHeathStateMethod.getWupException() != null) {
            throw syncUploadHeathStateMethod.getWupException();
        }
        // Success: the decoded response goes into the holder and ret is returned.
        outRsp.setOut(syncUploadHeathStateMethod.getRsp());
        return syncUploadHeathStateMethod.getRet();
    }


    //UploadHeathState.同步请求
    private static class SyncUploadHeathStateMethod extends UploadHeathStateBaseMethod {
        /**
         * Set only on failure, and before the semaphore release that wakes the caller.
         */
        private WupException mWupException;
        /**
         * Zero permits: the first acquire waits for a release from handleFinished or handleError.
         */
        private Semaphore mSemaphore = new Semaphore(0);

        public SyncUploadHeathStateMethod(String servantName, AsyncWupOption wupOption) {
            super(servantName, wupOption);
        }

        /**
         * Parks the calling thread until one permit is released.
         */
        public void waitResponse() throws InterruptedException {
            mSemaphore.acquire();
        }

        @Override
        protected void handleFinished() {
            // No fields to store; fillFieldsByUniPacket already filled outRsp and ret.
            mSemaphore.release();
        }

        @Override
        protected void handleError(int errorCode, String errorMsg) {
            // Storing before release makes the exception visible to the woken thread.
            mWupException = new WupException(errorCode, errorMsg);
            mSemaphore.release();
        }

        public WupException getWupException() {
            return mWupException;
        }
    }

    /**
     * Receives the UploadStepResult built in onFinished or onError.
     */
    public interface IUploadStepCallback {
        public void onUploadStepCallback(UploadStepResult result);
    }

    //UploadStep.异步请求
    public WupHandle asyncUploadStep(UploadStepReq inReq,
                                     IUploadStepCallback uploadStepCallback) throws WupException {

        // Uses a fresh WUP_NORMAL_REQUEST AsyncWupOption.
        return asyncUploadStep(inReq, uploadStepCallback, new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    //UploadStep.异步请求
    public WupHandle asyncUploadStep(UploadStepReq inReq,
                                     IUploadStepCallback uploadStepCallback, AsyncWupOption option) throws WupException {
        // Rejects a null callback, option or request with IllegalArgumentException, checked in
        // that order.
        if (uploadStepCallback == null) {
            throw new IllegalArgumentException("uploadStepCallback should not be null");
        }
        if (option == null) {
            throw new IllegalArgumentException("option should not be null");
        }
        if (inReq == null) {
            throw new IllegalArgumentException("inReq should not be null");
        }

        // setReq must precede start(), since fillReqUniPacket reads inReq.
        AsyncUploadStepMethod uploadStepMethod = new AsyncUploadStepMethod(getServantName(), option, uploadStepCallback);
        uploadStepMethod.setReq(inReq);
        uploadStepMethod.start();
        // The handle wraps the started method; the outcome arrives at uploadStepCallback.
        return new WupHandle(uploadStepMethod);
    }

    //UploadStep.异步请求返回的结果
    public static class UploadStepResult extends WupBaseResult {
        UploadStepReq inReq;
        UploadStepRsp outRsp;
        int ret;

        public UploadStepResult() {

        }

        /**
         * Error form: the request and response are null and ret is 0.
         */
        public UploadStepResult(int errorCode, String errorMsg) {
            super(errorCode, errorMsg);
        }

        public UploadStepReq getReq() {
            return inReq;
        }

        public UploadStepResult setReq(UploadStepReq req) {
            inReq = req;
            return this;
        }

        public UploadStepRsp getRsp() {
            return outRsp;
        }

        public UploadStepResult setRsp(UploadStepRsp rsp) {
            outRsp = rsp;
            return this;
        }

        public int getRet() {
            return ret;
        }

        public UploadStepResult setRet(int ret) {
            this.ret = ret;
            return this;
        }
    }

    //UploadStep.异步请求
    private static abstract class UploadStepBaseMethod extends AsyncWupMethod {
        /**
         * inReq is set by setReq; outRsp and ret come from the reply.
         */
        UploadStepReq inReq;
        UploadStepRsp outRsp;
        int ret;

        public UploadStepBaseMethod(String servantName, AsyncWupOption wupOption) {
            // "uploadStep" is the remote function name paired with the servant name.
            super(servantName, "uploadStep", wupOption);
        }

        public UploadStepReq getReq() {
            return inReq;
        }

        public void setReq(UploadStepReq req) {
            inReq = req;
        }

        public UploadStepRsp getRsp() {
            return outRsp;
        }

        public int getRet() {
            return ret;
        }

        @Override
        protected void fillReqUniPacket(UniPacket reqPacket) {
            // The request is stored under "req", the key this operation sends.
            reqPacket.put("req", inReq);
        }

        @Override
        protected void fillFieldsByUniPacket(UniPacket respPacket) {
            // v3 decodes by class with prototypes 0 and a new UploadStepRsp; the older path casts
            // get results.
            if (mWupOption.isUseUniPacketV3()) {
                ret = (Integer) (respPacket.getByClass("", 0));
                outRsp = ((UploadStepRsp) respPacket.getByClass("rsp", new UploadStepRsp()));
            } else {
                // A missing "" entry makes the unboxing into ret throw NullPointerException.
                ret = (Integer) (respPacket.get(""));
                outRsp = ((UploadStepRsp) respPacket.get("rsp"));
            }
        }
    }

    //UploadStep异步请求
    private static class AsyncUploadStepMethod extends UploadStepBaseMethod {
        /**
         * Non-null, enforced in asyncUploadStep.
         */
        private IUploadStepCallback mUploadStepCallback;

        public AsyncUploadStepMethod(String servantName, AsyncWupOption wupOption, IUploadStepCallback uploadStepCallback) {
            super(servantName, wupOption);
            mUploadStepCallback = uploadStepCallback;
        }

        @Override
        protected void onError(int errorCode, String errorMsg) {
            // Failure: only the error and the request id are reported.
            UploadStepResult result = new UploadStepResult(errorCode, errorMsg);
            result.setRequestId(getRequestId());
            mUploadStepCallback.onUploadStepCallback(result);
        }

        @Override
        protected void onFinished() {
            // Success: request id, request, response and ret are all copied into the result.
            UploadStepResult result = new UploadStepResult();
            result.setRequestId(getRequestId());
            result.setReq(getReq());
            result.setRsp(getRsp());
            result.setRet(getRet());
            mUploadStepCallback.onUploadStepCallback(result);
        }

    }

    //UploadStep.同步请求
    public int uploadStep(UploadStepReq inReq,
                          OutWrapper<UploadStepRsp> outRsp) throws WupException {
        // Blocking shorthand defaulting to WUP_NORMAL_REQUEST.
        return uploadStep(inReq, outRsp, new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST));
    }

    //UploadStep.同步请求
    public int uploadStep(UploadStepReq inReq,
                          OutWrapper<UploadStepRsp> outRsp, WupOption option) throws WupException {
        // Option, request and output holder must each be non-null.
        if (option == null) {
            throw new IllegalArgumentException("option should not be null");
        }
        if (inReq == null) {
            throw new IllegalArgumentException("inReq should not be null");
        }
        if (outRsp == null) {
            throw new IllegalArgumentException("outRsp should not be null");
        }
        // The caller's WupOption is wrapped as an AsyncWupOption with null as the second argument.
        SyncUploadStepMethod syncUploadStepMethod = new SyncUploadStepMethod(getServantName(), new AsyncWupOption(option, null));
        syncUploadStepMethod.setReq(inReq);
        // start() before waitResponse(); otherwise the semaphore would never be released.
        syncUploadStepMethod.start();
        try {
            syncUploadStepMethod.waitResponse();
        } catch (InterruptedException e) {
            // An interrupted wait becomes WupException code -17.
            throw new WupException(-17, e.getMessage());
        }
        // A recorded failure is thrown, leaving outRsp unset.
        if (syncUploadStepMethod.getWupException() != null) {
            throw syncUploadStepMethod.getWupException();
        }
        // The decoded response fills the holder, and the int result becomes the return value.
        outRsp.setOut(syncUploadStepMethod.getRsp());
        return syncUploadStepMethod.getRet();
    }


    //UploadStep.同步请求
    private static class SyncUploadStepMethod extends UploadStepBaseMethod {
        /**
         * Written by handleError before release, read by uploadStep after the wait returns.
         */
        private WupException mWupException;
        /**
         * Begins empty, so the caller waits for the single release.
         */
        private Semaphore mSemaphore = new Semaphore(0);

        public SyncUploadStepMethod(String servantName, AsyncWupOption wupOption) {
            super(servantName, wupOption);
        }

        /**
         * Returns once handleFinished or handleError has released a permit.
         */
        public void waitResponse() throws InterruptedException {
            mSemaphore.acquire();
        }

        @Override
        protected void handleFinished() {
            // Only wakes the caller; the reply fields are already stored.
            mSemaphore.release();
        }

        @Override
        protected void handleError(int errorCode, String errorMsg) {
            // The exception must be stored before release(), or the woken caller could read null
            // and treat the call as a success.
            mWupException = new WupException(errorCode, errorMsg);
            mSemaphore.release();
        }

        public WupException getWupException() {
            return mWupException;
        }
    }

}
