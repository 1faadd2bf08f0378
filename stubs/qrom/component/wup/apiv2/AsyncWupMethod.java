/*
 * Stand-in for the client of the QRom WUP component (Tencent, not served by any registry).
 * One call of a servant's function: start() builds the request packet, sends it on the client's
 * thread, reads the answer into the method (fillFieldsByUniPacket) and then reports
 * handleFinished, or handleError with the code of what went wrong, on the option's callback looper,
 * else on the main thread.
 */
package qrom.component.wup.apiv2;

import android.os.Handler;
import android.os.Looper;

import com.qq.jce.wup.UniPacket;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class AsyncWupMethod {
    private static final AtomicInteger NEXT_REQUEST_ID = new AtomicInteger(1);
    private static final ExecutorService CLIENT_THREAD = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "wup-client");
        t.setDaemon(true);
        return t;
    });

    protected final AsyncWupOption mWupOption;
    private final String servantName;
    private final String funcName;
    private final int requestId = NEXT_REQUEST_ID.getAndIncrement();

    public AsyncWupMethod(String servantName, String funcName, AsyncWupOption wupOption) {
        this.servantName = servantName;
        this.funcName = funcName;
        this.mWupOption = wupOption;
    }

    public int getRequestId() {
        return requestId;
    }

    public String getServantName() {
        return servantName;
    }

    public String getFuncName() {
        return funcName;
    }

    protected abstract void fillReqUniPacket(UniPacket reqPacket);

    protected abstract void fillFieldsByUniPacket(UniPacket respPacket);

    protected void onError(int errorCode, String errorMsg) {
    }

    protected void onFinished() {
    }

    protected void handleError(int errorCode, String errorMsg) {
        onError(errorCode, errorMsg);
    }

    protected void handleFinished() {
        onFinished();
    }

    public void start() {
        UniPacket request = new UniPacket();
        request.setRequestId(requestId);
        request.setServantName(servantName);
        request.setFuncName(funcName);
        fillReqUniPacket(request);
        final byte[] bytes = request.encode();
        CLIENT_THREAD.execute(() -> {
            int errorCode = 0;
            String errorMsg = null;
            try {
                UniPacket answer = new UniPacket();
                answer.decode(WupTransport.send(bytes));
                fillFieldsByUniPacket(answer);
            } catch (WupException e) {
                errorCode = e.getErrorCode();
                errorMsg = e.getMessage();
            } catch (RuntimeException e) {
                errorCode = WupTransport.BAD_ANSWER;
                errorMsg = String.valueOf(e.getMessage());
            }
            report(errorCode, errorMsg);
        });
    }

    private void report(int errorCode, String errorMsg) {
        Runnable callback = () -> {
            if (errorCode == 0) {
                handleFinished();
            } else {
                handleError(errorCode, errorMsg);
            }
        };
        new Handler(mWupOption.getCallbackLooper() != null ? mWupOption.getCallbackLooper() : Looper.getMainLooper()).post(callback);
    }
}
