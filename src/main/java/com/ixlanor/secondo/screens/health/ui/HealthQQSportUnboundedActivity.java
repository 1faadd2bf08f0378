/*
 * Entry screen shown while no account is bound. Its button starts the manager's login flow with
 * this activity, and the result comes back through onActivityResult. There the result is handed to
 * HealthKitQQManager, and a valid, unexpired login opens HealthQQSportBindedActivity and finishes
 * this screen.
 */
package com.ixlanor.secondo.screens.health.ui;

import android.app.TwsActivity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.ixlanor.secondo.R;
import com.ixlanor.secondo.screens.health.HealthKitQQManager;
import com.tencent.tws.assistant.app.ActionBar;

public class HealthQQSportUnboundedActivity extends TwsActivity implements View.OnClickListener {
	private static final String TAG = HealthQQSportUnboundedActivity.class.getSimpleName();

	private Button mBindBtn;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_health_qqsport_unbounded);
		initActionBar();
		initView();
	}

	private void initView() {
		mBindBtn = findViewById(R.id.btn_bind_qq_sports);
		mBindBtn.setOnClickListener(this);
	}

	private void initActionBar() {
		final ActionBar actionBar = getTwsActionBar();
		actionBar.setTitle(getString(R.string.qq_sport));

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.d(TAG, "[onActivityResult] requestCode=" + requestCode + " resultCode=" + resultCode);
		// Forwarded before the check below, so isQQLogin and isQQTokenExpired reflect this result.
		HealthKitQQManager.getInstance().loginQQResultData(requestCode, resultCode, data);

		if (HealthKitQQManager.getInstance().isQQLogin() && !HealthKitQQManager.getInstance().isQQTokenExpired()
				&& requestCode != 100) {
			Intent intent = new Intent(HealthQQSportUnboundedActivity.this, HealthQQSportBindedActivity.class);
			startActivity(intent);
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_bind_qq_sports:
			handleBindQQSports();
			break;
		default:
			break;
		}
	}

	private void handleBindQQSports() {
		HealthKitQQManager.getInstance().logintQQ(this);
	}
}
