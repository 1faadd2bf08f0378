/*
 * Wraps calls to a remote WUP servant, named once at construction, behind eight operations that
 * share one shape: each sends an auth structure and a request structure in a UniPacket under the
 * keys "auth" and "req", then decodes an int return code and a typed response. Every operation has
 * an async form and a sync form. The async form starts a method object and later hands a Result
 * object to the caller's callback. The sync form starts a sibling method object and blocks on a
 * zero-permit semaphore until handleFinished or handleError releases it. For each operation, an
 * abstract base method holds the shared fields and packet code, and its Async and Sync subclasses
 * differ only in how completion is delivered. All arguments are null-checked before any method
 * object is created.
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
import qrom.component.wup.apiv2.WupOption.WupType;

/**
 添加地址
 获取地址列表
 删除地址
 
 */
public class PaceConcatOuterStubAndroid
{
	/**
	 * Servant name passed to every method object this stub builds; it is assigned only in the
	 * constructor and is private, so all calls from one stub instance target the same servant.
	 */
	private String mServantName;

	/**
	 * No validation happens here; a null name is stored as is and later handed to every method
	 * object constructor.
	 */
	public PaceConcatOuterStubAndroid(String servantName)
	{
		mServantName = servantName;
	}
	
	/**
	 * Read by every async and sync entry point when it constructs its method object.
	 */
	public String getServantName() 
	{
		return mServantName;
	}
	
	/* 调用定义	*/
	
	/* 异步接口	*/
	/*
	 *	@brief 添加地址异步接口
	 * 		@param [in] inReq 请求参数包结构
	 * 		@param [in] inAuth 鉴权结构
	 * 		@param [in] AddAddressCallback 异步调用回调对象
	 *		@return
	 *	@throws
	 */
	public WupHandle asyncAddAddress(TRom.RomAccountReq inAuth, AddAddressReq inReq, IAddAddressCallback AddAddressCallback) throws WupException
	{
		// Builds a fresh AsyncWupOption of type WUP_NORMAL_REQUEST on every call; callers who need
		// different options must use the four-argument overload.
		return asyncAddAddress(inAuth, inReq, AddAddressCallback, new AsyncWupOption(WupType.WUP_NORMAL_REQUEST));
	}
	
	/*
	 *	@brief 添加地址异步接口
	 * 		@param [in] inReq 请求参数包结构
	 * 		@param [in] inAuth 鉴权结构
	 * 		@param [in] AddAddressCallback 异步调用回调对象
	 * 		@param [in] option 异步调用选项对象
	 *		@return
	 *	@throws
	 */
	public WupHandle asyncAddAddress(TRom.RomAccountReq inAuth, AddAddressReq inReq, IAddAddressCallback AddAddressCallback, AsyncWupOption option) throws WupException
	{
		// Null checks run before any method object exists, so a bad argument throws
		// IllegalArgumentException on the calling thread and the callback is never invoked; the
		// callback is checked first, so with several nulls the message names it.
		if (AddAddressCallback == null)
			throw new IllegalArgumentException("AddAddressCallback should not be null");
		if (option == null)
			throw new IllegalArgumentException("option should not be null");	
		if (inAuth == null)
			throw new IllegalArgumentException("inAuth should not be null");
		if (inReq == null)
			throw new IllegalArgumentException("inReq should not be null");
	
		// The servant name and option go to the base class constructor, while the callback stays
		// in the method object and is used only by its onError and onFinished overrides.
		AsyncAddAddressMethod AddAddressMethod = new AsyncAddAddressMethod(getServantName(), option, AddAddressCallback);
		// Auth and request are stored on the method object before start(), because
		// fillReqUniPacket copies exactly these two fields into the request packet.
		AddAddressMethod.setAuth(inAuth);
		AddAddressMethod.setReq(inReq);
		AddAddressMethod.start();
		// The handle wraps the same method object that was just started, so it refers to this one
		// in-flight call; the outcome itself reaches the caller only through the callback.
		return new WupHandle(AddAddressMethod);
	} 
	
	/*
 	 *	@brief 添加地址异步接口返回类型
 	 */
	public interface IAddAddressCallback
	{
		/**
		 * Receives either an error result built by onError, which carries only an error code, a
		 * message and a request id, or a full result built by onFinished.
		 */
		public void onAddAddressCallback(AddAddressResult result);
	} 
	
	/*
	 *	@brief 添加地址异步接口结果数据结构
	 *		retCode	接口处理返回码
	 * 		inAuth 鉴权结构
	 * 		inReq 请求参数包结构
	 * 		outRsp 返回参数包结构
	 		AddAddressRsp
	 	
	 */
	public static class AddAddressResult extends WupBaseResult
	{
		/**
		 * Package-private fields filled through the chained setters in onFinished; a result from
		 * onError leaves the three references null and ret at 0.
		 */
		TRom.RomAccountReq inAuth;
		AddAddressReq inReq;
    	AddAddressRsp outRsp;
    	int ret;

    	/**
    	 * Used on the success path, where every field is then set through the chained setters.
    	 */
    	public AddAddressResult(){}
    	
    	/**
    	 * Used on the error path; the code and message go to WupBaseResult, and the payload fields
    	 * keep their defaults.
    	 */
    	public AddAddressResult(int errorCode, String errorMsg)
    	{
    		super(errorCode, errorMsg);
    	}
    	
    	public TRom.RomAccountReq getAuth() {
    		return inAuth;
    	}

    	/**
    	 * Each setter stores the given reference, not a copy, and returns this so that onFinished
    	 * can fill the result in one chain.
    	 */
    	public AddAddressResult setAuth(TRom.RomAccountReq auth) {
    		this.inAuth = auth;
    		return this;
    	}
    	public AddAddressReq getReq() {
    		return inReq;
    	}

    	public AddAddressResult setReq(AddAddressReq req) {
    		this.inReq = req;
    		return this;
    	}
  
    	public AddAddressRsp getRsp() {
    		return outRsp;
    	}

    	public AddAddressResult setRsp(AddAddressRsp rsp) {
    		this.outRsp = rsp;
    		return this;
    	}

    	/**
    	 * Return code decoded from the response packet; it is also 0 on an error result, so ret
    	 * alone cannot tell an error from a successful call that returned 0.
    	 */
    	public int getRet() {
    		return ret;
    	}

    	public AddAddressResult setRet(int ret) {
    		this.ret = ret;
    		return this;
    	}
	} 

	/*
	 *	@brief 删除地址异步接口
	 * 		@param [in] inReq 请求参数包结构
	 * 		@param [in] inAuth 鉴权结构
	 * 		@param [in] DelAddressCallback 异步调用回调对象
	 *		@return
	 *	@throws
	 */
	public WupHandle asyncDelAddress(TRom.RomAccountReq inAuth, DelAddressReq inReq, IDelAddressCallback DelAddressCallback) throws WupException
	{
		// Same validation and flow as the four-argument form, with a new WUP_NORMAL_REQUEST option
		// created for each call.
		return asyncDelAddress(inAuth, inReq, DelAddressCallback, new AsyncWupOption(WupType.WUP_NORMAL_REQUEST));
	}
	
	/*
	 *	@brief 删除地址异步接口
	 * 		@param [in] inReq 请求参数包结构
	 * 		@param [in] inAuth 鉴权结构
	 * 		@param [in] DelAddressCallback 异步调用回调对象
	 * 		@param [in] option 异步调用选项对象
	 *		@return
	 *	@throws
	 */
	public WupHandle asyncDelAddress(TRom.RomAccountReq inAuth, DelAddressReq inReq, IDelAddressCallback DelAddressCallback, AsyncWupOption option) throws WupException
	{
		// Callback, option, auth and request are checked in that order, and the first null one
		// throws IllegalArgumentException before any method object is built.
		if (DelAddressCallback == null)
			throw new IllegalArgumentException("DelAddressCallback should not be null");
		if (option == null)
			throw new IllegalArgumentException("option should not be null");	
		if (inAuth == null)
			throw new IllegalArgumentException("inAuth should not be null");
		if (inReq == null)
			throw new IllegalArgumentException("inReq should not be null");
	
		// A new AsyncDelAddressMethod is created per call and never reused, so concurrent calls
		// through one stub do not share request or response state.
		AsyncDelAddressMethod DelAddressMethod = new AsyncDelAddressMethod(getServantName(), option, DelAddressCallback);
		DelAddressMethod.setAuth(inAuth);
		DelAddressMethod.setReq(inReq);
		// Inputs are set before start(), the same order every operation in this stub uses.
		DelAddressMethod.start();
		return new WupHandle(DelAddressMethod);
	} 
	
	/*
 	 *	@brief 删除地址异步接口返回类型
 	 */
	public interface IDelAddressCallback
	{
		/**
		 * Implemented by the caller; called from onError or onFinished of AsyncDelAddressMethod
		 * with a DelAddressResult.
		 */
		public void onDelAddressCallback(DelAddressResult result);
	} 
	
	/*
	 *	@brief 删除地址异步接口结果数据结构
	 *		retCode	接口处理返回码
	 * 		inAuth 鉴权结构
	 * 		inReq 请求参数包结构
	 * 		outRsp 返回参数包结构
	 		DelAddressRsp
	 	
	 */
	public static class DelAddressResult extends WupBaseResult
	{
		/**
		 * Filled by onFinished through chained setters; on the error path these stay null and ret
		 * stays 0.
		 */
		TRom.RomAccountReq inAuth;
		DelAddressReq inReq;
    	DelAddressRsp outRsp;
    	int ret;

    	/**
    	 * Success-path constructor; the fields are set afterwards.
    	 */
    	public DelAddressResult(){}
    	
    	/**
    	 * Error-path constructor; only WupBaseResult receives data here.
    	 */
    	public DelAddressResult(int errorCode, String errorMsg)
    	{
    		super(errorCode, errorMsg);
    	}
    	
    	public TRom.RomAccountReq getAuth() {
    		return inAuth;
    	}

    	public DelAddressResult setAuth(TRom.RomAccountReq auth) {
    		this.inAuth = auth;
    		return this;
    	}
    	public DelAddressReq getReq() {
    		return inReq;
    	}

    	public DelAddressResult setReq(DelAddressReq req) {
    		this.inReq = req;
    		return this;
    	}
  
    	public DelAddressRsp getRsp() {
    		return outRsp;
    	}

    	public DelAddressResult setRsp(DelAddressRsp rsp) {
    		this.outRsp = rsp;
    		return this;
    	}

    	/**
    	 * Mirrors the int decoded by DelAddressBaseMethod.fillFieldsByUniPacket.
    	 */
    	public int getRet() {
    		return ret;
    	}

    	public DelAddressResult setRet(int ret) {
    		this.ret = ret;
    		return this;
    	}
	} 

	/*
	 *	@brief 删除用户单独授权信息异步接口
	 * 		@param [in] inReq 请求参数包结构
	 * 		@param [in] inAuth 鉴权结构
	 * 		@param [in] DelConcatCallback 异步调用回调对象
	 *		@return
	 *	@throws
	 */
	public WupHandle asyncDelConcat(TRom.RomAccountReq inAuth, DelConcatReq inReq, IDelConcatCallback DelConcatCallback) throws WupException
	{
		// Convenience overload that defaults to a normal request option.
		return asyncDelConcat(inAuth, inReq, DelConcatCallback, new AsyncWupOption(WupType.WUP_NORMAL_REQUEST));
	}
	
