/*
 * Builds an alert dialog around a NumberPicker whose indices 0 to 58 stand for goals 1,000 to
 * 30,000. The starting goal travels in the fragment arguments, and the chosen one goes back
 * through the parent fragment's callback.
 */
package com.ixlanor.secondo.screens.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.widget.NumberPicker;

import com.ixlanor.secondo.R;

/**
 * Picks a daily step goal in steps of 500, from 1,000 to 30,000, starting at the current one.
 * OK hands the goal to the fragment that showed the dialog.
 */
public class ActivityStepGoalDialogFragment extends DialogFragment {
    private static final String KEY_GOAL = "goal";
    private static final int STEP = 500;
    private static final int MIN_GOAL = 1000;
    private static final int MAX_GOAL = 30000;

    public static ActivityStepGoalDialogFragment newInstance(int stepsGoal) {
        ActivityStepGoalDialogFragment fragment = new ActivityStepGoalDialogFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_GOAL, stepsGoal);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final NumberPicker picker = new NumberPicker(getContext());
        // (30000 − 1000) / 500 + 1 = 59 labels, each one a goal formatted for the locale.
        String[] goals = new String[(MAX_GOAL - MIN_GOAL) / STEP + 1];
        for (int i = 0; i < goals.length; i++) {
            goals[i] = StepFormatHelper.format(MIN_GOAL + i * STEP);
        }
        picker.setMinValue(0);
        picker.setMaxValue(goals.length - 1);
        picker.setDisplayedValues(goals);
        // The stored goal is clamped into range and turned into an index with integer division, so
        // an off-step goal rounds down: 1,250 gives index 0 and shows 1,000, and 0 clamps to
        // 1,000.
        int goal = Math.max(MIN_GOAL, Math.min(MAX_GOAL, getArguments().getInt(KEY_GOAL)));
        picker.setValue((goal - MIN_GOAL) / STEP);
        return new AlertDialog.Builder(getContext())
                .setTitle(R.string.activity_set_goal)
                .setView(picker)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    // The dialog must be shown by a fragment that implements the callback as its
                    // parent; index 18 returns 1,000 + 18 × 500 = 10,000.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((ActivityStepGoalDialogFragmentCallback) getParentFragment()).setStepGoal(MIN_GOAL + picker.getValue() * STEP);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
