package com.ixlanor.secondo.screens.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixlanor.secondo.screens.MainActivity;
import com.ixlanor.secondo.testing.Await;
import com.ixlanor.secondo.testing.Screens;
import com.ixlanor.standin.StandInWatch;
import com.ixlanor.standin.WupServers;
import com.tencent.tws.framework.common.KronabyDeviceInfoManager;
import com.tencent.tws.phoneside.account.AccountManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import qrom.component.wup.apiv2.WupTransport;

@RunWith(RobolectricTestRunner.class)
public class WeChatDeviceBindingTest {

    /** On the first start after pairing, the watch gets its QR code and is bound to the WeChat account. */
    @Test
    public void theWatchIsBoundToTheWeChatAccountAfterPairing() {
        AccountManager.getInstance().loginWX();
        StandInWatch watch = Screens.signedInAndPaired();
        KronabyDeviceInfoManager.getInstance().setDeviceAddress(watch.getAddress());
        Robolectric.buildActivity(MainActivity.class).setup();

        SharedPreferences band = RuntimeEnvironment.getApplication().getSharedPreferences("health_band", Context.MODE_PRIVATE);
        Await.until(() -> band.getBoolean(HealthDeviceInfoHandler.HEALTH_SP_FRESH_BANDING_FLAG, false));
        assertEquals("gh_secondo_watch", band.getString(HealthDeviceInfoHandler.HEALTH_SP_SDEVICETYPE, null));
        assertTrue(band.getString(HealthDeviceInfoHandler.HEALTH_SP_QRCODE, "").startsWith("qrcode:gh_secondo_watch:"));
        assertEquals(AccountManager.getInstance().getLoginAccountIdInfo().getSAccount(),
                ((WupServers) WupTransport.getServer()).getBoundAccount(watch.getAddress()));
    }
}