	/*
	 *	@brief 删除用户单独授权信息异步接口
	 * 		@param [in] inReq 请求参数包结构
	 * 		@param [in] inAuth 鉴权结构
	 * 		@param [in] DelConcatCallback 异步调用回调对象
	 * 		@param [in] option 异步调用选项对象
	 *		@return
	 *	@throws
	 */
	public WupHandle asyncDelConcat(TRom.RomAccountReq inAuth, DelConcatReq inReq, IDelConcatCallback DelConcatCallback, AsyncWupOption option) throws WupException
	{
		// The callback is required because it is the only way the async outcome is delivered;
		// option, auth and request follow.
		if (DelConcatCallback == null)
			throw new IllegalArgumentException("DelConcatCallback should not be null");
		if (option == null)
			throw new IllegalArgumentException("option should not be null");	
		if (inAuth == null)
			throw new IllegalArgumentException("inAuth should not be null");
		if (inReq == null)
			throw new IllegalArgumentException("inReq should not be null");
	
		// The callback is stored in the method object, which calls it from onError or onFinished.
		AsyncDelConcatMethod DelConcatMethod = new AsyncDelConcatMethod(getServantName(), option, DelConcatCallback);
		DelConcatMethod.setAuth(inAuth);
		DelConcatMethod.setReq(inReq);
		DelConcatMethod.start();
		// The handle and the callback refer to the same method object, whose request id is also
		// copied into the result.
		return new WupHandle(DelConcatMethod);
	} 
	
	/*
 	 *	@brief 删除用户单独授权信息异步接口返回类型
 	 */
	public interface IDelConcatCallback
	{
		/**
		 * One callback type per operation, so a DelConcatResult never reaches another operation's
		 * handler.
		 */
		public void onDelConcatCallback(DelConcatResult result);
	} 
	
	/*
	 *	@brief 删除用户单独授权信息异步接口结果数据结构
	 *		retCode	接口处理返回码
	 * 		inAuth 鉴权结构
	 * 		inReq 请求参数包结构
	 * 		outRsp 返回参数包结构
	 		DelConcatRsp
	 	
	 */
	public static class DelConcatResult extends WupBaseResult
	{
		/**
		 * Inputs echoed back from the method object and outputs decoded from the response; all are
		 * unset after an error.
		 */
		TRom.RomAccountReq inAuth;
		DelConcatReq inReq;
    	DelConcatRsp outRsp;
    	int ret;

    	public DelConcatResult(){}
    	
    	/**
    	 * Carries only the error code and message to WupBaseResult.
    	 */
    	public DelConcatResult(int errorCode, String errorMsg)
    	{
    		super(errorCode, errorMsg);
    	}
    	
    	public TRom.RomAccountReq getAuth() {
    		return inAuth;
    	}

    	public DelConcatResult setAuth(TRom.RomAccountReq auth) {
    		this.inAuth = auth;
    		return this;
    	}
    	public DelConcatReq getReq() {
    		return inReq;
    	}

    	public DelConcatResult setReq(DelConcatReq req) {
    		this.inReq = req;
    		return this;
    	}
  
    	public DelConcatRsp getRsp() {
    		return outRsp;
    	}

    	public DelConcatResult setRsp(DelConcatRsp rsp) {
    		this.outRsp = rsp;
    		return this;
    	}

    	public int getRet() {
    		return ret;
    	}

    	/**
    	 * Chained like the other setters; the value is the decoded return code from the response
    	 * packet.
    	 */
    	public DelConcatResult setRet(int ret) {
    		this.ret = ret;
    		return this;
    	}
	} 

	/*
	 *	@brief 获取用户关联的地址异步接口
	 * 		@param [in] inReq 请求参数包结构
	 * 		@param [in] inAuth 鉴权结构
	 * 		@param [in] GetAddressListCallback 异步调用回调对象
	 *		@return
	 *	@throws
	 */
	public WupHandle asyncGetAddressList(TRom.RomAccountReq inAuth, GetAddressListReq inReq, IGetAddressListCallback GetAddressListCallback) throws WupException
	{
		// Delegates with a freshly built WUP_NORMAL_REQUEST async option.
		return asyncGetAddressList(inAuth, inReq, GetAddressListCallback, new AsyncWupOption(WupType.WUP_NORMAL_REQUEST));
	}
	
	/*
	 *	@brief 获取用户关联的地址异步接口
	 * 		@param [in] inReq 请求参数包结构
	 * 		@param [in] inAuth 鉴权结构
	 * 		@param [in] GetAddressListCallback 异步调用回调对象
	 * 		@param [in] option 异步调用选项对象
	 *		@return
	 *	@throws
	 */
	public WupHandle asyncGetAddressList(TRom.RomAccountReq inAuth, GetAddressListReq inReq, IGetAddressListCallback GetAddressListCallback, AsyncWupOption option) throws WupException
	{
		// Guards reject nulls before anything starts, so no partially configured
		// GetAddressListMethod is ever started.
		if (GetAddressListCallback == null)
			throw new IllegalArgumentException("GetAddressListCallback should not be null");
		if (option == null)
			throw new IllegalArgumentException("option should not be null");	
		if (inAuth == null)
			throw new IllegalArgumentException("inAuth should not be null");
		if (inReq == null)
			throw new IllegalArgumentException("inReq should not be null");
	
		// The servant name comes from getServantName, so every call goes to the servant chosen at
		// construction.
		AsyncGetAddressListMethod GetAddressListMethod = new AsyncGetAddressListMethod(getServantName(), option, GetAddressListCallback);
		GetAddressListMethod.setAuth(inAuth);
		GetAddressListMethod.setReq(inReq);
		// start() is called only after both inputs are set, because fillReqUniPacket reads those
		// fields.
		GetAddressListMethod.start();
		return new WupHandle(GetAddressListMethod);
	} 
	
	/*
 	 *	@brief 获取用户关联的地址异步接口返回类型
 	 */
	public interface IGetAddressListCallback
	{
		/**
		 * Invoked with either a filled GetAddressListResult or an error-only one; check the
		 * WupBaseResult error fields before reading getRsp.
		 */
		public void onGetAddressListCallback(GetAddressListResult result);
	} 
	
	/*
	 *	@brief 获取用户关联的地址异步接口结果数据结构
	 *		retCode	接口处理返回码
	 * 		inAuth 鉴权结构
	 * 		inReq 请求参数包结构
	 * 		outRsp 返回参数包结构
	 		GetAddressListRsp
	 	
	 */
	public static class GetAddressListResult extends WupBaseResult
	{
		/**
		 * Copies of the method object's fields taken in onFinished; the references point to the
		 * same objects and are not cloned.
		 */
		TRom.RomAccountReq inAuth;
		GetAddressListReq inReq;
    	GetAddressListRsp outRsp;
    	int ret;

    	public GetAddressListResult(){}
    	
    	/**
    	 * The error-only form; the getters below return null or 0 on this path.
    	 */
    	public GetAddressListResult(int errorCode, String errorMsg)
    	{
    		super(errorCode, errorMsg);
    	}
    	
    	public TRom.RomAccountReq getAuth() {
    		return inAuth;
    	}

    	public GetAddressListResult setAuth(TRom.RomAccountReq auth) {
    		this.inAuth = auth;
    		return this;
    	}
    	public GetAddressListReq getReq() {
    		return inReq;
    	}

    	public GetAddressListResult setReq(GetAddressListReq req) {
    		this.inReq = req;
    		return this;
    	}
  
    	/**
    	 * The decoded response; null on an error result.
    	 */
    	public GetAddressListRsp getRsp() {
    		return outRsp;
    	}

    	public GetAddressListResult setRsp(GetAddressListRsp rsp) {
    		this.outRsp = rsp;
    		return this;
    	}

    	public int getRet() {
    		return ret;
    	}

    	public GetAddressListResult setRet(int ret) {
    		this.ret = ret;
    		return this;
    	}
	} 

	/*
	 *	@brief 获取用户单独授权信息异步接口
	 * 		@param [in] inReq 请求参数包结构
	 * 		@param [in] inAuth 鉴权结构
	 * 		@param [in] GetConcatCallback 异步调用回调对象
	 *		@return
	 *	@throws
	 */
	public WupHandle asyncGetConcat(TRom.RomAccountReq inAuth, GetConcatReq inReq, IGetConcatCallback GetConcatCallback) throws WupException
	{
		// Same as the four-argument form with default normal-request options.
		return asyncGetConcat(inAuth, inReq, GetConcatCallback, new AsyncWupOption(WupType.WUP_NORMAL_REQUEST));
	}
	
	/*
	 *	@brief 获取用户单独授权信息异步接口
	 * 		@param [in] inReq 请求参数包结构
	 * 		@param [in] inAuth 鉴权结构
	 * 		@param [in] GetConcatCallback 异步调用回调对象
	 * 		@param [in] option 异步调用选项对象
	 *		@return
	 *	@throws
	 */
	public WupHandle asyncGetConcat(TRom.RomAccountReq inAuth, GetConcatReq inReq, IGetConcatCallback GetConcatCallback, AsyncWupOption option) throws WupException
	{
		// Validation order is callback, option, auth, request, so the exception message names the
		// first missing argument in that order.
		if (GetConcatCallback == null)
			throw new IllegalArgumentException("GetConcatCallback should not be null");
		if (option == null)
			throw new IllegalArgumentException("option should not be null");	
		if (inAuth == null)
			throw new IllegalArgumentException("inAuth should not be null");
		if (inReq == null)
			throw new IllegalArgumentException("inReq should not be null");
	
		// Each call owns a new AsyncGetConcatMethod, so its callback and fields are not shared
		// with other calls.
		AsyncGetConcatMethod GetConcatMethod = new AsyncGetConcatMethod(getServantName(), option, GetConcatCallback);
		GetConcatMethod.setAuth(inAuth);
		GetConcatMethod.setReq(inReq);
		GetConcatMethod.start();
		// The returned handle refers to the already started method object.
		return new WupHandle(GetConcatMethod);
	} 
	
	/*
 	 *	@brief 获取用户单独授权信息异步接口返回类型
 	 */
	public interface IGetConcatCallback
	{
		/**
		 * Receives the GetConcatResult produced by AsyncGetConcatMethod.
		 */
		public void onGetConcatCallback(GetConcatResult result);
	} 
	
	/*
	 *	@brief 获取用户单独授权信息异步接口结果数据结构
	 *		retCode	接口处理返回码
	 * 		inAuth 鉴权结构
	 * 		inReq 请求参数包结构
	 * 		outRsp 返回参数包结构
	 		GetConcatRsp
	 	
	 */
	public static class GetConcatResult extends WupBaseResult
	{
		/**
		 * Set by onFinished only; defaults remain after an error.
		 */
		TRom.RomAccountReq inAuth;
		GetConcatReq inReq;
    	GetConcatRsp outRsp;
    	int ret;

    	public GetConcatResult(){}
    	
    	/**
    	 * Used by onError, which adds nothing except the request id.
    	 */
    	public GetConcatResult(int errorCode, String errorMsg)
    	{
    		super(errorCode, errorMsg);
    	}
    	
    	public TRom.RomAccountReq getAuth() {
    		return inAuth;
    	}

    	public GetConcatResult setAuth(TRom.RomAccountReq auth) {
    		this.inAuth = auth;
    		return this;
    	}
    	public GetConcatReq getReq() {
    		return inReq;
    	}

