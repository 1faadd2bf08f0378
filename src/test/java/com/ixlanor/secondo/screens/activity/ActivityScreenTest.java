package com.ixlanor.secondo.screens.activity;

import static com.ixlanor.secondo.testing.Screens.click;
import static com.ixlanor.secondo.testing.Screens.current;
import static com.ixlanor.secondo.testing.Screens.idle;
import static com.ixlanor.secondo.testing.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.ixlanor.secondo.R;
import com.ixlanor.secondo.provider.ProviderFactory;
import com.ixlanor.secondo.screens.MainActivity;
import com.ixlanor.secondo.screens.health.HealthDataProcessor;
import com.ixlanor.secondo.testing.Await;
import com.ixlanor.secondo.testing.Screens;
import com.ixlanor.standin.StandInWatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityScreenTest {

    /**
     * Depth-first search that returns the first NumberPicker in pre-order, checking the view
     * itself before its children. It returns null when the tree holds none, which lets the loop
     * move on to the next sibling.
     */
    private static NumberPicker picker(View view) {
        if (view instanceof NumberPicker) {
            return (NumberPicker) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                NumberPicker found = picker(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theRingShowsTodayAgainstTheGoalAndTheDialogSetsTheGoal() {
        StandInWatch watch = Screens.signedInAndPaired();
        watch.walk(2500);
        // Each poll refreshes today's steps, because the provider only reports its latest known
        // count, until that count reaches 2700.
        Await.until(() -> {
            ProviderFactory.getStepProvider().refreshTodaySteps();
            return ProviderFactory.getStepProvider().getLatestKnownSteps() == 2700;
        });
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();

        click(main, R.id.dashboard_activity);
        assertTrue(current(main) instanceof ActivityFragment);
        TextView percentage = main.findViewById(R.id.stepsPercentage);
        // 2700 steps against the starting goal of 10,000 gives 27 percent.
        Await.until(() -> "27%".contentEquals(percentage.getText()));
        assertEquals("2,700", ((TextView) main.findViewById(R.id.activityTotalSteps)).getText().toString());

        click(main, R.id.set_goal_button);
        assertTrue(current(main) instanceof ActivityGoalFragment);
        click(main, R.id.setGoalButtonContainer);
        // The goal picker is the first child fragment of the goal screen, and its NumberPicker is
        // found in the dialog's decor view.
        DialogFragment picker = (DialogFragment) current(main).getChildFragmentManager().getFragments().get(0);
        Dialog dialog = picker.getDialog();
        NumberPicker goals = picker(dialog.getWindow().getDecorView());
        assertEquals("it opens at the watch's goal", "10,000", goals.getDisplayedValues()[goals.getValue()]);
        // Index 14 of the displayed values is the entry expected to reach the watch as a goal of
        // 8000 once the positive button confirms it.
        goals.setValue(14);
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Await.until(() -> watch.getStepGoal() == 8000);
        assertEquals("8,000", ((TextView) main.findViewById(R.id.stepGoalText)).getText().toString());
        click(main, R.id.actionbar_left_image);
        assertTrue("the goal screen's close image goes back", current(main) instanceof ActivityFragment);

        main.onBackPressed();
        idle();
        click(main, R.id.dashboard_settings);
        click(main, R.id.steps_num_layout);
        // Settings show the goal without a thousands separator and with the step unit appended,
        // while the activity screen shows 8,000.
        assertEquals("settings show the same goal", "8000" + main.getString(R.string.unit_step), text(main, R.id.aim_step_info));
        assertEquals("and so does the health tab", 8000, HealthDataProcessor.getInstance().getTargetSteps());
    }
}
