/*
 * Stand-in for the QRom WUP component (Tencent, not served by any registry): raw requests. The
 * encoded packet goes to the servers set in WupTransport on the client's thread; the answer
 * bytes come back through onReceiveAllData, or a failure through onReceiveError.
 */
package qrom.component.wup;

import com.qq.jce.wup.UniPacket;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import qrom.component.wup.apiv2.WupException;
import qrom.component.wup.apiv2.WupTransport;

public abstract class QRomComponentWupManager {
    private static final AtomicInteger NEXT_REQUEST_ID = new AtomicInteger(1);
    private static final ExecutorService CLIENT_THREAD = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "wup-raw-client");
        t.setDaemon(true);
        return t;
    });

    public abstract void onReceiveAllData(int fromModelType, int reqId, int operType, QRomWupReqExtraData reqExtraData,
                                          QRomWupRspExtraData rspExtraData, String serviceName, byte[] data);

    public abstract void onReceiveError(int fromModelType, int reqId, int operType, QRomWupReqExtraData reqExtraData,
                                        QRomWupRspExtraData rspExtraData, String serviceName, int errorCode, String errorMsg);

    public abstract void onGuidChanged(byte[] guid);

    /** Sends once, without retrying; returns the request id the answer will carry. */
    public int requestWupNoRetry(final int fromModelType, final int operType, final UniPacket packet) {
        final int reqId = NEXT_REQUEST_ID.getAndIncrement();
        packet.setRequestId(reqId);
        final byte[] request = packet.encode();
        CLIENT_THREAD.execute(() -> {
            QRomWupReqExtraData reqExtra = new QRomWupReqExtraData();
            try {
                byte[] answer = WupTransport.send(request);
                onReceiveAllData(fromModelType, reqId, operType, reqExtra, new QRomWupRspExtraData(), packet.getServantName(), answer);
            } catch (WupException e) {
                onReceiveError(fromModelType, reqId, operType, reqExtra, new QRomWupRspExtraData(), packet.getServantName(),
                        e.getErrorCode(), e.getMessage());
            }
        });
        return reqId;
    }
}