    	public GetConcatResult setReq(GetConcatReq req) {
    		this.inReq = req;
    		return this;
    	}
  
    	/**
    	 * Whatever fillFieldsByUniPacket stored, which in the non-V3 branch may be whatever
    	 * get("rsp") returned, including null.
    	 */
    	public GetConcatRsp getRsp() {
    		return outRsp;
    	}

    	public GetConcatResult setRsp(GetConcatRsp rsp) {
    		this.outRsp = rsp;
    		return this;
    	}

    	public int getRet() {
    		return ret;
    	}

    	public GetConcatResult setRet(int ret) {
    		this.ret = ret;
    		return this;
    	}
	} 

	/*
	 *	@brief 获取用户绑定的电话号码异步接口
	 * 		@param [in] inReq 请求参数包结构
	 * 		@param [in] inAuth 鉴权结构
	 * 		@param [in] GetUserPhoneCallback 异步调用回调对象
	 *		@return
	 *	@throws
	 */
	public WupHandle asyncGetUserPhone(TRom.RomAccountReq inAuth, GetUserPhoneReq inReq, IGetUserPhoneCallback GetUserPhoneCallback) throws WupException
	{
		// Default-option overload; the option object is created fresh each time.
		return asyncGetUserPhone(inAuth, inReq, GetUserPhoneCallback, new AsyncWupOption(WupType.WUP_NORMAL_REQUEST));
	}
	
	/*
	 *	@brief 获取用户绑定的电话号码异步接口
	 * 		@param [in] inReq 请求参数包结构
	 * 		@param [in] inAuth 鉴权结构
	 * 		@param [in] GetUserPhoneCallback 异步调用回调对象
	 * 		@param [in] option 异步调用选项对象
	 *		@return
	 *	@throws
	 */
	public WupHandle asyncGetUserPhone(TRom.RomAccountReq inAuth, GetUserPhoneReq inReq, IGetUserPhoneCallback GetUserPhoneCallback, AsyncWupOption option) throws WupException
	{
		// All four arguments are mandatory; IllegalArgumentException is thrown for the first null
		// in the order callback, option, auth, request.
		if (GetUserPhoneCallback == null)
			throw new IllegalArgumentException("GetUserPhoneCallback should not be null");
		if (option == null)
			throw new IllegalArgumentException("option should not be null");	
		if (inAuth == null)
			throw new IllegalArgumentException("inAuth should not be null");
		if (inReq == null)
			throw new IllegalArgumentException("inReq should not be null");
	
		// Builds the callback-delivering variant; the blocking GetUserPhone uses
		// SyncGetUserPhoneMethod instead.
		AsyncGetUserPhoneMethod GetUserPhoneMethod = new AsyncGetUserPhoneMethod(getServantName(), option, GetUserPhoneCallback);
		GetUserPhoneMethod.setAuth(inAuth);
		GetUserPhoneMethod.setReq(inReq);
		// Runs only after both inputs are set on the method object, since fillReqUniPacket reads
		// them.
		GetUserPhoneMethod.start();
		return new WupHandle(GetUserPhoneMethod);
	} 
	
	/*
 	 *	@brief 获取用户绑定的电话号码异步接口返回类型
 	 */
	public interface IGetUserPhoneCallback
	{
		/**
		 * Caller-supplied handler called from onError or onFinished with a GetUserPhoneResult.
		 */
		public void onGetUserPhoneCallback(GetUserPhoneResult result);
	} 
	
	/*
	 *	@brief 获取用户绑定的电话号码异步接口结果数据结构
	 *		retCode	接口处理返回码
	 * 		inAuth 鉴权结构
	 * 		inReq 请求参数包结构
	 * 		outRsp 返回参数包结构
	 		GetUserPhoneRsp
	 	
	 */
	public static class GetUserPhoneResult extends WupBaseResult
	{
		/**
		 * Echoed inputs plus decoded outputs; after an error only the request id and error data
		 * are present.
		 */
		TRom.RomAccountReq inAuth;
		GetUserPhoneReq inReq;
    	GetUserPhoneRsp outRsp;
    	int ret;

    	public GetUserPhoneResult(){}
    	
    	/**
    	 * Error constructor; the payload fields keep their defaults.
    	 */
    	public GetUserPhoneResult(int errorCode, String errorMsg)
    	{
    		super(errorCode, errorMsg);
    	}
    	
    	public TRom.RomAccountReq getAuth() {
    		return inAuth;
    	}

    	public GetUserPhoneResult setAuth(TRom.RomAccountReq auth) {
    		this.inAuth = auth;
    		return this;
    	}
    	public GetUserPhoneReq getReq() {
    		return inReq;
    	}

    	public GetUserPhoneResult setReq(GetUserPhoneReq req) {
    		this.inReq = req;
    		return this;
    	}
  
    	public GetUserPhoneRsp getRsp() {
    		return outRsp;
    	}

    	public GetUserPhoneResult setRsp(GetUserPhoneRsp rsp) {
    		this.outRsp = rsp;
    		return this;
    	}

    	/**
    	 * 0 on error results as well as when the response decoded to 0.
    	 */
    	public int getRet() {
    		return ret;
    	}

    	public GetUserPhoneResult setRet(int ret) {
    		this.ret = ret;
    		return this;
    	}
	} 

	/*
	 *	@brief 用户单独授权请求异步接口
	 * 		@param [in] inReq 请求参数包结构
	 * 		@param [in] inAuth 鉴权结构
	 * 		@param [in] InviteConcatCallback 异步调用回调对象
	 *		@return
	 *	@throws
	 */
	public WupHandle asyncInviteConcat(TRom.RomAccountReq inAuth, InviteConcatReq inReq, IInviteConcatCallback InviteConcatCallback) throws WupException
	{
		// Uses a new WUP_NORMAL_REQUEST AsyncWupOption for each call.
		return asyncInviteConcat(inAuth, inReq, InviteConcatCallback, new AsyncWupOption(WupType.WUP_NORMAL_REQUEST));
	}
	
	/*
	 *	@brief 用户单独授权请求异步接口
	 * 		@param [in] inReq 请求参数包结构
	 * 		@param [in] inAuth 鉴权结构
	 * 		@param [in] InviteConcatCallback 异步调用回调对象
	 * 		@param [in] option 异步调用选项对象
	 *		@return
	 *	@throws
	 */
	public WupHandle asyncInviteConcat(TRom.RomAccountReq inAuth, InviteConcatReq inReq, IInviteConcatCallback InviteConcatCallback, AsyncWupOption option) throws WupException
	{
		// Rejects nulls up front; the callback check comes first because without it the result
		// would have nowhere to go.
		if (InviteConcatCallback == null)
			throw new IllegalArgumentException("InviteConcatCallback should not be null");
		if (option == null)
			throw new IllegalArgumentException("option should not be null");	
		if (inAuth == null)
			throw new IllegalArgumentException("inAuth should not be null");
		if (inReq == null)
			throw new IllegalArgumentException("inReq should not be null");
	
		// A new AsyncInviteConcatMethod per call, holding this call's callback.
		AsyncInviteConcatMethod InviteConcatMethod = new AsyncInviteConcatMethod(getServantName(), option, InviteConcatCallback);
		InviteConcatMethod.setAuth(inAuth);
		InviteConcatMethod.setReq(inReq);
		// start() is called after setAuth and setReq, keeping the inputs in place for
		// fillReqUniPacket.
		InviteConcatMethod.start();
		return new WupHandle(InviteConcatMethod);
	} 
	
	/*
 	 *	@brief 用户单独授权请求异步接口返回类型
 	 */
	public interface IInviteConcatCallback
	{
		/**
		 * Receives an InviteConcatResult from either the error path or the finished path.
		 */
		public void onInviteConcatCallback(InviteConcatResult result);
	} 
	
	/*
	 *	@brief 用户单独授权请求异步接口结果数据结构
	 *		retCode	接口处理返回码
	 * 		inAuth 鉴权结构
	 * 		inReq 请求参数包结构
	 * 		outRsp 返回参数包结构
	 		InviteConcatRsp
	 	
	 */
	public static class InviteConcatResult extends WupBaseResult
	{
		/**
		 * Filled only on the finished path through chained setters.
		 */
		TRom.RomAccountReq inAuth;
		InviteConcatReq inReq;
    	InviteConcatRsp outRsp;
    	int ret;

    	public InviteConcatResult(){}
    	
    	/**
    	 * Error path: code and message only.
    	 */
    	public InviteConcatResult(int errorCode, String errorMsg)
    	{
    		super(errorCode, errorMsg);
    	}
    	
    	public TRom.RomAccountReq getAuth() {
    		return inAuth;
    	}

    	public InviteConcatResult setAuth(TRom.RomAccountReq auth) {
    		this.inAuth = auth;
    		return this;
    	}
    	public InviteConcatReq getReq() {
    		return inReq;
    	}

    	public InviteConcatResult setReq(InviteConcatReq req) {
    		this.inReq = req;
    		return this;
    	}
  
    	/**
    	 * Response decoded by InviteConcatBaseMethod; null after an error.
    	 */
    	public InviteConcatRsp getRsp() {
    		return outRsp;
    	}

    	public InviteConcatResult setRsp(InviteConcatRsp rsp) {
    		this.outRsp = rsp;
    		return this;
    	}

    	public int getRet() {
    		return ret;
    	}

    	public InviteConcatResult setRet(int ret) {
    		this.ret = ret;
    		return this;
    	}
	} 

	/*
	 *	@brief 设置用户绑定的电话号码异步接口
	 * 		@param [in] inReq 请求参数包结构
	 * 		@param [in] inAuth 鉴权结构
	 * 		@param [in] SetUserPhoneCallback 异步调用回调对象
	 *		@return
	 *	@throws
	 */
	public WupHandle asyncSetUserPhone(TRom.RomAccountReq inAuth, SetUserPhoneReq inReq, ISetUserPhoneCallback SetUserPhoneCallback) throws WupException
	{
		// Delegates with the default normal-request option.
		return asyncSetUserPhone(inAuth, inReq, SetUserPhoneCallback, new AsyncWupOption(WupType.WUP_NORMAL_REQUEST));
	}
	
	/*
	 *	@brief 设置用户绑定的电话号码异步接口
	 * 		@param [in] inReq 请求参数包结构
	 * 		@param [in] inAuth 鉴权结构
	 * 		@param [in] SetUserPhoneCallback 异步调用回调对象
	 * 		@param [in] option 异步调用选项对象
	 *		@return
	 *	@throws
	 */
	public WupHandle asyncSetUserPhone(TRom.RomAccountReq inAuth, SetUserPhoneReq inReq, ISetUserPhoneCallback SetUserPhoneCallback, AsyncWupOption option) throws WupException
	{
		// Same four null checks as every async entry point, in the same order.
		if (SetUserPhoneCallback == null)
			throw new IllegalArgumentException("SetUserPhoneCallback should not be null");
		if (option == null)
			throw new IllegalArgumentException("option should not be null");	
		if (inAuth == null)
			throw new IllegalArgumentException("inAuth should not be null");
		if (inReq == null)
			throw new IllegalArgumentException("inReq should not be null");
	
		// One AsyncSetUserPhoneMethod per call; nothing from earlier calls is reused.
		AsyncSetUserPhoneMethod SetUserPhoneMethod = new AsyncSetUserPhoneMethod(getServantName(), option, SetUserPhoneCallback);
		SetUserPhoneMethod.setAuth(inAuth);
		SetUserPhoneMethod.setReq(inReq);
		// Inputs are already set here, as fillReqUniPacket requires.
		SetUserPhoneMethod.start();
		return new WupHandle(SetUserPhoneMethod);
	} 
	
