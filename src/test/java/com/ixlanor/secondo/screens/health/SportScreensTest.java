/*
 * Walks the sports account screens that the host reaches through one dispatch action. The bridge
 * activity reads the account and screen extras, starts the matching screen and finishes. The QQ
 * test signs in through QQ's login activity, shows the nickname, uploads today's steps and
 * unbinds. The WeChat test first gets the install prompt, then, once the package is present, hands
 * over and shows the stored nickname.
 */
package com.ixlanor.secondo.screens.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import com.ixlanor.secondo.R;
import com.ixlanor.secondo.screens.health.ui.HealthDispatchActionBridgeActivity;
import com.ixlanor.secondo.screens.health.ui.HealthQQSportBindedActivity;
import com.ixlanor.secondo.screens.health.ui.HealthQQSportUnboundedActivity;
import com.ixlanor.secondo.screens.health.ui.HealthWXSportBindedActivity;
import com.ixlanor.secondo.screens.health.ui.HealthWXSportUnboundedActivity;
import com.ixlanor.secondo.screens.MainActivity;
import com.ixlanor.secondo.testing.Await;
import com.ixlanor.secondo.testing.Screens;
import com.tencent.healthsdk.QQHealthManager;
import com.tencent.tauth.LoginActivity;
import com.tencent.tws.phoneside.account.AccountManager;


import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SportScreensTest {

    /** The screen the sports action leads to, as the host asks for it. */
    private static Intent dispatched(int account, int ui) {
        // In the tests below, account 1 leads to the QQ screens and 0 to the WeChat ones; the ui
        // extra picks the screen within that account.
        Intent ask = new Intent("com.tencent.tws.gdevicemanager.healthkit.sports").putExtra("extra_account_type", account).putExtra("extra_ui_type", ui);
        // Fails unless the app's manifest routes this action to the bridge activity.
        assertEquals(HealthDispatchActionBridgeActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(ask, 0).activityInfo.name);
        Activity bridge = Robolectric.buildActivity(HealthDispatchActionBridgeActivity.class, ask).create().get();
        // The bridge finishes during create and only forwards, so the screen it chose is the next
        // activity it started.
        assertTrue(bridge.isFinishing());
        return shadowOf(bridge).getNextStartedActivity();
    }

    @Test
    public void qqSportBindsShowsTheNicknameUploadsAndUnbinds() throws Exception {
        Screens.signedInAndPaired().walk(2000);
        Robolectric.buildActivity(MainActivity.class).setup();
        // Today's count must be in place before the upload; otherwise the uploaded steps below
        // would not be 2160, which is (int) (2000 * 1.08f).
        Await.until(() -> HealthDataProcessor.getInstance().getStepsDatas().get(0).stepsValue == (int) (2000 * 1.08f));

        Intent unbound = dispatched(1, HealthDispatchActionBridgeActivity.UI_TYPE_UNBIND_FOR_SETTINGS);
        assertEquals(HealthQQSportUnboundedActivity.class.getName(), unbound.getComponent().getClassName());
        Activity signIn = Robolectric.buildActivity(HealthQQSportUnboundedActivity.class, unbound).setup().get();
        signIn.findViewById(R.id.btn_bind_qq_sports).performClick();
        // Android opens QQ's sign-in and hands its answer back to the screen.
        Intent qq = shadowOf(signIn).getNextStartedActivityForResult().intent;
        Activity qqSignIn = Robolectric.buildActivity(LoginActivity.class, qq).setup().get();
        // The result that QQ's login screen set is delivered back to the sign-in screen, after
        // which QQ must report as signed in.
        shadowOf(signIn).receiveResult(qq, shadowOf(qqSignIn).getResultCode(), shadowOf(qqSignIn).getResultIntent());
        assertTrue(HealthKitQQManager.getInstance().isQQLogin());
        assertEquals(HealthQQSportBindedActivity.class.getName(), shadowOf(signIn).getNextStartedActivity().getComponent().getClassName());

        // Built separately, because Robolectric records the started screen but does not launch it.
        Activity bound = Robolectric.buildActivity(HealthQQSportBindedActivity.class).setup().get();
        TextView nickname = bound.findViewById(R.id.nickname);
        // The nickname arrives later, so the test waits for its text instead of reading it at
        // once.
        Await.until(() -> nickname.getText().toString().startsWith("QQ "));
        bound.findViewById(R.id.layout_sync).performClick();
        Await.until(() -> bound.getString(R.string.qqsport_sync_suc).contentEquals(((TextView) bound.findViewById(R.id.sync_result)).getText()));
        // The last upload holds a data string that parses as a JSON array of days; the first day
        // carries today's 2160 steps.
        JSONArray days = new JSONArray(QQHealthManager.getInstance().getLastUpload().optString("data"));
        assertEquals((int) (2000 * 1.08f), days.optJSONObject(0).optInt("steps"));

        // Unbinding asks for confirmation; the dialog's positive button is what finishes the
        // screen and signs QQ out.
        bound.findViewById(R.id.unbind).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Await.until(bound::isFinishing);
        assertFalse(HealthKitQQManager.getInstance().isQQLogin());
    }

    @Test
    public void weChatSportAsksFirstThenOpensWeChatAndShowsTheNickname() {
        HealthDataProcessor.getInstance().showBindWeixinActivity();
        // Both extras are 0, which selects the WeChat prompt screen.
        Intent prompt = dispatched(0, 0);
        assertEquals(HealthWXSportUnboundedActivity.class.getName(), prompt.getComponent().getClassName());

        Activity join = Robolectric.buildActivity(HealthWXSportUnboundedActivity.class, prompt).setup().get();
        join.findViewById(R.id.btn_bind_wx_sports).performClick();
        // Without a com.tencent.mm package installed, the button opens a dialog and the screen
        // stays open.
        assertNotNull("without WeChat, it offers to install it", ShadowDialog.getLatestDialog());
        assertFalse(join.isFinishing());
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = weChat.packageName;
        // Once the package is on the shadow package manager, the same button hands over and
        // finishes the screen.
        shadowOf(join.getPackageManager()).installPackage(weChat);
        join.findViewById(R.id.btn_bind_wx_sports).performClick();
        assertTrue(join.isFinishing());

        Activity bound = Robolectric.buildActivity(HealthWXSportBindedActivity.class).setup().get();
        // The bound screen must show exactly the nickname that AccountManager holds.
        assertEquals(AccountManager.getInstance().getWechatNickname(), ((TextView) bound.findViewById(R.id.nickname)).getText().toString());
        assertTrue(AccountManager.getInstance().getWechatNickname().startsWith("WeChat "));
    }
}
