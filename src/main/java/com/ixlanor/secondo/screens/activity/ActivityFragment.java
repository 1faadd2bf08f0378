/*
 * Shows today's step progress. It inflates the steps layout and creates an ActivityPresenter with
 * itself as the view, then passes the presenter's three ActivityView callbacks on to the
 * activityView widget and two text views. The presenter listens only between onResume and onPause,
 * so updates arrive only while the screen is resumed. A set-goal button pushes
 * ActivityGoalFragment from the bottom. The popup menu and onActivityResult only show debug
 * toasts. Like the activation screen, it names "Dashboard" as parent and returns 1 from hideWatch.
 */
package com.ixlanor.secondo.screens.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.PopupMenu;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixlanor.secondo.R;
import com.ixlanor.secondo.screens.BaseFragment;
import com.ixlanor.secondo.screens.watch.WatchViewLayouter;
import com.ixlanor.secondo.utils.DebugUtil;

public class ActivityFragment extends BaseFragment implements ActivityPresenter.ActivityView, WatchViewLayouter{

    private ActivityView mActivityView;
    private ActivityPresenter mActivityPresenter;
    private TextView mTextStepsPercentage;
    private TextView mTextActivitySteps;
    private ScrollView mFragmentContainer;
    private FrameLayout mProgressFrame;
    private ImageButton mMenuButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_steps, container, false);
        // This widget receives the three-argument setSteps call with steps, goal and the animate
        // flag. The text views get the single-value calls.
        mActivityView = (ActivityView) view.findViewById(R.id.activityView);
        mTextStepsPercentage = (TextView) view.findViewById(R.id.stepsPercentage);
        mTextActivitySteps = (TextView) view.findViewById(R.id.activityTotalSteps);
        // A new presenter is built on each view creation and holds this fragment as its view. It
        // fetches nothing until resume registers it.
        mActivityPresenter = new ActivityPresenter(this);
        mFragmentContainer = (ScrollView) view.findViewById(R.id.fragment_container);
        mProgressFrame = (FrameLayout) view.findViewById(R.id.googlefit_progress);

        View.OnClickListener setGoalClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pushes a fresh ActivityGoalFragment through the main controller, with
                // enter-from-bottom and exit-to-bottom animations and the two middle slots set to
                // none.
                getMainController().gotoNextFragmentWithAnimations(ActivityGoalFragment.newInstance(), R.anim.enter_from_bottom, R.anim.none, R.anim.none, R.anim.exit_to_bottom);
            }
        };

        view.findViewById(R.id.set_goal_button).setOnClickListener(setGoalClickListener);
        mMenuButton = (ImageButton) view.findViewById(R.id.menu_button);
        mMenuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new popup is built on every tap and anchored to the tapped button.
                PopupMenu popup = new PopupMenu(getActivity(), v);
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // The popup is dismissed first, so it closes whichever item was picked.
                        popup.dismiss();
                        switch (item.getItemId()) {
                            case R.id.google_fit_action:
                                // The Google Fit item only shows a debug toast; no connection
                                // check runs here.
                                DebugUtil.getDebugUtil().toastShort("[ActivityFragment] 判断fit连接状态，并且尝试重连");
                                break;
                            default:
                                break;
                        }
                        // Returning false reports the click as not consumed.
                        return false;
                    }
                });
                MenuInflater inflater1 = popup.getMenuInflater();
                inflater1.inflate(R.menu.activity_actions, popup.getMenu());
                // The first item's title is replaced after inflation, so activity_actions must
                // hold at least one item or getItem(0) throws.
                popup.getMenu().getItem(0).setTitle("fit连接状态");
                popup.show();
            }
        });

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request and result codes are ignored and super is not called; only a toast is shown.
        DebugUtil.getDebugUtil().toastShort("[ActivityFragment] fit 重连状态回调");
    }

    @Override
    public String getName() {
        return "Activity";
    }

    @Override
    public String getFeaturePathName() {
        return getString(R.string.feature_path_activity);
    }

    @Override
    protected String getParentFragmentName() {
        return "Dashboard";
    }

    @Override
    public void onResume() {
        super.onResume();
        // resume registers the presenter as a steps listener and triggers an immediate refresh, so
        // the screen fills as soon as it is visible.
        mActivityPresenter.resume();
    }

    @Override
    public void onPause() {
        // The listener is removed before super.onPause, keeping registration paired with onResume.
        mActivityPresenter.pause();
        super.onPause();
    }

    @Override
    public void setSteps(int steps, int goal, boolean animate) {
        mActivityView.setSteps(steps, goal, animate);
    }

    @Override
    public void setStepsPercentage(int percentage) {
        // For example, 45 is shown as "45%".
        mTextStepsPercentage.setText(String.valueOf(percentage) + "%");
    }

    @Override
    public void setSteps(int steps) {
        // Step count formatting is left to StepFormatHelper, the same helper the goal screen uses.
        mTextActivitySteps.setText(StepFormatHelper.format(steps));
    }

    @Override
    protected ScrollView getScrollView() {
        // Hands BaseFragment the scroll container from the layout.
        return mFragmentContainer;
    }

    public static ActivityFragment newInstance() {
        return new ActivityFragment();
    }

    @Override
    public int hideWatch() {
        return 1;
    }

    @Override
    public int[] getWatchOffset(int screen_width, int screen_height, int parent_width, int parent_height) {
        return new int[0];
    }
}