	/*
 	 *	@brief 设置用户绑定的电话号码异步接口返回类型
 	 */
	public interface ISetUserPhoneCallback
	{
		/**
		 * Called with the SetUserPhoneResult built by AsyncSetUserPhoneMethod.
		 */
		public void onSetUserPhoneCallback(SetUserPhoneResult result);
	} 
	
	/*
	 *	@brief 设置用户绑定的电话号码异步接口结果数据结构
	 *		retCode	接口处理返回码
	 * 		inAuth 鉴权结构
	 * 		inReq 请求参数包结构
	 * 		outRsp 返回参数包结构
	 		SetUserPhoneRsp
	 	
	 */
	public static class SetUserPhoneResult extends WupBaseResult
	{
		/**
		 * Copied from the method object in onFinished; untouched after an error.
		 */
		TRom.RomAccountReq inAuth;
		SetUserPhoneReq inReq;
    	SetUserPhoneRsp outRsp;
    	int ret;

    	public SetUserPhoneResult(){}
    	
    	/**
    	 * Error-only result; the getters return null and 0.
    	 */
    	public SetUserPhoneResult(int errorCode, String errorMsg)
    	{
    		super(errorCode, errorMsg);
    	}
    	
    	public TRom.RomAccountReq getAuth() {
    		return inAuth;
    	}

    	public SetUserPhoneResult setAuth(TRom.RomAccountReq auth) {
    		this.inAuth = auth;
    		return this;
    	}
    	public SetUserPhoneReq getReq() {
    		return inReq;
    	}

    	public SetUserPhoneResult setReq(SetUserPhoneReq req) {
    		this.inReq = req;
    		return this;
    	}
  
    	public SetUserPhoneRsp getRsp() {
    		return outRsp;
    	}

    	public SetUserPhoneResult setRsp(SetUserPhoneRsp rsp) {
    		this.outRsp = rsp;
    		return this;
    	}

    	public int getRet() {
    		return ret;
    	}

    	/**
    	 * Returns this so that the onFinished chain can continue.
    	 */
    	public SetUserPhoneResult setRet(int ret) {
    		this.ret = ret;
    		return this;
    	}
	} 


	/* 同步接口	*/
	/*
	 *	@brief 添加地址接口
	 * 		@param [in] inReq 请求参数包结构
	 * 		@param [in] inAuth 鉴权结构
	 * 		@param [out] outRsp 返回参数包结构
	 		AddAddressRsp
	 	
	 *		@return retCode	接口处理返回码
	 *	@throws
	 */
	public int AddAddress(TRom.RomAccountReq inAuth, AddAddressReq inReq, OutWrapper<AddAddressRsp> outRsp) throws WupException
	{
		// Blocking form with a fresh WUP_NORMAL_REQUEST WupOption; the calling thread waits until
		// the call finishes or fails.
		return AddAddress(inAuth, inReq, outRsp, new WupOption(WupType.WUP_NORMAL_REQUEST));
	}
	
	/*
	 *	@brief 添加地址接口
	 * 		@param [in] inReq 请求参数包结构
	 * 		@param [in] inAuth 鉴权结构
	 * 		@param [out] outRsp 返回参数包结构
	 		AddAddressRsp
	 	
	 * 		@param [in] option 调用选项对象
	 *		@return retCode	接口处理返回码
	 *	@throws
	 */
	public int AddAddress(TRom.RomAccountReq inAuth, AddAddressReq inReq, OutWrapper<AddAddressRsp> outRsp, WupOption option) throws WupException
	{
		// There is no callback here; the out wrapper is required instead, because the response is
		// delivered through it.
		if (option == null)
			throw new IllegalArgumentException("option should not be null");	
		if (inAuth == null)
			throw new IllegalArgumentException("inAuth should not be null");
		if (inReq == null)
			throw new IllegalArgumentException("inReq should not be null");
		if (outRsp == null)
			throw new IllegalArgumentException("outRsp should not be null");
		
		// The method classes accept only AsyncWupOption, so the sync option is wrapped, with null
		// as the second constructor argument.
		AsyncWupOption asyncOption = new AsyncWupOption(option, null);		
	
		// The Sync variant has no callback; completion is signalled through its semaphore.
		SyncAddAddressMethod AddAddressMethod = new SyncAddAddressMethod(getServantName(), asyncOption);
		AddAddressMethod.setAuth(inAuth);
		AddAddressMethod.setReq(inReq);
		// start() has to come before waitResponse(); the wait then lasts until handleFinished or
		// handleError releases the single permit.
		AddAddressMethod.start();
		try
		{
			// The semaphore starts with zero permits, so acquire returns only after a release; if
			// completion already happened, the permit is there and acquire returns immediately.
			AddAddressMethod.waitResponse();
		}
		catch(InterruptedException e)
		{
			// An interrupt while waiting is reported as a WupException with code -17 and the
			// interrupt's message; the started call's outcome is then never read.
			throw new WupException(-17, e.getMessage());
		}
		
		// A non-null exception means handleError ran; it was stored before the release, and
		// Semaphore release-acquire ordering makes that write visible to this thread.
		if (AddAddressMethod.getWupException() != null)
		{
			throw AddAddressMethod.getWupException();
		}
		
		// The out wrapper is filled only on success; on every exception path outRsp is left as the
		// caller passed it.
		outRsp.setOut(AddAddressMethod.getRsp());
		// Returns the decoded int separately from outRsp; failures before a response is decoded
		// surface as exceptions rather than through this value.
		return AddAddressMethod.getRet();
	} 
	
	/*
	 *	@brief 删除地址接口
	 * 		@param [in] inReq 请求参数包结构
	 * 		@param [in] inAuth 鉴权结构
	 * 		@param [out] outRsp 返回参数包结构
	 		DelAddressRsp
	 	
	 *		@return retCode	接口处理返回码
	 *	@throws
	 */
	public int DelAddress(TRom.RomAccountReq inAuth, DelAddressReq inReq, OutWrapper<DelAddressRsp> outRsp) throws WupException
	{
		// Default blocking call with a normal-request option.
		return DelAddress(inAuth, inReq, outRsp, new WupOption(WupType.WUP_NORMAL_REQUEST));
	}
	
	/*
	 *	@brief 删除地址接口
	 * 		@param [in] inReq 请求参数包结构
	 * 		@param [in] inAuth 鉴权结构
	 * 		@param [out] outRsp 返回参数包结构
	 		DelAddressRsp
	 	
	 * 		@param [in] option 调用选项对象
	 *		@return retCode	接口处理返回码
	 *	@throws
	 */
	public int DelAddress(TRom.RomAccountReq inAuth, DelAddressReq inReq, OutWrapper<DelAddressRsp> outRsp, WupOption option) throws WupException
	{
		// Option, auth, request and out wrapper are checked in that order before anything starts.
		if (option == null)
			throw new IllegalArgumentException("option should not be null");	
		if (inAuth == null)
			throw new IllegalArgumentException("inAuth should not be null");
		if (inReq == null)
			throw new IllegalArgumentException("inReq should not be null");
		if (outRsp == null)
			throw new IllegalArgumentException("outRsp should not be null");
		
		// Wrapped into AsyncWupOption because SyncDelAddressMethod accepts only that type.
		AsyncWupOption asyncOption = new AsyncWupOption(option, null);		
	
		SyncDelAddressMethod DelAddressMethod = new SyncDelAddressMethod(getServantName(), asyncOption);
		DelAddressMethod.setAuth(inAuth);
		DelAddressMethod.setReq(inReq);
		DelAddressMethod.start();
		try
		{
			// Blocks until SyncDelAddressMethod releases its permit in handleFinished or
			// handleError.
			DelAddressMethod.waitResponse();
		}
		catch(InterruptedException e)
		{
			// Interruption is turned into WupException -17 using the InterruptedException message.
			throw new WupException(-17, e.getMessage());
		}
		
		if (DelAddressMethod.getWupException() != null)
		{
			// Rethrows the very exception built in handleError, with the code and message it
			// received.
			throw DelAddressMethod.getWupException();
		}
		
		// Reached only when no error was recorded; getRsp returns what fillFieldsByUniPacket
		// decoded.
		outRsp.setOut(DelAddressMethod.getRsp());
		return DelAddressMethod.getRet();
	} 
	
	/*
	 *	@brief 删除用户单独授权信息接口
	 * 		@param [in] inReq 请求参数包结构
	 * 		@param [in] inAuth 鉴权结构
	 * 		@param [out] outRsp 返回参数包结构
	 		DelConcatRsp
	 	
	 *		@return retCode	接口处理返回码
	 *	@throws
	 */
	public int DelConcat(TRom.RomAccountReq inAuth, DelConcatReq inReq, OutWrapper<DelConcatRsp> outRsp) throws WupException
	{
		// Blocking overload with default options.
		return DelConcat(inAuth, inReq, outRsp, new WupOption(WupType.WUP_NORMAL_REQUEST));
	}
	
	/*
	 *	@brief 删除用户单独授权信息接口
	 * 		@param [in] inReq 请求参数包结构
	 * 		@param [in] inAuth 鉴权结构
	 * 		@param [out] outRsp 返回参数包结构
	 		DelConcatRsp
	 	
	 * 		@param [in] option 调用选项对象
	 *		@return retCode	接口处理返回码
	 *	@throws
	 */
	public int DelConcat(TRom.RomAccountReq inAuth, DelConcatReq inReq, OutWrapper<DelConcatRsp> outRsp, WupOption option) throws WupException
	{
		// The out wrapper is mandatory, since it is the only channel for DelConcatRsp.
		if (option == null)
			throw new IllegalArgumentException("option should not be null");	
		if (inAuth == null)
			throw new IllegalArgumentException("inAuth should not be null");
		if (inReq == null)
			throw new IllegalArgumentException("inReq should not be null");
		if (outRsp == null)
			throw new IllegalArgumentException("outRsp should not be null");
		
		// Converts the sync option into the AsyncWupOption form the method object needs.
		AsyncWupOption asyncOption = new AsyncWupOption(option, null);		
	
		SyncDelConcatMethod DelConcatMethod = new SyncDelConcatMethod(getServantName(), asyncOption);
		DelConcatMethod.setAuth(inAuth);
		DelConcatMethod.setReq(inReq);
		// Started before the wait below, so a completion can release the permit.
		DelConcatMethod.start();
		try
		{
			// Returns once handleFinished or handleError has released the permit; after that the
			// fields and mWupException are visible here.
			DelConcatMethod.waitResponse();
		}
		catch(InterruptedException e)
		{
			// A WupException with code -17 replaces the InterruptedException.
			throw new WupException(-17, e.getMessage());
		}
		
		if (DelConcatMethod.getWupException() != null)
		{
			// The error from handleError propagates unchanged, so outRsp is not set.
			throw DelConcatMethod.getWupException();
		}
		
		outRsp.setOut(DelConcatMethod.getRsp());
		// The decoded return code is returned; the response was placed in the wrapper just above.
		return DelConcatMethod.getRet();
	} 
	
