/*
 * Activity version of the connection-failure help screen, started from the disconnected banner's
 * issue button. It reuses the fragment_connect_fail_qa layout but swaps the action bar's left
 * image for a visible text button labeled help_close, which finishes the activity.
 */
package com.ixlanor.secondo.screens.dashboard.statusfragments.connection;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixlanor.secondo.R;

public class ConnectFqaActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_connect_fail_qa);
		setupViewElements();
	}

	/*==============================================================================================
	 * View methods
	 *============================================================================================*/

	private void setupViewElements(){
		setupActionBar();
	}

	private void setupActionBar() {
		TextView actionbarTitle = (TextView)findViewById(R.id.actionbar_title);
		actionbarTitle.setText(R.string.onboarding_timeout_issu_actionbar_title);

		// The left text view is looked up three times. Each lookup returns the same view, which is
		// made visible, labeled and wired to finish().
		findViewById(R.id.actionbar_left_text).setVisibility(View.VISIBLE);
		((TextView)findViewById(R.id.actionbar_left_text)).setText(getString(R.string.help_close));
		findViewById(R.id.actionbar_left_text).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		View actionbarImageView = findViewById(R.id.actionbar_left_image);
		// GONE rather than INVISIBLE, so the image takes no space next to the close text.
		actionbarImageView.setVisibility(View.GONE);
	}
}
