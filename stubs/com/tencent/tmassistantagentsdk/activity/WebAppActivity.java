/*
 * Stand-in for the app store SDK's page (an app-store service, not served by any registry): no
 * store can be reached, so it says so and closes.
 */
package com.tencent.tmassistantagentsdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

public class WebAppActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toast.makeText(this, "The app store cannot be reached.", Toast.LENGTH_LONG).show();
        finish();
    }
}