	/*
	 *	@brief 获取用户关联的地址接口
	 * 		@param [in] inReq 请求参数包结构
	 * 		@param [in] inAuth 鉴权结构
	 * 		@param [out] outRsp 返回参数包结构
	 		GetAddressListRsp
	 	
	 *		@return retCode	接口处理返回码
	 *	@throws
	 */
	public int GetAddressList(TRom.RomAccountReq inAuth, GetAddressListReq inReq, OutWrapper<GetAddressListRsp> outRsp) throws WupException
	{
		// Same as the five-argument form with a new WUP_NORMAL_REQUEST option.
		return GetAddressList(inAuth, inReq, outRsp, new WupOption(WupType.WUP_NORMAL_REQUEST));
	}
	
	/*
	 *	@brief 获取用户关联的地址接口
	 * 		@param [in] inReq 请求参数包结构
	 * 		@param [in] inAuth 鉴权结构
	 * 		@param [out] outRsp 返回参数包结构
	 		GetAddressListRsp
	 	
	 * 		@param [in] option 调用选项对象
	 *		@return retCode	接口处理返回码
	 *	@throws
	 */
	public int GetAddressList(TRom.RomAccountReq inAuth, GetAddressListReq inReq, OutWrapper<GetAddressListRsp> outRsp, WupOption option) throws WupException
	{
		// Null checks in the order option, auth, request, out wrapper.
		if (option == null)
			throw new IllegalArgumentException("option should not be null");	
		if (inAuth == null)
			throw new IllegalArgumentException("inAuth should not be null");
		if (inReq == null)
			throw new IllegalArgumentException("inReq should not be null");
		if (outRsp == null)
			throw new IllegalArgumentException("outRsp should not be null");
		
		// The null second argument is passed as is to AsyncWupOption.
		AsyncWupOption asyncOption = new AsyncWupOption(option, null);		
	
		SyncGetAddressListMethod GetAddressListMethod = new SyncGetAddressListMethod(getServantName(), asyncOption);
		GetAddressListMethod.setAuth(inAuth);
		GetAddressListMethod.setReq(inReq);
		// Start, then wait, then check for an error, then read the result; reading before the wait
		// would see unset fields.
		GetAddressListMethod.start();
		try
		{
			// Blocks the calling thread until the semaphore is released.
			GetAddressListMethod.waitResponse();
		}
		catch(InterruptedException e)
		{
			// Interrupted waits surface as WupException -17.
			throw new WupException(-17, e.getMessage());
		}
		
		if (GetAddressListMethod.getWupException() != null)
		{
			// Thrown before touching outRsp, so the wrapper keeps its previous content.
			throw GetAddressListMethod.getWupException();
		}
		
		outRsp.setOut(GetAddressListMethod.getRsp());
		// Only reached on success; returns the int decoded by GetAddressListBaseMethod.
		return GetAddressListMethod.getRet();
	} 
	
	/*
	 *	@brief 获取用户单独授权信息接口
	 * 		@param [in] inReq 请求参数包结构
	 * 		@param [in] inAuth 鉴权结构
	 * 		@param [out] outRsp 返回参数包结构
	 		GetConcatRsp
	 	
	 *		@return retCode	接口处理返回码
	 *	@throws
	 */
	public int GetConcat(TRom.RomAccountReq inAuth, GetConcatReq inReq, OutWrapper<GetConcatRsp> outRsp) throws WupException
	{
		// Blocking default overload.
		return GetConcat(inAuth, inReq, outRsp, new WupOption(WupType.WUP_NORMAL_REQUEST));
	}
	
	/*
	 *	@brief 获取用户单独授权信息接口
	 * 		@param [in] inReq 请求参数包结构
	 * 		@param [in] inAuth 鉴权结构
	 * 		@param [out] outRsp 返回参数包结构
	 		GetConcatRsp
	 	
	 * 		@param [in] option 调用选项对象
	 *		@return retCode	接口处理返回码
	 *	@throws
	 */
	public int GetConcat(TRom.RomAccountReq inAuth, GetConcatReq inReq, OutWrapper<GetConcatRsp> outRsp, WupOption option) throws WupException
	{
		// All four arguments are required; the first null throws IllegalArgumentException.
		if (option == null)
			throw new IllegalArgumentException("option should not be null");	
		if (inAuth == null)
			throw new IllegalArgumentException("inAuth should not be null");
		if (inReq == null)
			throw new IllegalArgumentException("inReq should not be null");
		if (outRsp == null)
			throw new IllegalArgumentException("outRsp should not be null");
		
		// Wraps the caller's WupOption for the method object.
		AsyncWupOption asyncOption = new AsyncWupOption(option, null);		
	
		SyncGetConcatMethod GetConcatMethod = new SyncGetConcatMethod(getServantName(), asyncOption);
		GetConcatMethod.setAuth(inAuth);
		GetConcatMethod.setReq(inReq);
		// Fires the request; waitResponse then blocks until a handler releases the permit.
		GetConcatMethod.start();
		try
		{
			// Zero initial permits mean this waits for exactly one release from handleFinished or
			// handleError.
			GetConcatMethod.waitResponse();
		}
		catch(InterruptedException e)
		{
			// The interrupt is reported with code -17.
			throw new WupException(-17, e.getMessage());
		}
		
		if (GetConcatMethod.getWupException() != null)
		{
			// Propagates the stored exception unchanged.
			throw GetConcatMethod.getWupException();
		}
		
		// Filled only after a successful finish.
		outRsp.setOut(GetConcatMethod.getRsp());
		return GetConcatMethod.getRet();
	} 
	
	/*
	 *	@brief 获取用户绑定的电话号码接口
	 * 		@param [in] inReq 请求参数包结构
	 * 		@param [in] inAuth 鉴权结构
	 * 		@param [out] outRsp 返回参数包结构
	 		GetUserPhoneRsp
	 	
	 *		@return retCode	接口处理返回码
	 *	@throws
	 */
	public int GetUserPhone(TRom.RomAccountReq inAuth, GetUserPhoneReq inReq, OutWrapper<GetUserPhoneRsp> outRsp) throws WupException
	{
		// Blocking overload with a fresh normal-request WupOption.
		return GetUserPhone(inAuth, inReq, outRsp, new WupOption(WupType.WUP_NORMAL_REQUEST));
	}
	
	/*
	 *	@brief 获取用户绑定的电话号码接口
	 * 		@param [in] inReq 请求参数包结构
	 * 		@param [in] inAuth 鉴权结构
	 * 		@param [out] outRsp 返回参数包结构
	 		GetUserPhoneRsp
	 	
	 * 		@param [in] option 调用选项对象
	 *		@return retCode	接口处理返回码
	 *	@throws
	 */
	public int GetUserPhone(TRom.RomAccountReq inAuth, GetUserPhoneReq inReq, OutWrapper<GetUserPhoneRsp> outRsp, WupOption option) throws WupException
	{
		// Validation happens before any method object is made.
		if (option == null)
			throw new IllegalArgumentException("option should not be null");	
		if (inAuth == null)
			throw new IllegalArgumentException("inAuth should not be null");
		if (inReq == null)
			throw new IllegalArgumentException("inReq should not be null");
		if (outRsp == null)
			throw new IllegalArgumentException("outRsp should not be null");
		
		// Same option wrapping as the other sync operations.
		AsyncWupOption asyncOption = new AsyncWupOption(option, null);		
	
		SyncGetUserPhoneMethod GetUserPhoneMethod = new SyncGetUserPhoneMethod(getServantName(), asyncOption);
		GetUserPhoneMethod.setAuth(inAuth);
		GetUserPhoneMethod.setReq(inReq);
		// start() must precede waitResponse so that a completion can release the permit.
		GetUserPhoneMethod.start();
		try
		{
			// Waits on SyncGetUserPhoneMethod's semaphore.
			GetUserPhoneMethod.waitResponse();
		}
		catch(InterruptedException e)
		{
			// Code -17 is used for an interrupted wait.
			throw new WupException(-17, e.getMessage());
		}
		
		if (GetUserPhoneMethod.getWupException() != null)
		{
			// The error recorded by handleError takes precedence over any decoded fields.
			throw GetUserPhoneMethod.getWupException();
		}
		
		// Response and return code are read only after a successful finish.
		outRsp.setOut(GetUserPhoneMethod.getRsp());
		return GetUserPhoneMethod.getRet();
	} 
	
	/*
	 *	@brief 用户单独授权请求接口
	 * 		@param [in] inReq 请求参数包结构
	 * 		@param [in] inAuth 鉴权结构
	 * 		@param [out] outRsp 返回参数包结构
	 		InviteConcatRsp
	 	
	 *		@return retCode	接口处理返回码
	 *	@throws
	 */
	public int InviteConcat(TRom.RomAccountReq inAuth, InviteConcatReq inReq, OutWrapper<InviteConcatRsp> outRsp) throws WupException
	{
		// Delegates with a normal-request WupOption.
		return InviteConcat(inAuth, inReq, outRsp, new WupOption(WupType.WUP_NORMAL_REQUEST));
	}
	
	/*
	 *	@brief 用户单独授权请求接口
	 * 		@param [in] inReq 请求参数包结构
	 * 		@param [in] inAuth 鉴权结构
	 * 		@param [out] outRsp 返回参数包结构
	 		InviteConcatRsp
	 	
	 * 		@param [in] option 调用选项对象
	 *		@return retCode	接口处理返回码
	 *	@throws
	 */
	public int InviteConcat(TRom.RomAccountReq inAuth, InviteConcatReq inReq, OutWrapper<InviteConcatRsp> outRsp, WupOption option) throws WupException
	{
		// Checks option, auth, request and out wrapper before starting.
		if (option == null)
			throw new IllegalArgumentException("option should not be null");	
		if (inAuth == null)
			throw new IllegalArgumentException("inAuth should not be null");
		if (inReq == null)
			throw new IllegalArgumentException("inReq should not be null");
		if (outRsp == null)
			throw new IllegalArgumentException("outRsp should not be null");
		
		// Wraps the option for SyncInviteConcatMethod.
		AsyncWupOption asyncOption = new AsyncWupOption(option, null);		
	
		SyncInviteConcatMethod InviteConcatMethod = new SyncInviteConcatMethod(getServantName(), asyncOption);
		InviteConcatMethod.setAuth(inAuth);
		InviteConcatMethod.setReq(inReq);
		// Started before the blocking wait, which returns on either completion path.
		InviteConcatMethod.start();
		try
		{
			// Returns once the semaphore has been released.
			InviteConcatMethod.waitResponse();
		}
		catch(InterruptedException e)
		{
			// Interruption maps to WupException -17.
			throw new WupException(-17, e.getMessage());
		}
		
		if (InviteConcatMethod.getWupException() != null)
		{
			// Rethrows the error stored by handleError.
			throw InviteConcatMethod.getWupException();
		}
		
		// Success path: the wrapper receives the decoded InviteConcatRsp.
		outRsp.setOut(InviteConcatMethod.getRsp());
		return InviteConcatMethod.getRet();
	} 
	
