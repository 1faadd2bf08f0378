/*
 * Shows the screen for a bound account. It displays the nickname and the last sync time and
 * result, and offers three actions: open the sport page in another app, upload steps, or unbind.
 * All account state lives in the HealthKitQQManager singleton, which the activity reads when it is
 * created. mQQInfoUpdateListener is registered in initData and unregistered in onDestroy. Account
 * updates and upload results arrive asynchronously and are turned into messages on mHandler, so
 * nickname and sync views are changed from MyHandler.handleMessage. Unbinding goes through one of
 * two dialogs chosen by isLogoutLimit, and a confirmed unbind logs out and finishes the activity.
 */
package com.ixlanor.secondo.screens.health.ui;

import android.app.TwsActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import biz.source_code.base64Coder.Base64Coder;

import com.ixlanor.secondo.R;
import com.ixlanor.secondo.screens.health.HealthKitQQManager;
import com.tencent.tws.assistant.app.ActionBar;
import com.tencent.tws.assistant.app.AlertDialog;
import com.tencent.tws.assistant.app.TwsDialog;
import com.tencent.tws.assistant.widget.Toast;
import com.tencent.tws.sharelib.util.HostProxy;
import com.tencent.tws.util.DeviceUtils;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class HealthQQSportBindedActivity extends TwsActivity implements View.OnClickListener {
	private static final String TAG = HealthQQSportBindedActivity.class.getSimpleName();

	/**
	 * Page address that jumpToQQHealth Base64-encodes as a whole and appends after kOpenQQPrefix
	 * to build the deep link.
	 */
	private static final String kOpenQQUrl = "http://yundong.qq.com/sport/home?_wv=2172899&asyncMode=1&adtag=yundong.outside.alvalin";
    private static final String kOpenQQPrefix = "mqqapi://forward/url?src_type=web&version=1&url_prefix=";
    /**
     * Package checked with DeviceUtils.checkAppInstalled before the deep link is launched; when it
     * is absent the user only gets a toast.
     */
    private static final String kQQPackageName = "com.tencent.mobileqq";
	/**
	 * Ids passed to showTwsDialog and dismissTwsDialog and resolved in onCreateTwsDialog.
	 */
	private static final int DIALOG_ID_UNBIND_CONFIRM = 1;
	private static final int DIALOG_ID_UNBIND_OVER_LIMIT = 2;
	private static final String SYNC_DATE_CH = "MM月dd日 HH:mm ";
	private static final String SYNC_DATE_EN = "HH:mm dd MM ";
	/**
	 * Both formatters are built once, with the default locale at class load, and shared by every
	 * instance; buildSyncedTimeStr only chooses between them.
	 */
	private static final SimpleDateFormat formatEN = new SimpleDateFormat(SYNC_DATE_EN);
	private static final SimpleDateFormat formatCH = new SimpleDateFormat(SYNC_DATE_CH);

	/**
	 * Message codes handled by MyHandler: a nickname refresh, and an upload result carried in
	 * arg1.
	 */
	private static final int MSG_UPDATE_QQ_INFO = 1000;
	private static final int MSG_QQ_SYNC_RET = 1001;

	private TextView mNickNameTv;
	private View mQQSportEntryView;
	private View mQQSportSyncView;
	private TextView mSyncDateTV;
	private TextView mSyncResultTV;
	private TextView mSyncStatusTV;
	private TextView mUnbindTV;
	private ProgressBar mProgressBar;

	/**
	 * Created in initData before the listener is registered; both the account listener and the
	 * upload callback post to it.
	 */
	private Handler mHandler;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_health_qqsport_binded);
		initActionBar();
		initViews();
		initData();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the register call in initData, so the manager no longer holds this activity's
		// listener after it is destroyed.
		HealthKitQQManager.getInstance().unRegisterQQInfoListener(mQQInfoUpdateListener);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d(TAG, "-->onActivityResult " + requestCode + " resultCode=" + resultCode);
		// The manager must see the login result first, because showBindSucceedToast reads
		// isQQLogin and isQQTokenExpired right after this.
		HealthKitQQManager.getInstance().loginQQResultData(requestCode, resultCode, data);

		// A cancelled result closes the screen. Any other result only tries the toast, which
		// appears only when the login is valid and unexpired.
		if (resultCode == RESULT_CANCELED) {
			finish();
		} else {
			showBindSucceedToast();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void showBindSucceedToast() {
		Log.d(TAG, "-->showBindSucceedToast " + HealthKitQQManager.getInstance().isQQLogin() + " " + HealthKitQQManager.getInstance().isQQTokenExpired());
		if (HealthKitQQManager.getInstance().isQQLogin() && !HealthKitQQManager.getInstance().isQQTokenExpired()) {
			Log.d(TAG, "-->show ");
			Toast.makeText(HostProxy.getApplication(), getString(R.string.qqsport_bind_succ), Toast.LENGTH_SHORT).show();
		}

	}

	private void initActionBar() {
		final ActionBar actionBar = getTwsActionBar();
		actionBar.setTitle(getString(R.string.qq_sport));

	}

	/**
	 * Returns null for any id other than the two dialog ids.
	 */
	protected TwsDialog onCreateTwsDialog(int id) {
		TwsDialog dialog = null;
		switch (id) {
		case DIALOG_ID_UNBIND_CONFIRM:
			dialog = createUnbindConfirmDialog();
			break;
		case DIALOG_ID_UNBIND_OVER_LIMIT:
			dialog = createUnbindOverLimitDialog();
			break;
		default:
			break;
		}
		return dialog;
	}

	private TwsDialog createUnbindConfirmDialog() {
		CharSequence uninstallCH = getResources().getString(R.string.unbind);
		CharSequence cancelCH = getResources().getString(R.string.cancel);
		AlertDialog.Builder builder = new AlertDialog.Builder(this, true);

		// Button 0 is "unbind", any other button cancels
		DialogInterface.OnClickListener cancelLisener = (dialog, which) -> {
			if (which == 0) {
				// Logs out, shows the toast with the application context, then finishes, since the
				// bound screen no longer applies.
				HealthKitQQManager.getInstance().logoutQQ();
				Toast.makeText(HostProxy.getApplication(), getString(R.string.qqsport_unbind_succ), Toast.LENGTH_SHORT).show();
				finish();
			} else {
				dismissTwsDialog(DIALOG_ID_UNBIND_CONFIRM);
			}
		};

		builder.setTitle(R.string.qqsport_unbind_alert);
		// The order of items sets the button indices: uninstallCH is index 0, which the listener
		// treats as unbind, and cancelCH is index 1.
		builder.setBottomButtonItems(new CharSequence[] { uninstallCH, cancelCH }, cancelLisener);
		int colorBlue = 1;
		int colorBlack = 0xff000000;
		builder.setBottomButtonColorItems(new int[] { colorBlue, colorBlack });
		TwsDialog dialog = builder.create(true);
		dialog.setTitleTextColor(getResources().getColor(R.color.item_text_primary_color));
		dialog.setTitleTextSize(14);
		return dialog;
	}

	/**
	 * A single-button notice shown instead of the confirm dialog when isLogoutLimit is true; its
	 * only action dismisses it and never logs out.
	 */
	private TwsDialog createUnbindOverLimitDialog() {

		int[] colors = new int[1];
		int colorBlack = 0xff000000;
		colors[0] = colorBlack;
		CharSequence know = getResources().getString(R.string.qqsport_unbind_limit_ok);
		AlertDialog.Builder builder = new AlertDialog.Builder(this, true);

		DialogInterface.OnClickListener cancelLisener = (dialog, which) -> dismissTwsDialog(DIALOG_ID_UNBIND_OVER_LIMIT);

		builder.setTitle(R.string.qqsport_unbind_limit);
		builder.setBottomButtonItems(new CharSequence[] { know }, cancelLisener);
		builder.setBottomButtonColorItems(colors);
		TwsDialog dialog = builder.create(true);

		dialog.setTitleTextColor(getResources().getColor(R.color.item_text_primary_color));
		dialog.setTitleTextSize(14);

		return dialog;
	}

	private void initViews() {
		mProgressBar = findViewById(R.id.progress);
		mQQSportSyncView = findViewById(R.id.layout_sync);
		// All three clickable views route to onClick, which switches on the view id.
		mQQSportSyncView.setOnClickListener(this);

		mQQSportEntryView = findViewById(R.id.layout_qq_sports_entry);
		mQQSportEntryView.setOnClickListener(this);

		mSyncDateTV = findViewById(R.id.sync_date);
		mSyncResultTV = findViewById(R.id.sync_result);
		mSyncStatusTV = findViewById(R.id.sync_status);
		mNickNameTv = findViewById(R.id.nickname);

		mUnbindTV = findViewById(R.id.unbind);
		mUnbindTV.setOnClickListener(this);
	}

	private void initData() {
		// The handler must exist before the listener is registered below, since onQQAcountUpdate
		// posts straight to mHandler.
		mHandler = new MyHandler(this);
		updateSyncResult();
		updateNickname();
		HealthKitQQManager.getInstance().registerQQInfoListener(mQQInfoUpdateListener);
	}

	private void updateNickname() {
		String nickName = HealthKitQQManager.getInstance().getQQNickName();
		// When no nickname is cached, only a refresh is requested here. The name is filled in
		// later through MSG_UPDATE_QQ_INFO once the manager calls onQQAcountUpdate.
		if (!TextUtils.isEmpty(nickName)) {
			mNickNameTv.setText(nickName);
		} else {
			HealthKitQQManager.getInstance().updateUserInfo();
		}
	}

	private void updateSyncResult() {
		// A zero or negative time shows the failed text and hides the date row, so the date is
		// visible only when a sync time is stored.
		long time = HealthKitQQManager.getInstance().getLastUpdateTime();

		String syncResult;
		if (time > 0) { // 最近有过一次成功的同步
			String date = buildSyncedTimeStr(new Date(time));
			syncResult = getString(R.string.qqsport_sync_suc);
			mSyncDateTV.setVisibility(View.VISIBLE);
			mSyncDateTV.setText(date);
			mSyncResultTV.setText(syncResult);
		} else {
			syncResult = getString(R.string.qqsport_sync_failed);
			mSyncDateTV.setVisibility(View.GONE);
			mSyncResultTV.setText(syncResult);
		}

	}

	private String buildSyncedTimeStr(Date date) {
		String ret = null;
		// Only an English default language picks the EN pattern, with hour and minute before day
		// and month; every other language uses the CH pattern.
		String language = Locale.getDefault().getLanguage();
		Locale en = new Locale("en");
		if (language.equals(en.getLanguage())) {
			ret = formatEN.format(date);
		} else {
			ret = formatCH.format(date);
		}
		return ret;

	}

	private HealthKitQQManager.IQQAccountListener mQQInfoUpdateListener = new HealthKitQQManager.IQQAccountListener() {
		@Override
		public void onQQAcountUpdate() {
			// Does no view work itself; it only posts MSG_UPDATE_QQ_INFO and leaves the nickname
			// update to MyHandler.
			mHandler.sendEmptyMessage(MSG_UPDATE_QQ_INFO);
		}

		@Override
		public void onQQAcountRelogin() {
		}
	};

	/**
	 * Holds the activity weakly, and any message that arrives after the activity has been
	 * collected is ignored.
	 */
	class MyHandler extends Handler {

	    WeakReference<HealthQQSportBindedActivity> mActivityReference;

	    MyHandler(HealthQQSportBindedActivity activity) {
	        mActivityReference= new WeakReference<>(activity);
	    }

	    @Override
	    public void handleMessage(Message msg) {
	        final HealthQQSportBindedActivity activity = mActivityReference.get();
	        if (activity != null) {
	            switch (msg.what) {
	            case MSG_UPDATE_QQ_INFO:
					activity.mNickNameTv.setText(HealthKitQQManager.getInstance().getQQNickName());
	                break;
	            case MSG_QQ_SYNC_RET:
					// Hides the progress bar and re-enables the sync row whatever the result code
					// is.
					updateSyncStatus(false);
					String toast;
					int retCode = msg.arg1;
					// Only code 0 refreshes the stored sync time on screen. -20003 and every other
					// non-zero code leave the sync views as they were and only pick a different
					// toast string.
					if (retCode == 0) {
						activity.updateSyncResult();
						toast = activity.getString(R.string.qq_sport_report_succ);
					} else if (retCode == -20003) {
						toast = activity.getString(R.string.qq_sport_report_fail_empty);
					} else {
						toast = activity.getString(R.string.qq_sport_report_fail);
					}

					Toast.makeText(activity.getApplicationContext(), toast, Toast.LENGTH_SHORT).show();
	                break;
	            default:
	                break;
	            }
	        }
	    }
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_qq_sports_entry:
			jumpToQQHealth();
			break;
		case R.id.unbind:
			handleUnbind();
			break;
		case R.id.layout_sync:
			handleSync();
			break;
		default:
			break;
		}

	}

	private void handleSync() {
		// Disables the sync row first, so a second tap cannot start another upload before
		// MSG_QQ_SYNC_RET re-enables it.
		Log.d(TAG, "[handleSync]");
		updateSyncStatus(true);
		HealthKitQQManager.getInstance().uploadSteps(new HealthKitQQManager.IUpdateQQHealth() {
				@Override
				public void onResult(int resultCode) {
					Log.d(TAG, "[handleSync] onResult resultCode="+resultCode);
					// The result code travels in arg1 so that MyHandler does the view work.
					Message msg = mHandler.obtainMessage(MSG_QQ_SYNC_RET);
					msg.arg1 = resultCode;
					mHandler.sendMessage(msg);
				}
			});
	}

	/**
	 * true marks an upload in progress (progress bar, syncing text, row not clickable); false
	 * restores the idle state.
	 */
	private void updateSyncStatus(boolean flag){
		if(flag){
			mProgressBar.setVisibility(View.VISIBLE);
			mSyncStatusTV.setText(getString(R.string.qq_sport_step_syncing));
			mQQSportSyncView.setClickable(false);
		} else {
			mProgressBar.setVisibility(View.GONE);
			mSyncStatusTV.setText(getString(R.string.qq_sport_step_sync));
			mQQSportSyncView.setClickable(true);
		}
	}

	private void jumpToQQHealth() {
		if (!DeviceUtils.checkAppInstalled(this, kQQPackageName)) {
			String toast = getString(R.string.qq_uninstall);
			Toast.makeText(this, toast, Toast.LENGTH_SHORT).show();
		} else {
			Log.d(TAG, "jumpToQQHealth");
			// The whole page address is Base64-encoded, appended to kOpenQQPrefix and opened with
			// ACTION_VIEW.
			String url = kOpenQQPrefix + Base64Coder.encodeString(kOpenQQUrl);
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			startActivity(intent);
		}
	}

	private void handleUnbind() {
		// isLogoutLimit decides which dialog is shown; only the confirm dialog can actually log
		// out.
		boolean isLimit = HealthKitQQManager.getInstance().isLogoutLimit();
		if (isLimit) {
			showTwsDialog(DIALOG_ID_UNBIND_OVER_LIMIT);
		} else {
			showTwsDialog(DIALOG_ID_UNBIND_CONFIRM);
		}
	}

}
