/*
 * Checks that past days still reach the health screen when the health-state call returns none.
 * NoHealthState answers only getHealthState, with an empty day list, and hands every other request
 * to the server that was installed before it. The test stores yesterday's 8000 steps through the
 * regular server first, then swaps in the wrapper, pairs and launches.
 */
package com.ixlanor.secondo.screens.health;

import static org.junit.Assert.assertEquals;

import com.ixlanor.secondo.screens.MainActivity;
import com.ixlanor.secondo.testing.Await;
import com.ixlanor.secondo.testing.Screens;
import com.qq.jce.wup.UniPacket;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import TRom.GetHealthStateRsp;
import TRom.TotalStepRecord;
import qrom.component.wup.apiv2.WupTransport;

@RunWith(RobolectricTestRunner.class)
public class HealthPullFallbackTest {

    /** The servers, but the health-state one has no days: the older sport server still has them. */
    private static final class NoHealthState implements WupTransport.Server {
        /**
         * This is read while the wrapper is constructed, which happens before setServer swaps it
         * in. It therefore holds the previous server and not itself.
         */
        private final WupTransport.Server mServers = WupTransport.getServer();

        @Override
        public byte[] handle(byte[] request) throws Exception {
            UniPacket in = new UniPacket();
            in.decode(request);
            if (!"getHealthState".equals(in.getFuncName())) {
                return mServers.handle(request);
            }
            UniPacket out = new UniPacket();
            out.setServantName(in.getServantName());
            out.setFuncName(in.getFuncName());
            // The reply mirrors the request's servant, function and request id; only the payload
            // differs from a normal answer.
            out.setRequestId(in.getRequestId());
            out.put("rsp", new GetHealthStateRsp(0, new ArrayList<>(), 0, 0, new TotalStepRecord()));
            out.put("", 0);
            return out.encode();
        }
    }

    @Test
    public void daysComeBackFromDownloadStepWhenTheHealthStateHasNone() {
        // This must run before the swap, so that today's 0 and yesterday's 8000 are stored by the
        // regular server.
        HealthTabTest.reportedEarlier(0, 8000);
        WupTransport.setServer(new NoHealthState());
        Screens.signedInAndPaired();
        Robolectric.buildActivity(MainActivity.class).setup();
        HealthDataProcessor processor = HealthDataProcessor.getInstance();

        // Index 0 is today and index 1 is yesterday, in the order reportedEarlier sends them.
        Await.whileTimePasses(() -> processor.getStepsDatas().get(1).stepsValue == 8000);
        assertEquals(0, processor.getStepsDatas().get(0).stepsValue);
    }
}