	/*
	 *	@brief 设置用户绑定的电话号码接口
	 * 		@param [in] inReq 请求参数包结构
	 * 		@param [in] inAuth 鉴权结构
	 * 		@param [out] outRsp 返回参数包结构
	 		SetUserPhoneRsp
	 	
	 *		@return retCode	接口处理返回码
	 *	@throws
	 */
	public int SetUserPhone(TRom.RomAccountReq inAuth, SetUserPhoneReq inReq, OutWrapper<SetUserPhoneRsp> outRsp) throws WupException
	{
		// Blocking overload with the default normal-request option.
		return SetUserPhone(inAuth, inReq, outRsp, new WupOption(WupType.WUP_NORMAL_REQUEST));
	}
	
	/*
	 *	@brief 设置用户绑定的电话号码接口
	 * 		@param [in] inReq 请求参数包结构
	 * 		@param [in] inAuth 鉴权结构
	 * 		@param [out] outRsp 返回参数包结构
	 		SetUserPhoneRsp
	 	
	 * 		@param [in] option 调用选项对象
	 *		@return retCode	接口处理返回码
	 *	@throws
	 */
	public int SetUserPhone(TRom.RomAccountReq inAuth, SetUserPhoneReq inReq, OutWrapper<SetUserPhoneRsp> outRsp, WupOption option) throws WupException
	{
		// The first null among option, auth, request and out wrapper throws.
		if (option == null)
			throw new IllegalArgumentException("option should not be null");	
		if (inAuth == null)
			throw new IllegalArgumentException("inAuth should not be null");
		if (inReq == null)
			throw new IllegalArgumentException("inReq should not be null");
		if (outRsp == null)
			throw new IllegalArgumentException("outRsp should not be null");
		
		// The sync option is wrapped, with a null second argument, into the AsyncWupOption that
		// SyncSetUserPhoneMethod needs.
		AsyncWupOption asyncOption = new AsyncWupOption(option, null);		
	
		SyncSetUserPhoneMethod SetUserPhoneMethod = new SyncSetUserPhoneMethod(getServantName(), asyncOption);
		SetUserPhoneMethod.setAuth(inAuth);
		SetUserPhoneMethod.setReq(inReq);
		// The request starts here; the wait below pairs with a release in handleFinished or
		// handleError.
		SetUserPhoneMethod.start();
		try
		{
			// Blocks until one of the two handlers releases the permit.
			SetUserPhoneMethod.waitResponse();
		}
		catch(InterruptedException e)
		{
			// Interruption becomes WupException -17.
			throw new WupException(-17, e.getMessage());
		}
		
		if (SetUserPhoneMethod.getWupException() != null)
		{
			// An error skips filling the wrapper.
			throw SetUserPhoneMethod.getWupException();
		}
		
		outRsp.setOut(SetUserPhoneMethod.getRsp());
		// The decoded return code from the response packet.
		return SetUserPhoneMethod.getRet();
	} 
	

	/**
	 * Async completion variant: onError and onFinished turn the outcome into an AddAddressResult
	 * and pass it to the stored callback.
	 */
	private static class AsyncAddAddressMethod extends AddAddressBaseMethod
	{
		/**
		 * Never null, because asyncAddAddress rejects a null callback before building this object.
		 */
		private IAddAddressCallback mAddAddressCallback;

		public AsyncAddAddressMethod(String servantName, AsyncWupOption wupOption, IAddAddressCallback AddAddressCallback)
		{
			super(servantName, wupOption);
			mAddAddressCallback = AddAddressCallback;
		}

		/**
		 * Error path: the result carries only the code, message and request id; auth, req, rsp and
		 * ret are not copied.
		 */
		protected void onError(int errorCode, String errorMsg)
		{
			AddAddressResult result = new AddAddressResult(errorCode, errorMsg);
			// The request id lets the callback match this result to the call that was started.
			result.setRequestId(getRequestId());
			mAddAddressCallback.onAddAddressCallback(result);
		}

		/**
		 * Success path: copies the inputs and the decoded outputs of this method object into a new
		 * result.
		 */
		protected void onFinished()
		{	
			AddAddressResult result = new AddAddressResult();
			result.setRequestId(getRequestId());
			result.setAuth(getAuth());
			result.setReq(getReq());
			// getRsp and getRet return what fillFieldsByUniPacket decoded from the response
			// packet.
			result.setRsp(getRsp());
			result.setRet(getRet());
			mAddAddressCallback.onAddAddressCallback(result);
		}
	}
	
	/**
	 * Blocking variant used by AddAddress: it records any error and releases a semaphore so the
	 * waiting caller can continue.
	 */
	private static class SyncAddAddressMethod extends AddAddressBaseMethod
	{
        /**
         * Set only in handleError and null otherwise, which is how AddAddress tells failure from
         * success.
         */
        private WupException mWupException;
        /**
         * Zero initial permits, so waitResponse blocks until one of the handlers releases a
         * permit.
         */
        private Semaphore mSemaphore = new Semaphore(0);

        public SyncAddAddressMethod(String servantName, AsyncWupOption wupOption) 
		{
			super(servantName, wupOption);
		}

        public void waitResponse() throws InterruptedException 
		{
            mSemaphore.acquire();
        }

		/**
		 * Releases without setting mWupException, so the woken caller sees null and reads getRsp
		 * and getRet.
		 */
		protected void handleFinished() 
		{
            mSemaphore.release();
        }
		
		/**
		 * The exception is assigned before the release so that the woken caller observes it;
		 * reversing the two lines would let the caller read null.
		 */
		protected void handleError(int errorCode, String errorMsg) 
		{
            mWupException = new WupException(errorCode, errorMsg);
            mSemaphore.release();
        }

        public WupException getWupException() 
		{
            return mWupException;
        }
	}
	
	/**
	 * Shared state and packet encoding and decoding for both AddAddress variants; the subclasses
	 * only decide how completion is reported.
	 */
	private static abstract class AddAddressBaseMethod extends AsyncWupMethod
	{
		/**
		 * Inputs set by the stub before start(); outRsp and ret are written only by
		 * fillFieldsByUniPacket.
		 */
		TRom.RomAccountReq inAuth;
		AddAddressReq inReq;
    	AddAddressRsp outRsp;
    	int ret;

		public AddAddressBaseMethod(String servantName, AsyncWupOption wupOption)
		{
			// Passes the servant name and the literal "AddAddress" to AsyncWupMethod, so the Async
			// and Sync variants name the same remote method.
			super(servantName, "AddAddress", wupOption);
		}
		
    	public TRom.RomAccountReq getAuth() {
    		return inAuth;
    	}

    	public void setAuth(TRom.RomAccountReq auth) {
    		this.inAuth = auth;
    	}
    	public AddAddressReq getReq() {
    		return inReq;
    	}

    	public void setReq(AddAddressReq req) {
    		this.inReq = req;
    	}
  
    	/**
    	 * There is no setter for outRsp or ret; they are assigned only while decoding the
    	 * response.
    	 */
    	public AddAddressRsp getRsp() {
    		return outRsp;
    	}
		
    	public int getRet() {
    		return ret;
    	}
		
		/**
		 * Puts the two inputs under the keys "auth" and "req"; these strings are part of the
		 * packet contents, so renaming them changes what is sent.
		 */
		protected void fillReqUniPacket(UniPacket reqPacket)
		{
			reqPacket.put("auth", inAuth);
			reqPacket.put("req", inReq);
		}
	
		/**
		 * The decoding branch follows the UniPacket V3 flag on the inherited mWupOption.
		 */
		protected void fillFieldsByUniPacket(UniPacket respPacket)
		{
			if(mWupOption.isUseUniPacketV3())
			{
				// The V3 branch calls getByClass with 0 and with a new AddAddressRsp as second
				// arguments; the results are cast back, and the first is unboxed into ret.
				ret = (Integer)respPacket.getByClass("", 0);
				outRsp = (AddAddressRsp)respPacket.getByClass("rsp", new AddAddressRsp());
			}
			else
			{
				// The non-V3 branch uses plain get; unboxing into the int field means a missing
				// return entry throws NullPointerException instead of leaving ret at 0.
				ret = (Integer)respPacket.get("");
				outRsp = (AddAddressRsp)respPacket.get("rsp");
			}
		}
	}

	/**
	 * Delivers DelAddress outcomes to the caller's IDelAddressCallback.
	 */
	private static class AsyncDelAddressMethod extends DelAddressBaseMethod
	{
		private IDelAddressCallback mDelAddressCallback;

		public AsyncDelAddressMethod(String servantName, AsyncWupOption wupOption, IDelAddressCallback DelAddressCallback)
		{
			super(servantName, wupOption);
			mDelAddressCallback = DelAddressCallback;
		}

		/**
		 * Builds an error-only DelAddressResult tagged with this call's request id.
		 */
		protected void onError(int errorCode, String errorMsg)
		{
			DelAddressResult result = new DelAddressResult(errorCode, errorMsg);
			result.setRequestId(getRequestId());
			mDelAddressCallback.onDelAddressCallback(result);
		}

		/**
		 * Builds a full DelAddressResult from the base class fields.
		 */
		protected void onFinished()
		{	
			DelAddressResult result = new DelAddressResult();
			result.setRequestId(getRequestId());
			result.setAuth(getAuth());
			result.setReq(getReq());
			result.setRsp(getRsp());
			result.setRet(getRet());
			mDelAddressCallback.onDelAddressCallback(result);
		}
	}
	
	/**
	 * Blocking DelAddress variant; its semaphore links completion to the waiting DelAddress call.
	 */
	private static class SyncDelAddressMethod extends DelAddressBaseMethod
	{
        private WupException mWupException;
        /**
         * Starts with no permits; each handler adds exactly one.
         */
        private Semaphore mSemaphore = new Semaphore(0);

        public SyncDelAddressMethod(String servantName, AsyncWupOption wupOption) 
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
            // Stores the error first, then wakes the waiter, so the waiter never misses it.
            mWupException = new WupException(errorCode, errorMsg);
            mSemaphore.release();
        }

