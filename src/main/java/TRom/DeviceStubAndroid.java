/*
 * Client stub for a named remote servant, offering getDeviceQCode and queryDeviceBindStatus in a
 * callback form and a blocking form. Each entry point checks its arguments, builds a private
 * method object bound to the servant and function name, sets the request and starts it. Async
 * calls return a WupHandle and report through the caller's callback. Sync calls block on a
 * semaphore until handleFinished or handleError releases it, then throw the stored error or fill
 * outRsp and return the server's int code. The request goes into the packet under "req", and
 * replies are read from "" for the code and "rsp" for the body.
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

public class DeviceStubAndroid
{
	public DeviceStubAndroid(String servantName)
	{
		mServantName = servantName;
	}

	public String getServantName()
	{
		return mServantName;
	}

	/**
	 * Overload that supplies a normal-request async option.
	 */
	public WupHandle asyncGetDeviceQCode(
			GetDeviceQCodeReq inReq,
			IGetDeviceQCodeCallback getDeviceQCodeCallback) throws WupException
	{
		AsyncWupOption wupOption = new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST);
		return this.asyncGetDeviceQCode(
				inReq,
				getDeviceQCodeCallback,
				wupOption);
	}

	/**
	 * All three null checks run before any method object exists, so a bad argument throws
	 * IllegalArgumentException and nothing is sent. The returned handle wraps the started method.
	 */
	public WupHandle asyncGetDeviceQCode(
			GetDeviceQCodeReq inReq,
			IGetDeviceQCodeCallback getDeviceQCodeCallback,
			AsyncWupOption wupOption) throws WupException
	{
		if (getDeviceQCodeCallback == null)
		{
			throw new IllegalArgumentException("getDeviceQCodeCallback should not be null");
		}

		if (wupOption == null)
		{
			throw new IllegalArgumentException("option should not be null");
		}

		if (inReq == null)
		{
			throw new IllegalArgumentException("inReq should not be null");
		}

		AsyncGetDeviceQCodeMethod method =
			new AsyncGetDeviceQCodeMethod(
					getServantName(),
					wupOption,
					getDeviceQCodeCallback);
		method.setReq(inReq);
		method.start();
		return new WupHandle(method);
	}

	/**
	 * Blocking overload with a normal-request option; the result code is returned and the response
	 * body goes into outRsp.
	 */
	public int getDeviceQCode(GetDeviceQCodeReq inReq,
			OutWrapper<GetDeviceQCodeRsp> outRsp)
			throws WupException
	{
		WupOption wupOption = new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST);
		return this.getDeviceQCode(
				inReq,
				outRsp,
				wupOption);
	}

	public int getDeviceQCode(GetDeviceQCodeReq inReq,
			OutWrapper<GetDeviceQCodeRsp> outRsp,
			WupOption wupOption)
			throws WupException
	{
		if (wupOption == null)
		{
			throw new IllegalArgumentException("option should not be null");
		}

		if (inReq == null)
		{
			throw new IllegalArgumentException("inReq should not be null");
		}

		if (outRsp == null)
		{
			throw new IllegalArgumentException("outRsp should not be null");
		}

		// The caller's option is wrapped in an AsyncWupOption so the shared async method class can
		// run the sync call.
		SyncGetDeviceQCodeMethod method =
			new SyncGetDeviceQCodeMethod(
					getServantName(),
					new AsyncWupOption(wupOption, null));
		method.setReq(inReq);
		method.start();
		try
		{
			// The semaphore starts with zero permits. If the reply arrives before this wait, the
			// release leaves one permit and acquire returns at once, so the order of start and
			// wait does not matter.
			method.waitResponse();
		}
		catch (InterruptedException e)
		{
			// An interrupt during the wait becomes a WupException with code -17 and the
			// interrupt's message.
			throw new WupException(
					-17,
					e.getMessage());
		}
		// A stored error takes priority. outRsp is set only on success, so on failure it keeps
		// whatever it held before.
		if (method.getWupException() != null)
		{
			throw method.getWupException();
		}
		else
		{
			outRsp.setOut(method.getRsp());
			return method.getRet();
		}
	}

	/**
	 * Called once per async call, for failures as well as successes.
	 */
	public static interface IGetDeviceQCodeCallback
	{
		public void onGetDeviceQCodeCallback(GetDeviceQCodeResult getDeviceQCodeResult);
	}

	/**
	 * Result passed to the callback. The error constructor leaves inReq, outRsp and ret unset, so
	 * on failure getRet reads 0 and the others read null.
	 */
	public static class GetDeviceQCodeResult extends WupBaseResult
	{
		public GetDeviceQCodeResult()
		{
		}

		public GetDeviceQCodeResult(int errorCode,
				String errorMsg)
		{
			super(errorCode, errorMsg);
		}

		public GetDeviceQCodeReq getReq()
		{
			return inReq;
		}

		/**
		 * Setters return this so onFinished can fill the result step by step.
		 */
		public GetDeviceQCodeResult setReq(GetDeviceQCodeReq inReq)
		{
			this.inReq = inReq;
			return this;
		}

		public GetDeviceQCodeRsp getRsp()
		{
			return outRsp;
		}

		public GetDeviceQCodeResult setRsp(GetDeviceQCodeRsp rsp)
		{
			this.outRsp = rsp;
			return this;
		}

		public int getRet()
		{
			return ret;
		}

		public GetDeviceQCodeResult setRet(int ret)
		{
			this.ret = ret;
			return this;
		}

		GetDeviceQCodeReq inReq;
		GetDeviceQCodeRsp outRsp;
		int ret;
	}

	/**
	 * Shared by both call styles. It fixes the remote function name, packs the request under "req"
	 * and unpacks the reply fields.
	 */
	private abstract static class GetDeviceQCodeBaseMethod extends AsyncWupMethod
	{
		public GetDeviceQCodeBaseMethod(String servantName,
				AsyncWupOption wupOption)
		{
			super(servantName, "getDeviceQCode", wupOption);
		}

		public GetDeviceQCodeReq getReq()
		{
			return inReq;
		}

		public void setReq(GetDeviceQCodeReq inReq)
		{
			this.inReq = inReq;
		}

		public GetDeviceQCodeRsp getRsp()
		{
			return outRsp;
		}

		public int getRet()
		{
			return ret;
		}

		protected void fillReqUniPacket(UniPacket uniPacket)
		{
			uniPacket.put("req", inReq);
		}

		/**
		 * With the V3 packet option, values are read by class, with 0 and a fresh
		 * GetDeviceQCodeRsp as type prototypes; otherwise untyped values are fetched by key. The
		 * empty key carries the int return code.
		 */
		protected void fillFieldsByUniPacket(UniPacket uniPacket)
		{
			if (mWupOption.isUseUniPacketV3())
			{
				this.ret = (Integer) uniPacket.getByClass("", 0);
				this.outRsp = (GetDeviceQCodeRsp) uniPacket.getByClass("rsp", new GetDeviceQCodeRsp());

			}
			else
			{
				this.ret = (Integer) uniPacket.get("");
				this.outRsp = (GetDeviceQCodeRsp) uniPacket.get("rsp");

			}
		}

		GetDeviceQCodeReq inReq;
		GetDeviceQCodeRsp outRsp;
		int ret;
	}

	private static class AsyncGetDeviceQCodeMethod extends GetDeviceQCodeBaseMethod
	{
		public AsyncGetDeviceQCodeMethod(String servantName,
				AsyncWupOption wupOption,
				IGetDeviceQCodeCallback getDeviceQCodeCallback)
		{
			super(servantName, wupOption);
			mGetDeviceQCodeCallback = getDeviceQCodeCallback;
		}

		/**
		 * Failure path: the result carries only the error code, message and request id.
		 */
		protected void onError(int errorCode,
				String errorMsg)
		{
			GetDeviceQCodeResult result = new GetDeviceQCodeResult(errorCode, errorMsg);
			result.setRequestId(getRequestId());
			mGetDeviceQCodeCallback.onGetDeviceQCodeCallback(result);
		}

		/**
		 * Success path: the request id, request, decoded response and return code are copied into
		 * one result for the callback.
		 */
		protected void onFinished()
		{
			GetDeviceQCodeResult result = new GetDeviceQCodeResult();
			result.setRequestId(getRequestId());
			result.setReq(getReq());
			result.setRsp(getRsp());
			result.setRet(getRet());
			mGetDeviceQCodeCallback.onGetDeviceQCodeCallback(result);
		}

		private IGetDeviceQCodeCallback mGetDeviceQCodeCallback;
	}

	private static class SyncGetDeviceQCodeMethod extends GetDeviceQCodeBaseMethod
	{
		public SyncGetDeviceQCodeMethod(String servantName,
				AsyncWupOption wupOption)
		{
			super(servantName, wupOption);
		}

		/**
		 * Blocks until handleFinished or handleError releases a permit.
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
		 * The exception is stored before the release, and the semaphore's release-then-acquire
		 * ordering makes it visible to the waiting thread.
		 */
		protected void handleError(int errorCode,
				String errorMsg)
		{
			mWupException = new WupException(errorCode, errorMsg);
			mSemaphore.release();
		}

		public WupException getWupException()
		{
			return mWupException;
		}

		private Semaphore mSemaphore = new Semaphore(0);
		private WupException mWupException;
	}

	/**
	 * Same flow as asyncGetDeviceQCode, for the queryDeviceBindStatus function, with a
	 * normal-request option.
	 */
	public WupHandle asyncQueryDeviceBindStatus(
			QueryDeviceBindStatusReq inReq,
			IQueryDeviceBindStatusCallback queryDeviceBindStatusCallback) throws WupException
	{
		AsyncWupOption wupOption = new AsyncWupOption(WupOption.WupType.WUP_NORMAL_REQUEST);
		return this.asyncQueryDeviceBindStatus(
				inReq,
				queryDeviceBindStatusCallback,
				wupOption);
	}

	/**
	 * Checks the callback, option and request before building and starting the method object.
	 */
	public WupHandle asyncQueryDeviceBindStatus(
			QueryDeviceBindStatusReq inReq,
			IQueryDeviceBindStatusCallback queryDeviceBindStatusCallback,
			AsyncWupOption wupOption) throws WupException
	{
		if (queryDeviceBindStatusCallback == null)
		{
			throw new IllegalArgumentException("queryDeviceBindStatusCallback should not be null");
		}

		if (wupOption == null)
		{
			throw new IllegalArgumentException("option should not be null");
		}

		if (inReq == null)
		{
			throw new IllegalArgumentException("inReq should not be null");
		}

		AsyncQueryDeviceBindStatusMethod method =
			new AsyncQueryDeviceBindStatusMethod(
					getServantName(),
					wupOption,
					queryDeviceBindStatusCallback);
		method.setReq(inReq);
		method.start();
		return new WupHandle(method);
	}

	public int queryDeviceBindStatus(QueryDeviceBindStatusReq inReq,
			OutWrapper<QueryDeviceBindStatusRsp> outRsp)
			throws WupException
	{
		WupOption wupOption = new WupOption(WupOption.WupType.WUP_NORMAL_REQUEST);
		return this.queryDeviceBindStatus(
				inReq,
				outRsp,
				wupOption);
	}

	/**
	 * Same blocking sequence as getDeviceQCode: check, start, wait, then throw the stored error or
	 * fill outRsp and return the code.
	 */
	public int queryDeviceBindStatus(QueryDeviceBindStatusReq inReq,
			OutWrapper<QueryDeviceBindStatusRsp> outRsp,
			WupOption wupOption)
			throws WupException
	{
		if (wupOption == null)
		{
			throw new IllegalArgumentException("option should not be null");
		}

		if (inReq == null)
		{
			throw new IllegalArgumentException("inReq should not be null");
		}

		if (outRsp == null)
		{
			throw new IllegalArgumentException("outRsp should not be null");
		}

		SyncQueryDeviceBindStatusMethod method =
			new SyncQueryDeviceBindStatusMethod(
					getServantName(),
					new AsyncWupOption(wupOption, null));
		method.setReq(inReq);
		method.start();
		try
		{
			method.waitResponse();
		}
		catch (InterruptedException e)
		{
			// An interrupt while waiting is reported as code -17 with the interrupt's message.
			throw new WupException(
					-17,
					e.getMessage());
		}
		if (method.getWupException() != null)
		{
			throw method.getWupException();
		}
		else
		{
			outRsp.setOut(method.getRsp());
			return method.getRet();
		}
	}

	public static interface IQueryDeviceBindStatusCallback
	{
		public void onQueryDeviceBindStatusCallback(QueryDeviceBindStatusResult queryDeviceBindStatusResult);
	}

	/**
	 * On failure inReq and outRsp stay null and ret stays 0; on success onFinished fills all
	 * three.
	 */
	public static class QueryDeviceBindStatusResult extends WupBaseResult
	{
		public QueryDeviceBindStatusResult()
		{
		}

		public QueryDeviceBindStatusResult(int errorCode,
				String errorMsg)
		{
			super(errorCode, errorMsg);
		}

		public QueryDeviceBindStatusReq getReq()
		{
			return inReq;
		}

		public QueryDeviceBindStatusResult setReq(QueryDeviceBindStatusReq inReq)
		{
			this.inReq = inReq;
			return this;
		}

		public QueryDeviceBindStatusRsp getRsp()
		{
			return outRsp;
		}

		public QueryDeviceBindStatusResult setRsp(QueryDeviceBindStatusRsp rsp)
		{
			this.outRsp = rsp;
			return this;
		}

		public int getRet()
		{
			return ret;
		}

		public QueryDeviceBindStatusResult setRet(int ret)
		{
			this.ret = ret;
			return this;
		}

		QueryDeviceBindStatusReq inReq;
		QueryDeviceBindStatusRsp outRsp;
		int ret;
	}

	/**
	 * Binds the function name "queryDeviceBindStatus" and handles request packing and reply
	 * unpacking for both call styles.
	 */
	private abstract static class QueryDeviceBindStatusBaseMethod extends AsyncWupMethod
	{
		public QueryDeviceBindStatusBaseMethod(String servantName,
				AsyncWupOption wupOption)
		{
			super(servantName, "queryDeviceBindStatus", wupOption);
		}

		public QueryDeviceBindStatusReq getReq()
		{
			return inReq;
		}

		public void setReq(QueryDeviceBindStatusReq inReq)
		{
			this.inReq = inReq;
		}

		public QueryDeviceBindStatusRsp getRsp()
		{
			return outRsp;
		}

		public int getRet()
		{
			return ret;
		}

		protected void fillReqUniPacket(UniPacket uniPacket)
		{
			uniPacket.put("req", inReq);
		}

		/**
		 * Same decode as the QCode base: typed reads under the V3 option, keyed reads otherwise,
		 * with the return code under the empty key.
		 */
		protected void fillFieldsByUniPacket(UniPacket uniPacket)
		{
			if (mWupOption.isUseUniPacketV3())
			{
				this.ret = (Integer) uniPacket.getByClass("", 0);
				this.outRsp = (QueryDeviceBindStatusRsp) uniPacket.getByClass("rsp", new QueryDeviceBindStatusRsp());

			}
			else
			{
				this.ret = (Integer) uniPacket.get("");
				this.outRsp = (QueryDeviceBindStatusRsp) uniPacket.get("rsp");

			}
		}

		QueryDeviceBindStatusReq inReq;
		QueryDeviceBindStatusRsp outRsp;
		int ret;
	}

	private static class AsyncQueryDeviceBindStatusMethod extends QueryDeviceBindStatusBaseMethod
	{
		public AsyncQueryDeviceBindStatusMethod(String servantName,
				AsyncWupOption wupOption,
				IQueryDeviceBindStatusCallback queryDeviceBindStatusCallback)
		{
			super(servantName, wupOption);
			mQueryDeviceBindStatusCallback = queryDeviceBindStatusCallback;
		}

		protected void onError(int errorCode,
				String errorMsg)
		{
			QueryDeviceBindStatusResult result = new QueryDeviceBindStatusResult(errorCode, errorMsg);
			result.setRequestId(getRequestId());
			mQueryDeviceBindStatusCallback.onQueryDeviceBindStatusCallback(result);
		}

		/**
		 * Builds the success result from the decoded fields and hands it to the caller's callback.
		 */
		protected void onFinished()
		{
			QueryDeviceBindStatusResult result = new QueryDeviceBindStatusResult();
			result.setRequestId(getRequestId());
			result.setReq(getReq());
			result.setRsp(getRsp());
			result.setRet(getRet());
			mQueryDeviceBindStatusCallback.onQueryDeviceBindStatusCallback(result);
		}

		private IQueryDeviceBindStatusCallback mQueryDeviceBindStatusCallback;
	}

	private static class SyncQueryDeviceBindStatusMethod extends QueryDeviceBindStatusBaseMethod
	{
		public SyncQueryDeviceBindStatusMethod(String servantName,
				AsyncWupOption wupOption)
		{
			super(servantName, wupOption);
		}

		/**
		 * Waits for the single release from handleFinished or handleError.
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
		 * Records the error first so getWupException is set once waitResponse returns.
		 */
		protected void handleError(int errorCode,
				String errorMsg)
		{
			mWupException = new WupException(errorCode, errorMsg);
			mSemaphore.release();
		}

		public WupException getWupException()
		{
			return mWupException;
		}

		private Semaphore mSemaphore = new Semaphore(0);
		private WupException mWupException;
	}

	/**
	 * Servant name given to every method object this stub creates; it is fixed at construction.
	 */
	private String mServantName;
}
