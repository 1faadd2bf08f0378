/*
 * Hosts a detail fragment chosen by the action of the launching intent. When that action equals
 * Measure.TYPE, a MeasurementsFragment is added into R.id.content; any other action, or a null
 * action, leaves the content empty. The home item in the action bar is treated as back.
 */
package com.ixlanor.secondo.screens;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;

import com.ixlanor.secondo.R;
import com.ixlanor.secondo.behaviour.measure.Measure;
import com.ixlanor.secondo.behaviour.measure.measurements.MeasurementsFragment;

public class DetailsActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        Intent startIntent = getIntent();
        String action = startIntent.getAction();
        // Adds the fragment only on a first creation. After recreation, the FragmentManager
        // restores the fragment already added, and adding another would duplicate it.
        if (action != null && savedInstanceState == null) {
            if (action.equals(Measure.TYPE)) {
                BaseFragment fragment = MeasurementsFragment.newInstance();
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                // Enter uses the none animation and exit slides to the left, for this transaction
                // only.
                fragmentTransaction.setCustomAnimations(R.anim.none, R.anim.exit_to_left);
                fragmentTransaction.add(R.id.content, fragment).commit();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item is consumed here. Every other item defers to the superclass and returns
        // its result.
        boolean result = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }
}