        public WupException getWupException() 
		{
            return mWupException;
        }
	}
	
	/**
	 * Base for both DelAddress variants; holds inputs, outputs and packet code.
	 */
	private static abstract class DelAddressBaseMethod extends AsyncWupMethod
	{
		TRom.RomAccountReq inAuth;
		DelAddressReq inReq;
    	DelAddressRsp outRsp;
    	int ret;

		public DelAddressBaseMethod(String servantName, AsyncWupOption wupOption)
		{
			// The "DelAddress" literal is the method name given to AsyncWupMethod for both
			// variants.
			super(servantName, "DelAddress", wupOption);
		}
		
    	public TRom.RomAccountReq getAuth() {
    		return inAuth;
    	}

    	public void setAuth(TRom.RomAccountReq auth) {
    		this.inAuth = auth;
    	}
    	public DelAddressReq getReq() {
    		return inReq;
    	}

    	public void setReq(DelAddressReq req) {
    		this.inReq = req;
    	}
  
    	public DelAddressRsp getRsp() {
    		return outRsp;
    	}
		
    	public int getRet() {
    		return ret;
    	}
		
		/**
		 * Writes auth and request under the same "auth" and "req" keys every operation here uses.
		 */
		protected void fillReqUniPacket(UniPacket reqPacket)
		{
			reqPacket.put("auth", inAuth);
			reqPacket.put("req", inReq);
		}
	
		/**
		 * Branches on the V3 flag of the option this method was built with.
		 */
		protected void fillFieldsByUniPacket(UniPacket respPacket)
		{
			if(mWupOption.isUseUniPacketV3())
			{
				ret = (Integer)respPacket.getByClass("", 0);
				// V3 decode passes a new DelAddressRsp alongside the key.
				outRsp = (DelAddressRsp)respPacket.getByClass("rsp", new DelAddressRsp());
			}
			else
			{
				// Plain get, cast to DelAddressRsp; ret requires a non-null entry to unbox.
				ret = (Integer)respPacket.get("");
				outRsp = (DelAddressRsp)respPacket.get("rsp");
			}
		}
	}

	/**
	 * Callback-delivering DelConcat variant.
	 */
	private static class AsyncDelConcatMethod extends DelConcatBaseMethod
	{
		private IDelConcatCallback mDelConcatCallback;

		public AsyncDelConcatMethod(String servantName, AsyncWupOption wupOption, IDelConcatCallback DelConcatCallback)
		{
			super(servantName, wupOption);
			mDelConcatCallback = DelConcatCallback;
		}

		/**
		 * Only the error data and the request id reach the callback.
		 */
		protected void onError(int errorCode, String errorMsg)
		{
			DelConcatResult result = new DelConcatResult(errorCode, errorMsg);
			result.setRequestId(getRequestId());
			mDelConcatCallback.onDelConcatCallback(result);
		}

		/**
		 * Copies auth, req, rsp and ret into the DelConcatResult.
		 */
		protected void onFinished()
		{	
			DelConcatResult result = new DelConcatResult();
			result.setRequestId(getRequestId());
			result.setAuth(getAuth());
			result.setReq(getReq());
			result.setRsp(getRsp());
			result.setRet(getRet());
			mDelConcatCallback.onDelConcatCallback(result);
		}
	}
	
	/**
	 * Semaphore-based DelConcat variant used by the blocking DelConcat.
	 */
	private static class SyncDelConcatMethod extends DelConcatBaseMethod
	{
        private WupException mWupException;
        /**
         * No permits until handleFinished or handleError runs.
         */
        private Semaphore mSemaphore = new Semaphore(0);

        public SyncDelConcatMethod(String servantName, AsyncWupOption wupOption) 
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
            // The error is recorded before the release, keeping it visible to the woken caller.
            mWupException = new WupException(errorCode, errorMsg);
            mSemaphore.release();
        }

        public WupException getWupException() 
		{
            return mWupException;
        }
	}
	
	/**
	 * Common DelConcat fields and packet handling shared by both variants.
	 */
	private static abstract class DelConcatBaseMethod extends AsyncWupMethod
	{
		TRom.RomAccountReq inAuth;
		DelConcatReq inReq;
    	DelConcatRsp outRsp;
    	int ret;

		public DelConcatBaseMethod(String servantName, AsyncWupOption wupOption)
		{
			// Uses the "DelConcat" method name for both variants.
			super(servantName, "DelConcat", wupOption);
		}
		
    	public TRom.RomAccountReq getAuth() {
    		return inAuth;
    	}

    	public void setAuth(TRom.RomAccountReq auth) {
    		this.inAuth = auth;
    	}
    	public DelConcatReq getReq() {
    		return inReq;
    	}

    	public void setReq(DelConcatReq req) {
    		this.inReq = req;
    	}
  
    	public DelConcatRsp getRsp() {
    		return outRsp;
    	}
		
    	public int getRet() {
    		return ret;
    	}
		
		/**
		 * Encodes the stored auth and request into the outgoing packet.
		 */
		protected void fillReqUniPacket(UniPacket reqPacket)
		{
			reqPacket.put("auth", inAuth);
			reqPacket.put("req", inReq);
		}
	
		/**
		 * Chooses the V3 or plain decoding path from mWupOption.
		 */
		protected void fillFieldsByUniPacket(UniPacket respPacket)
		{
			if(mWupOption.isUseUniPacketV3())
			{
				ret = (Integer)respPacket.getByClass("", 0);
				// V3 path: getByClass with a fresh DelConcatRsp.
				outRsp = (DelConcatRsp)respPacket.getByClass("rsp", new DelConcatRsp());
			}
			else
			{
				ret = (Integer)respPacket.get("");
				// Plain path: get and cast; a null return entry fails when unboxed into ret.
				outRsp = (DelConcatRsp)respPacket.get("rsp");
			}
		}
	}

	/**
	 * Async GetAddressList variant holding the caller's callback.
	 */
	private static class AsyncGetAddressListMethod extends GetAddressListBaseMethod
	{
		private IGetAddressListCallback mGetAddressListCallback;

		public AsyncGetAddressListMethod(String servantName, AsyncWupOption wupOption, IGetAddressListCallback GetAddressListCallback)
		{
			super(servantName, wupOption);
			mGetAddressListCallback = GetAddressListCallback;
		}

		/**
		 * Error result: the request id is set and the payload stays empty.
		 */
		protected void onError(int errorCode, String errorMsg)
		{
			GetAddressListResult result = new GetAddressListResult(errorCode, errorMsg);
			result.setRequestId(getRequestId());
			mGetAddressListCallback.onGetAddressListCallback(result);
		}

		/**
		 * Full result carrying the decoded GetAddressListRsp and return code.
		 */
		protected void onFinished()
		{	
			GetAddressListResult result = new GetAddressListResult();
			result.setRequestId(getRequestId());
			result.setAuth(getAuth());
			result.setReq(getReq());
			result.setRsp(getRsp());
			result.setRet(getRet());
			mGetAddressListCallback.onGetAddressListCallback(result);
		}
	}
	
	/**
	 * Blocking GetAddressList variant.
	 */
	private static class SyncGetAddressListMethod extends GetAddressListBaseMethod
	{
        private WupException mWupException;
        /**
         * Zero permits; acquire in waitResponse pairs with a release in one of the handlers.
         */
        private Semaphore mSemaphore = new Semaphore(0);

        public SyncGetAddressListMethod(String servantName, AsyncWupOption wupOption) 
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
            // Exception first, then release.
            mWupException = new WupException(errorCode, errorMsg);
            mSemaphore.release();
        }

        public WupException getWupException() 
		{
            return mWupException;
        }
	}
	
	/**
	 * Base for both GetAddressList variants.
	 */
	private static abstract class GetAddressListBaseMethod extends AsyncWupMethod
	{
		TRom.RomAccountReq inAuth;
		GetAddressListReq inReq;
    	GetAddressListRsp outRsp;
    	int ret;

		public GetAddressListBaseMethod(String servantName, AsyncWupOption wupOption)
		{
			// Gives AsyncWupMethod the "GetAddressList" name.
			super(servantName, "GetAddressList", wupOption);
		}
		
    	public TRom.RomAccountReq getAuth() {
    		return inAuth;
    	}

    	public void setAuth(TRom.RomAccountReq auth) {
    		this.inAuth = auth;
    	}
    	public GetAddressListReq getReq() {
    		return inReq;
    	}

    	public void setReq(GetAddressListReq req) {
    		this.inReq = req;
    	}
  
    	public GetAddressListRsp getRsp() {
    		return outRsp;
    	}
		
    	public int getRet() {
    		return ret;
    	}
		
		/**
		 * Packs auth and request under their fixed keys.
		 */
		protected void fillReqUniPacket(UniPacket reqPacket)
		{
			reqPacket.put("auth", inAuth);
			reqPacket.put("req", inReq);
		}
	
		/**
		 * Decoding depends on whether UniPacket V3 is enabled in the option.
		 */
		protected void fillFieldsByUniPacket(UniPacket respPacket)
		{
			if(mWupOption.isUseUniPacketV3())
			{
				ret = (Integer)respPacket.getByClass("", 0);
				// V3 path uses a new GetAddressListRsp with getByClass.
				outRsp = (GetAddressListRsp)respPacket.getByClass("rsp", new GetAddressListRsp());
			}
			else
			{
				ret = (Integer)respPacket.get("");
				// Non-V3 path casts the plain get result; ret is unboxed from the other entry.
				outRsp = (GetAddressListRsp)respPacket.get("rsp");
			}
		}
	}

	/**
	 * Async GetConcat variant; reports to IGetConcatCallback.
	 */
	private static class AsyncGetConcatMethod extends GetConcatBaseMethod
	{
		private IGetConcatCallback mGetConcatCallback;

		public AsyncGetConcatMethod(String servantName, AsyncWupOption wupOption, IGetConcatCallback GetConcatCallback)
		{
			super(servantName, wupOption);
			mGetConcatCallback = GetConcatCallback;
		}

		/**
		 * Error result with request id only.
		 */
		protected void onError(int errorCode, String errorMsg)
		{
			GetConcatResult result = new GetConcatResult(errorCode, errorMsg);
			result.setRequestId(getRequestId());
			mGetConcatCallback.onGetConcatCallback(result);
		}

		/**
		 * Success result filled from this object's fields.
		 */
		protected void onFinished()
		{	
			GetConcatResult result = new GetConcatResult();
			result.setRequestId(getRequestId());
			result.setAuth(getAuth());
			result.setReq(getReq());
			result.setRsp(getRsp());
			result.setRet(getRet());
			mGetConcatCallback.onGetConcatCallback(result);
		}
	}
	
	/**
	 * Blocking GetConcat variant.
	 */
	private static class SyncGetConcatMethod extends GetConcatBaseMethod
	{
        private WupException mWupException;
        /**
         * Waiters block here until a handler releases.
         */
        private Semaphore mSemaphore = new Semaphore(0);

        public SyncGetConcatMethod(String servantName, AsyncWupOption wupOption) 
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
            // The stored exception is what GetConcat rethrows.
            mWupException = new WupException(errorCode, errorMsg);
            mSemaphore.release();
        }

        public WupException getWupException() 
		{
            return mWupException;
        }
	}
	
	/**
	 * Base class holding the GetConcat inputs and outputs.
	 */
	private static abstract class GetConcatBaseMethod extends AsyncWupMethod
	{
		TRom.RomAccountReq inAuth;
		GetConcatReq inReq;
    	GetConcatRsp outRsp;
    	int ret;

		public GetConcatBaseMethod(String servantName, AsyncWupOption wupOption)
		{
			// The remote method name given to AsyncWupMethod is "GetConcat".
			super(servantName, "GetConcat", wupOption);
		}
		
    	public TRom.RomAccountReq getAuth() {
    		return inAuth;
    	}

    	public void setAuth(TRom.RomAccountReq auth) {
    		this.inAuth = auth;
    	}
    	public GetConcatReq getReq() {
    		return inReq;
    	}

    	public void setReq(GetConcatReq req) {
    		this.inReq = req;
    	}
  
    	public GetConcatRsp getRsp() {
    		return outRsp;
    	}
		
    	public int getRet() {
    		return ret;
    	}
		
		/**
		 * Same "auth" and "req" keys as every other operation.
		 */
		protected void fillReqUniPacket(UniPacket reqPacket)
		{
			reqPacket.put("auth", inAuth);
			reqPacket.put("req", inReq);
		}
	
		/**
		 * Picks V3 or plain decoding.
		 */
		protected void fillFieldsByUniPacket(UniPacket respPacket)
		{
			if(mWupOption.isUseUniPacketV3())
			{
				ret = (Integer)respPacket.getByClass("", 0);
				// V3 path: getByClass with a new GetConcatRsp.
				outRsp = (GetConcatRsp)respPacket.getByClass("rsp", new GetConcatRsp());
			}
			else
			{
				ret = (Integer)respPacket.get("");
				// Plain path: cast of get("rsp"), possibly null.
				outRsp = (GetConcatRsp)respPacket.get("rsp");
			}
		}
	}

	/**
	 * Async GetUserPhone variant.
	 */
	private static class AsyncGetUserPhoneMethod extends GetUserPhoneBaseMethod
	{
		private IGetUserPhoneCallback mGetUserPhoneCallback;

		public AsyncGetUserPhoneMethod(String servantName, AsyncWupOption wupOption, IGetUserPhoneCallback GetUserPhoneCallback)
		{
			super(servantName, wupOption);
			mGetUserPhoneCallback = GetUserPhoneCallback;
		}

		/**
		 * Error-only GetUserPhoneResult tagged with the request id.
		 */
		protected void onError(int errorCode, String errorMsg)
		{
			GetUserPhoneResult result = new GetUserPhoneResult(errorCode, errorMsg);
			result.setRequestId(getRequestId());
			mGetUserPhoneCallback.onGetUserPhoneCallback(result);
		}

		/**
		 * Full GetUserPhoneResult with decoded fields.
		 */
		protected void onFinished()
		{	
			GetUserPhoneResult result = new GetUserPhoneResult();
			result.setRequestId(getRequestId());
			result.setAuth(getAuth());
			result.setReq(getReq());
			result.setRsp(getRsp());
			result.setRet(getRet());
			mGetUserPhoneCallback.onGetUserPhoneCallback(result);
		}
	}
	
	/**
	 * Blocking GetUserPhone variant.
	 */
	private static class SyncGetUserPhoneMethod extends GetUserPhoneBaseMethod
	{
        private WupException mWupException;
        /**
         * Starts with no permit available.
         */
        private Semaphore mSemaphore = new Semaphore(0);

        public SyncGetUserPhoneMethod(String servantName, AsyncWupOption wupOption) 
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
            // Recorded before release for GetUserPhone to rethrow.
            mWupException = new WupException(errorCode, errorMsg);
            mSemaphore.release();
        }

        public WupException getWupException() 
		{
            return mWupException;
        }
	}
	
	/**
	 * Base for both GetUserPhone variants.
	 */
	private static abstract class GetUserPhoneBaseMethod extends AsyncWupMethod
	{
		TRom.RomAccountReq inAuth;
		GetUserPhoneReq inReq;
    	GetUserPhoneRsp outRsp;
    	int ret;

		public GetUserPhoneBaseMethod(String servantName, AsyncWupOption wupOption)
		{
			// Names the remote method "GetUserPhone".
			super(servantName, "GetUserPhone", wupOption);
		}
		
    	public TRom.RomAccountReq getAuth() {
    		return inAuth;
    	}

    	public void setAuth(TRom.RomAccountReq auth) {
    		this.inAuth = auth;
    	}
    	public GetUserPhoneReq getReq() {
    		return inReq;
    	}

    	public void setReq(GetUserPhoneReq req) {
    		this.inReq = req;
    	}
  
    	public GetUserPhoneRsp getRsp() {
    		return outRsp;
    	}
		
    	public int getRet() {
    		return ret;
    	}
		
		/**
		 * Writes the two inputs into the request packet.
		 */
		protected void fillReqUniPacket(UniPacket reqPacket)
		{
			reqPacket.put("auth", inAuth);
			reqPacket.put("req", inReq);
		}
	
		/**
		 * Decoding follows the V3 flag.
		 */
		protected void fillFieldsByUniPacket(UniPacket respPacket)
		{
			if(mWupOption.isUseUniPacketV3())
			{
				ret = (Integer)respPacket.getByClass("", 0);
				// V3 branch with a new GetUserPhoneRsp.
				outRsp = (GetUserPhoneRsp)respPacket.getByClass("rsp", new GetUserPhoneRsp());
			}
			else
			{
				ret = (Integer)respPacket.get("");
				// Plain branch; ret needs a non-null entry.
				outRsp = (GetUserPhoneRsp)respPacket.get("rsp");
			}
		}
	}

	/**
	 * Async InviteConcat variant.
	 */
	private static class AsyncInviteConcatMethod extends InviteConcatBaseMethod
	{
		private IInviteConcatCallback mInviteConcatCallback;

		public AsyncInviteConcatMethod(String servantName, AsyncWupOption wupOption, IInviteConcatCallback InviteConcatCallback)
		{
			super(servantName, wupOption);
			mInviteConcatCallback = InviteConcatCallback;
		}

		/**
		 * Error-only InviteConcatResult tagged with the request id.
		 */
		protected void onError(int errorCode, String errorMsg)
		{
			InviteConcatResult result = new InviteConcatResult(errorCode, errorMsg);
			result.setRequestId(getRequestId());
			mInviteConcatCallback.onInviteConcatCallback(result);
		}

		/**
		 * Full InviteConcatResult with inputs and decoded outputs.
		 */
		protected void onFinished()
		{	
			InviteConcatResult result = new InviteConcatResult();
			result.setRequestId(getRequestId());
			result.setAuth(getAuth());
			result.setReq(getReq());
			result.setRsp(getRsp());
			result.setRet(getRet());
			mInviteConcatCallback.onInviteConcatCallback(result);
		}
	}
	
	/**
	 * Blocking InviteConcat variant.
	 */
	private static class SyncInviteConcatMethod extends InviteConcatBaseMethod
	{
        private WupException mWupException;
        /**
         * No permits until completion or error.
         */
        private Semaphore mSemaphore = new Semaphore(0);

        public SyncInviteConcatMethod(String servantName, AsyncWupOption wupOption) 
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
            // Exception before release, as in the other Sync variants.
            mWupException = new WupException(errorCode, errorMsg);
            mSemaphore.release();
        }

        public WupException getWupException() 
		{
            return mWupException;
        }
	}
	
	/**
	 * Base for both InviteConcat variants.
	 */
	private static abstract class InviteConcatBaseMethod extends AsyncWupMethod
	{
		TRom.RomAccountReq inAuth;
		InviteConcatReq inReq;
    	InviteConcatRsp outRsp;
    	int ret;

		public InviteConcatBaseMethod(String servantName, AsyncWupOption wupOption)
		{
			// Method name "InviteConcat" for AsyncWupMethod.
			super(servantName, "InviteConcat", wupOption);
		}
		
    	public TRom.RomAccountReq getAuth() {
    		return inAuth;
    	}

    	public void setAuth(TRom.RomAccountReq auth) {
    		this.inAuth = auth;
    	}
    	public InviteConcatReq getReq() {
    		return inReq;
    	}

    	public void setReq(InviteConcatReq req) {
    		this.inReq = req;
    	}
  
    	public InviteConcatRsp getRsp() {
    		return outRsp;
    	}
		
    	public int getRet() {
    		return ret;
    	}
		
		/**
		 * Encodes auth and request.
		 */
		protected void fillReqUniPacket(UniPacket reqPacket)
		{
			reqPacket.put("auth", inAuth);
			reqPacket.put("req", inReq);
		}
	
		/**
		 * V3 or plain decoding, chosen per option.
		 */
		protected void fillFieldsByUniPacket(UniPacket respPacket)
		{
			if(mWupOption.isUseUniPacketV3())
			{
				ret = (Integer)respPacket.getByClass("", 0);
				// V3 branch with a new InviteConcatRsp.
				outRsp = (InviteConcatRsp)respPacket.getByClass("rsp", new InviteConcatRsp());
			}
			else
			{
				ret = (Integer)respPacket.get("");
				// Plain branch via get and cast.
				outRsp = (InviteConcatRsp)respPacket.get("rsp");
			}
		}
	}

	/**
	 * Async SetUserPhone variant.
	 */
	private static class AsyncSetUserPhoneMethod extends SetUserPhoneBaseMethod
	{
		private ISetUserPhoneCallback mSetUserPhoneCallback;

		public AsyncSetUserPhoneMethod(String servantName, AsyncWupOption wupOption, ISetUserPhoneCallback SetUserPhoneCallback)
		{
			super(servantName, wupOption);
			mSetUserPhoneCallback = SetUserPhoneCallback;
		}

		/**
		 * Error-only SetUserPhoneResult tagged with the request id.
		 */
		protected void onError(int errorCode, String errorMsg)
		{
			SetUserPhoneResult result = new SetUserPhoneResult(errorCode, errorMsg);
			result.setRequestId(getRequestId());
			mSetUserPhoneCallback.onSetUserPhoneCallback(result);
		}

		/**
		 * Full SetUserPhoneResult built from the decoded fields.
		 */
		protected void onFinished()
		{	
			SetUserPhoneResult result = new SetUserPhoneResult();
			result.setRequestId(getRequestId());
			result.setAuth(getAuth());
			result.setReq(getReq());
			result.setRsp(getRsp());
			result.setRet(getRet());
			mSetUserPhoneCallback.onSetUserPhoneCallback(result);
		}
	}
	
	/**
	 * Blocking SetUserPhone variant.
	 */
	private static class SyncSetUserPhoneMethod extends SetUserPhoneBaseMethod
	{
        private WupException mWupException;
        /**
         * Zero-permit semaphore linking the handlers to SetUserPhone's wait.
         */
        private Semaphore mSemaphore = new Semaphore(0);

        public SyncSetUserPhoneMethod(String servantName, AsyncWupOption wupOption) 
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
            // Stores the error, then wakes the waiting SetUserPhone call.
            mWupException = new WupException(errorCode, errorMsg);
            mSemaphore.release();
        }

        public WupException getWupException() 
		{
            return mWupException;
        }
	}
	
	/**
	 * Base for both SetUserPhone variants.
	 */
	private static abstract class SetUserPhoneBaseMethod extends AsyncWupMethod
	{
		TRom.RomAccountReq inAuth;
		SetUserPhoneReq inReq;
    	SetUserPhoneRsp outRsp;
    	int ret;

		public SetUserPhoneBaseMethod(String servantName, AsyncWupOption wupOption)
		{
			// Method name "SetUserPhone" for AsyncWupMethod.
			super(servantName, "SetUserPhone", wupOption);
		}
		
    	public TRom.RomAccountReq getAuth() {
    		return inAuth;
    	}

    	public void setAuth(TRom.RomAccountReq auth) {
    		this.inAuth = auth;
    	}
    	public SetUserPhoneReq getReq() {
    		return inReq;
    	}

    	public void setReq(SetUserPhoneReq req) {
    		this.inReq = req;
    	}
  
    	public SetUserPhoneRsp getRsp() {
    		return outRsp;
    	}
		
    	public int getRet() {
    		return ret;
    	}
		
		/**
		 * Puts auth and request into the outgoing packet.
		 */
		protected void fillReqUniPacket(UniPacket reqPacket)
		{
			reqPacket.put("auth", inAuth);
			reqPacket.put("req", inReq);
		}
	
		/**
		 * Decoding path chosen by the V3 flag.
		 */
		protected void fillFieldsByUniPacket(UniPacket respPacket)
		{
			if(mWupOption.isUseUniPacketV3())
			{
				ret = (Integer)respPacket.getByClass("", 0);
				// V3 branch with a new SetUserPhoneRsp.
				outRsp = (SetUserPhoneRsp)respPacket.getByClass("rsp", new SetUserPhoneRsp());
			}
			else
			{
				ret = (Integer)respPacket.get("");
				// Plain branch; a null return entry throws when unboxed into ret.
				outRsp = (SetUserPhoneRsp)respPacket.get("rsp");
			}
		}
	}
}
