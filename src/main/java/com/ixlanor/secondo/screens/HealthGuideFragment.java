/*
 * Shows a step-statistics guide screen made of a four-cell grid, a histogram and a non-clickable
 * week/month switch, filled from the HealthDataProcessor singleton. newInstance caches one static
 * instance, so fields such as the statistics list survive between views. Each refreshData
 * recomputes the grid figures over the newest 7 or 30 entries, depending on the dual button's
 * focus, and redraws the histogram for the same period. The back arrow runs the activity's back
 * handling and then stores false under "first_health_guide".
 */
package com.ixlanor.secondo.screens;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.ixlanor.secondo.KronabyApplication;
import com.ixlanor.secondo.R;
import com.ixlanor.secondo.screens.health.HealthBaseFragment;
import com.ixlanor.secondo.screens.health.HealthDataProcessor;
import com.ixlanor.secondo.screens.health.StatisticsData;
import com.ixlanor.secondo.screens.health.StatisticsDataAdapter;
import com.ixlanor.secondo.utils.SharedPreferencesUtil;
import com.widget.DualButtonView;
import com.widget.HistogramView;

import java.util.ArrayList;

public class HealthGuideFragment extends HealthBaseFragment {
    /**
     * Static cache filled by newInstance. After the first call, every caller gets this same
     * object.
     */
    public static HealthGuideFragment mHealthFragment = null;

    private HistogramView mHistogramView;
    private DualButtonView mDualButtonView;
    private View mStepsView;
    private StatisticsData mStandardDays;
    private StatisticsData mMaxSteps;
    private StatisticsData mTotalDistance;
    private StatisticsData mDailyCalories;

    private final String mStandard7DaysDes = "达标天数";
    private final String mMaxStepsIn7DaysDes = "最佳步数";
    private final String mMileageDes = "总里程";
    private final String mConsumeDes = "日均消耗";

    private int mDailySteps = 0;
    private GridView mGridView;
    private StatisticsDataAdapter mStatisticsDataAdapter;
    private ArrayList<StatisticsData> mStatisticsDatalist = null;
    /**
     * Both titles are final and read in the constructor from the application context. That context
     * must be available whenever an instance is built.
     */
    private final String mDualBtnLeftTitle;
    private final String mDualBtnRightTitle;

