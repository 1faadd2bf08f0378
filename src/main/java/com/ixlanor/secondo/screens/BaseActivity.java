package com.ixlanor.secondo.screens;

import android.support.v7.app.AppCompatActivity;

/**
 * The app's activities: AppCompat ones.
 */
public abstract class BaseActivity extends AppCompatActivity {
}
