/*
 * Shows the nickname from AccountManager above an entry row, and a tap on that row opens WX
 * through WXUtils and asks HealthDataProcessor for a health report. That jump and report only
 * happen while the network is connected.
 */
package com.ixlanor.secondo.screens.health.ui;

import android.app.TwsActivity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixlanor.secondo.R;
import com.ixlanor.secondo.screens.health.HealthDataProcessor;
import com.ixlanor.secondo.screens.health.WXUtils;
import com.tencent.tws.assistant.widget.Toast;
import com.tencent.tws.framework.global.GlobalObj;
import com.tencent.tws.phoneside.account.AccountManager;
import com.tencent.tws.util.NetworkUitls;

import qrom.component.log.QRomLog;

public class HealthWXSportBindedActivity extends TwsActivity implements View.OnClickListener{
    private static final String TAG = "HealthWXSportBindedActivity";
    private TextView mNickname;
    private View mWXSportsEntryView;
    public final static int UI_TYPE_FOR_HOME = 0; // 使用于启动页面
    public final static int UI_TYPE_UNBIND_FOR_SETTINGS = 2; // 使用于解绑页面

    /**
     *  支持的类型，默认为 0
     */
    public final static String EXTRA_UI_TYPE = "extra_ui_type";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setContentView must run before initActionBar and initView, because findViewById needs
        // the inflated layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_wxsport_binded);
        initActionBar();
        initView();
    }

    private void initView() {
        mWXSportsEntryView = findViewById(R.id.layout_wx_sports_entry);
        mWXSportsEntryView.setOnClickListener(this);

        mNickname = (TextView) findViewById(R.id.nickname);
        // The nickname is read once here, in onCreate, so a change made while this screen is open
        // is not shown.
        mNickname.setText(AccountManager.getInstance().getWechatNickname());
    }

    private void initActionBar() {
        getTwsActionBar().setTitle(getString(R.string.wx_sports_actionbar_title));
    }


    @Override
    public void onClick(View v) {
        // Only the entry row registers this listener, so any other id falls through to the default
        // case.
        switch(v.getId()){
        case R.id.layout_wx_sports_entry:
            handleEntryWXSports();
            break;
        default:
            break;
        }
    }

    private void handleEntryWXSports() {
        QRomLog.i(TAG, "handleEntryWXSports()");
        // With no connection, the user only sees a short toast, and there is neither a jump nor a
        // report.
        if (!NetworkUitls.isNetConnected(GlobalObj.g_appContext)) {
            Toast.makeText(this, R.string.no_net_tips, Toast.LENGTH_SHORT).show();
        } else {
            WXUtils.jumpToWeixin();
            // The report is triggered right after the jump, with the three flags passed exactly as
            // written.
            HealthDataProcessor.getInstance().trigger2ReportHealth(true, true, false);
        }
    }
}
