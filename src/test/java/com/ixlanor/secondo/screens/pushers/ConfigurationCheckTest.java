/*
 * Checks that PushersPresenter holds back a behaviour that reports itself unconfigured. The
 * watch's slot keeps its old type until OK is pressed in the configuration dialog, and a cancelled
 * dialog leaves the slot as it was. In this test the presenter's items 0 and 1 land in slots 4 and
 * 5.
 */
package com.ixlanor.secondo.screens.pushers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;

import com.ixlanor.behaviour.BehaviourContext;
import com.ixlanor.watch.WatchSettings;
import com.ixlanor.secondo.R;
import com.ixlanor.secondo.behaviour.distress.trigger.Distress;
import com.ixlanor.secondo.provider.ProviderFactory;
import com.ixlanor.secondo.screens.MainActivity;
import com.ixlanor.secondo.screens.behaviourconfiguration.BehaviourConfigurationBasePresenter;
import com.ixlanor.secondo.testing.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ConfigurationCheckTest {

    /** A behaviour put on a pusher before it is set up waits for the dialog: OK assigns it, a cancel keeps what the watch has. */
    @Test
    public void anUnconfiguredBehaviourWaitsForTheConfigurationDialog() {
        Screens.signedInAndPaired();
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The view does nothing and the last two arguments are null; only the dialog and the
        // watch's slot types are observed.
        PushersPresenter presenter = new PushersPresenter(main, new BehaviourConfigurationBasePresenter.BehaviourConfigurationView() {
            @Override public void refresh() { }
            @Override public void askForPermissions(String[] permissions) { }
        }, null, null);
        presenter.onResume();
        // A Distress whose isConfigured is forced to return false, so the presenter must ask for
        // configuration before it assigns it.
        Distress unconfigured = new Distress(new BehaviourContext() {
            @Override public WatchSettings getWatchSettings() { return null; }
            @Override public String getSettings() { return null; }
            @Override public Context getContext() { return main; }
        }) {
            @Override
            public boolean isConfigured() {
                return false;
            }
        };
        // Read before any change, so the cancel case can be compared with the bottom pusher's
        // original type.
        String bottom = ProviderFactory.getWatch().getBehaviourTypeForSlot(5);

        presenter.onItemChanged(0, unconfigured);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // While the dialog is open, the top slot must not yet hold Distress.
        assertFalse(Distress.TYPE.equals(ProviderFactory.getWatch().getBehaviourTypeForSlot(4)));
        dialog.findViewById(R.id.btn_ok).performClick();
        assertEquals(Distress.TYPE, ProviderFactory.getWatch().getBehaviourTypeForSlot(4));

        presenter.onItemChanged(1, unconfigured);
        // Cancelling the second dialog must leave slot 5 as recorded, while slot 4 keeps what the
        // first OK assigned.
        ShadowDialog.getLatestDialog().cancel();
        assertEquals(bottom, ProviderFactory.getWatch().getBehaviourTypeForSlot(5));
        assertEquals(Distress.TYPE, ProviderFactory.getWatch().getBehaviourTypeForSlot(4));
    }
}