    public HealthGuideFragment() {
        Resources res = KronabyApplication.getContext().getResources();
        mDualBtnLeftTitle = res.getString(R.string.title_health_dual_button_left);
        mDualBtnRightTitle = res.getString(R.string.title_health_dual_button_right);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_health_guide, container, false);
        setupViewElements(view);
        return view;
    }

    private void setupViewElements(View view) {
        if (mStepsView == null) {
            mGridView = (GridView) view.findViewById(R.id.health_steps_gridview);
            mGridView.setClickable(false);
            mHistogramView = (HistogramView) view.findViewById(R.id.health_steps_histogram);

            mDualButtonView = (DualButtonView) view.findViewById(R.id.steps_dual_btn);
            mDualButtonView.setLeftText(mDualBtnLeftTitle);
            mDualButtonView.setRightText(mDualBtnRightTitle);
            mDualButtonView.setClickable(false);
            mDualButtonView.setOnFocusChangedListener(new DualButtonView.OnFocusChangedListener() {
                @Override
                public void onFocusChange(DualButtonView dualButtonView, boolean isLeftFocus) {
                }
            });
        }

        // Must come after the view lookups above, because refreshData reads mDualButtonView,
        // mGridView and mHistogramView.
        refreshData();
        setupActionBar(view);
    }

    private void setupActionBar(View view) {
        view.findViewById(R.id.actionbar_left_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
                // Written after onBackPressed has been called. The activity reference must still
                // be non-null at that point.
                SharedPreferencesUtil.saveBooleanData(HealthGuideFragment.this.getActivity(), "first_health_guide", false);
            }
        });
        TextView actionbarTitle = (TextView) view.findViewById(R.id.actionbar_title);
        actionbarTitle.setText(R.string.watch_health_guide_title);
    }

    @Override
    public String getName() {
        return "HealthGuideFragment";
    }

    @Override
    public String getFeaturePathName() {
        return getString(R.string.watch_health_guide_title);
    }

    public static HealthGuideFragment newInstance() {
        if (mHealthFragment == null) {
            mHealthFragment = new HealthGuideFragment();
        }
        return mHealthFragment;
    }

    @Override
    protected void refreshData() {
        initShowData();
        // Refreshes the grid first, then the histogram, both driven by the same focus state.
        updateHistogramView(mDualButtonView.isLeftFocus());
    }

    private void updateHistogramView(boolean isLeftFocus) {
        int target = HealthDataProcessor.getInstance().getTargetSteps();
        // Left focus selects the WEEK layout and right focus selects MONTH.
        HistogramView.HistogramType listType = isLeftFocus ? HistogramView.HistogramType.WEEK : HistogramView.HistogramType.MONTH;
        mHistogramView.setHistogramData(target, listType, HealthDataProcessor.getInstance().getStepsDatas());
    }

    private void initShowData() {
        // The list and its four entries are created once, and each entry is added only when first
        // built. Repeated refreshes on the cached instance therefore update the values in place
        // without appending duplicates. The pos values 0 to 3 follow the order of addition.
        if (mStatisticsDatalist == null) {
            mStatisticsDatalist = new ArrayList<>(4);
        }

        if (mStandardDays == null) {
            mStandardDays = new StatisticsData();
            mStandardDays.unit = mUnitDay;
            mStandardDays.dataDes = mStandard7DaysDes;
            mStandardDays.pos = 0;
            mStatisticsDatalist.add(mStandardDays);
        }
        if (mMaxSteps == null) {
            mMaxSteps = new StatisticsData();
            mMaxSteps.unit = mUnitStep;
            mMaxSteps.dataDes = mMaxStepsIn7DaysDes;
            mMaxSteps.pos = 1;
            mStatisticsDatalist.add(mMaxSteps);
        }
        if (mTotalDistance == null) {
            mTotalDistance = new StatisticsData();
            mTotalDistance.needDecimal = true;
            mTotalDistance.unit = mUnitDistance;
            mTotalDistance.dataDes = mMileageDes;
            mTotalDistance.pos = 2;
            mStatisticsDatalist.add(mTotalDistance);
        }
        if (mDailyCalories == null) {
            mDailyCalories = new StatisticsData();
            mDailyCalories.unit = mUnitCalorie;
            mDailyCalories.dataDes = mConsumeDes;
            mDailyCalories.pos = 3;
            mStatisticsDatalist.add(mDailyCalories);
        }

        int standardDays_value = 0;
        int maxSteps_value = 0;
        int totalSteps = 0;
        ArrayList<HealthDataProcessor.HealthData> datas = HealthDataProcessor.getInstance().getStepsDatas();
        int target = HealthDataProcessor.getInstance().getTargetSteps();
        int dateLen = (datas != null) ? datas.size() : 0;
        // The period is 7 days when the left button has focus and 30 otherwise.
        int days = mDualButtonView.isLeftFocus() ? 7 : 30;
        // Walks backwards from the last entry, so the newest records are read first. The loop
        // stops at the period length or at the list size, whichever comes first.
        for (int i = 0; i < days && i < dateLen; i++) {
            int steps = datas.get(dateLen - 1 - i).stepsValue;
            // Negative readings are clamped to zero, and the zero is also written back into the
            // processor's shared list.
            if (steps < 0) {
                datas.get(dateLen - 1 - i).stepsValue = 0;
                steps = 0;
            }
            // A day counts toward the target when its steps are equal to or greater than the
            // target.
            if (target <= steps) {
                standardDays_value++;
            }
            maxSteps_value = Math.max(maxSteps_value, steps);
            totalSteps += steps;
        }

        // Divides by the full period rather than by the entries read. For example, with 3 entries
        // of 7000, 8000 and 9000 in week mode and a target of 8000, totalSteps is 24000, the daily
        // figure is 24000/7 = 3428 by integer division, qualifying days are 2, and the maximum is
        // 9000.
        mDailySteps = totalSteps / days;
        mStandardDays.value = standardDays_value;
        mMaxSteps.value = maxSteps_value;
        // Distance is derived from the total steps. Calories are derived from that distance and
        // then spread over the same period length.
        mTotalDistance.value = HealthDataProcessor.getDistance(totalSteps);
        mDailyCalories.value = HealthDataProcessor.getCalories(mTotalDistance.value) / days;

        // A new adapter is built on every refresh, bound to the same long-lived list.
        mStatisticsDataAdapter = new StatisticsDataAdapter(getActivity(), mStatisticsDatalist);
        mGridView.setAdapter(mStatisticsDataAdapter);
    }
}
