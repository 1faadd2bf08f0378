/*
 * Screen that offers to bind WX sports, in one of two modes read from the EXTRA_UI_TYPE intent
 * extra. Home mode (0, the default) overlays and hides the action bar and keeps the title and skip
 * link. Settings mode (2) sets an action-bar title and hides both of those. The bind button jumps
 * to WX and closes the screen when its package is installed. Otherwise a dialog offers to install
 * it through TMAssistantUtil.
 */
package com.ixlanor.secondo.screens.health.ui;

import android.app.TwsActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.ixlanor.secondo.R;
import com.ixlanor.secondo.screens.health.WXUtils;
import com.ixlanor.secondo.utils.TMAssistantUtil;
import com.tencent.tws.assistant.app.AlertDialog;
import com.tencent.tws.sharelib.util.HostProxy;
import com.tencent.tws.util.DeviceUtils;

import qrom.component.log.QRomLog;

public class HealthWXSportUnboundedActivity extends TwsActivity implements View.OnClickListener{
    private static final String TAG = "HealthWXSportUnboundedActivity";

    private TextView mTitle;
    private Button mBindBtn;
    private TextView mSkipBtn;

    /**
     * This value is kept when the intent has no extra. A value other than 0 or 2 skips the
     * overlay, the action-bar changes and the visibility changes.
     */
    private int mUIType = UI_TYPE_FOR_HOME;
    public final static String EXTRA_UI_TYPE = "extra_ui_type";
    public final static int UI_TYPE_FOR_HOME = 0; // 使用于启动页面
    public final static int UI_TYPE_UNBIND_FOR_SETTINGS = 2; // 使用于解绑页面

    public static final String WX_PKG = "com.tencent.mm";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The mode must be known before setContentView, because Android only accepts
        // requestWindowFeature before content is set.
        parseIntent();
        if (mUIType == UI_TYPE_FOR_HOME) {
            requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        }
        setContentView(R.layout.activity_health_wxsport_unbounded);
        initView();
        initActionBar(mUIType);
        setViewStatus(mUIType);
    }

    private void parseIntent() {
        final Intent i = getIntent();
        if (i != null) {
            mUIType = i.getIntExtra(EXTRA_UI_TYPE, mUIType);
        }
    }

    private void initView() {
        mTitle = (TextView) findViewById(R.id.bind_wechat_title);
        mBindBtn = (Button) findViewById(R.id.btn_bind_wx_sports);
        mBindBtn.setOnClickListener(this);
        mSkipBtn = (TextView) findViewById(R.id.btn_bind_wx_sports_later);
        // The skip text is drawn underlined so that it reads as a link.
        mSkipBtn.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mSkipBtn.setOnClickListener(this);
    }


    /**
     * Only settings mode changes visibility, and every other type keeps the layout's own
     * visibility.
     */
    private void setViewStatus(int type) {
        switch (type) {
        case UI_TYPE_UNBIND_FOR_SETTINGS:
            mTitle.setVisibility(View.GONE);
            mSkipBtn.setVisibility(View.GONE);
            break;
        }
    }

    private void initActionBar(int type) {
        switch (type) {
        case UI_TYPE_FOR_HOME:
            // Home mode requested the overlay feature in onCreate, and here it hides the bar
            // entirely.
            getTwsActionBar().hide();
            break;
        case UI_TYPE_UNBIND_FOR_SETTINGS:
            getTwsActionBar().setTitle(getString(R.string.wx_sports_actionbar_title));
            break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_bind_wx_sports:
            handleBindWXSports();
            break;
        case R.id.btn_bind_wx_sports_later:
            handleSkip();
            break;
        default:
            break;
        }
    }

    private void handleBindWXSports() {
        // Installation is checked through the host application context and the fixed package name.
        boolean wxInstalled = DeviceUtils.checkAppInstalled(HostProxy.getApplication(),
                WX_PKG);
        QRomLog.i(TAG, "handleBindWXSports() wxInstalled:" + wxInstalled);
        if (wxInstalled) {
            WXUtils.jumpToWeixin();
            // The screen closes only after a jump. When WX is missing, it stays open under the
            // dialog.
            finish();
        } else {
            showWXUninstalledDlg();
        }
    }

    private void handleSkip() {
        finish();
    }

    public void showWXUninstalledDlg() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.login_download_mm);
        // The null listener means the cancel button just dismisses the dialog.
        builder.setNegativeButton("取消", null);

        builder.setPositiveButton("安装", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                // The package name, the literal values and this activity as context are passed as
                // they stand to TMAssistantUtil.
                TMAssistantUtil.openTMAssistantBySDK(WX_PKG, 100, false, false,HealthWXSportUnboundedActivity.this);
            }
        });
        builder.create().show();
    }
}
