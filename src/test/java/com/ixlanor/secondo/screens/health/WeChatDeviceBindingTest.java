/*
 * Checks that a freshly paired watch is bound to the signed-in account on WeChat. The app stores a
 * device type, a QR code and a fresh-binding flag in the health_band preferences. The server
 * records the account bound to the watch's device id, and the Steps settings show the binding as
 * connected.
 */
package com.ixlanor.secondo.screens.health;

import static com.ixlanor.secondo.testing.Screens.click;
import static com.ixlanor.secondo.testing.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;

import com.ixlanor.secondo.R;
import com.ixlanor.secondo.screens.MainActivity;
import com.ixlanor.secondo.testing.Await;
import com.ixlanor.secondo.testing.Screens;
import com.ixlanor.standin.WupServers;
import com.tencent.tws.framework.common.KronabyDeviceInfoManager;
import com.tencent.tws.phoneside.account.AccountManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import qrom.component.wup.apiv2.WupTransport;

@RunWith(RobolectricTestRunner.class)
public class WeChatDeviceBindingTest {

    /** After pairing, the watch gets its QR code and is bound to the host's WeChat account; Settings > Steps says so. */
    @Test
    public void theWatchIsBoundToTheWeChatAccountAfterPairing() {
        Screens.signedInAndPaired();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();

        SharedPreferences band = RuntimeEnvironment.getApplication().getSharedPreferences("health_band", Context.MODE_PRIVATE);
        // The wait is on the flag; the device type and QR code are checked only after it is set.
        Await.until(() -> band.getBoolean(HealthDeviceInfoHandler.HEALTH_SP_FRESH_BANDING_FLAG, false));
        assertEquals("gh_secondo_watch", band.getString(HealthDeviceInfoHandler.HEALTH_SP_SDEVICETYPE, null));
        assertTrue(band.getString(HealthDeviceInfoHandler.HEALTH_SP_QRCODE, "").startsWith("qrcode:gh_secondo_watch:"));
        // The cast holds only while the installed server is the WupServers that Screens set up. A
        // test that swaps in its own server could not make this check.
        assertEquals(AccountManager.getInstance().getLoginAccountIdInfo().getSAccount(),
                ((WupServers) WupTransport.getServer()).getBoundAccount(KronabyDeviceInfoManager.getInstance().getDeviceId()));

        click(main, R.id.dashboard_settings);
        click(main, R.id.steps_num_layout);
        assertEquals("Connected", text(main, R.id.wechat_sport_info));
        Dialog authorizing = ShadowDialog.getLatestDialog();
        // A dialog may never have been shown, hence the null check; if one was shown, it must be
        // closed by now.
        assertTrue(authorizing == null || !authorizing.isShowing());
    }
}
