/*
 * Shows and edits the daily step goal stored by the watch provider. The constructor takes the
 * WatchProvider, and onCreateView writes its current goal into the text view. Tapping the goal
 * container opens ActivityStepGoalDialogFragment as a child dialog seeded with that goal.
 * setStepGoal, the callback method, writes a new goal to the watch and then updates the text. The
 * toolbar uses black text and a black close icon, and refreshToolbar does nothing.
 */
package com.ixlanor.secondo.screens.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixlanor.secondo.R;
import com.ixlanor.secondo.provider.ProviderFactory;
import com.ixlanor.secondo.screens.BaseFragment;
import com.ixlanor.watch.WatchProvider;

public class ActivityGoalFragment extends BaseFragment implements ActivityStepGoalDialogFragmentCallback {

    private static final String TAG = ActivityGoalFragment.class.getSimpleName();

    /**
     * Set once in the constructor; it is read for display and written in setStepGoal.
     */
    private final WatchProvider mWatch;
    private TextView mTextStepGoal;
    private ScrollView mFragmentContainer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_activity_goal, container, false);

        mFragmentContainer = (ScrollView) view.findViewById(R.id.fragment_container);

        mTextStepGoal = (TextView) view.findViewById(R.id.stepGoalText);
        mTextStepGoal = (TextView) view.findViewById(R.id.stepGoalText);
        // The initial text comes from the goal stored on the watch.
        mTextStepGoal.setText(StepFormatHelper.format(mWatch.getStepGoal()));
        LinearLayout setGoalButtonContainer = (LinearLayout) view.findViewById(R.id.setGoalButtonContainer);
        setGoalButtonContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The goal is read again at tap time, so the dialog starts from the latest value,
                // including one just set through setStepGoal.
                int stepsGoal = mWatch.getStepGoal();
                DialogFragment newFragment = ActivityStepGoalDialogFragment.newInstance(stepsGoal);
                // The dialog is shown through the child fragment manager with a null tag.
                newFragment.show(getChildFragmentManager(), null);
            }
        });

        return view;
    }

    @Override
    protected void refreshToolbar(int offset) {
	}

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Called after super.onViewCreated so the black colour is applied on top of the base
        // setup.
        setToolbarTextAndActionColor(R.color.black);
    }

    @Override
    protected Drawable getToolbarBackDrawable() {
        return ContextCompat.getDrawable(getContext(), R.drawable.ic_back_x_black);
    }

    @Override
    public String getName() {
        return "ActivityGoal";
    }
	
    @Override
    public String getFeaturePathName() {
        return getString(R.string.feature_path_activity);
    }

    @Override
    public void setStepGoal(int setStepGoal) {
        // The value is stored on the watch first, then shown unchanged in the text view.
        mWatch.setStepGoal(setStepGoal);
        mTextStepGoal.setText(StepFormatHelper.format(setStepGoal));
    }

    @Override
    protected ScrollView getScrollView() {
        return mFragmentContainer;
    }

    public ActivityGoalFragment() {
        // The provider is fetched in the no-argument constructor, which newInstance uses.
        mWatch = ProviderFactory.getWatch();
    }

    public static ActivityGoalFragment newInstance() {
        return new ActivityGoalFragment();
    }
}
