/*
 * Steps page of the health section. A dual button switches between a 7-day and a 30-day window,
 * and each switch recomputes four summary figures for the grid and redraws the histogram. Step
 * data and the daily target come from HealthDataProcessor. refreshData drives everything:
 * initShowData builds the four StatisticsData items once, fills them from the first entries of the
 * window and creates or notifies the adapter, then updateHistogramView hands the step list to
 * HistogramView. Guide mode hides the daily-steps block and forces every summary value to zero.
 */
package com.ixlanor.secondo.screens.health.ui;

import android.content.res.Resources;
import android.os.Bundle;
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
import com.tencent.tws.util.TypefaceManager;
import com.widget.DualButtonView;
import com.widget.HistogramView;

import java.util.ArrayList;

import qrom.component.log.QRomLog;

public class HealthStepsFragment extends HealthBaseFragment {

    @Override
    public String getName() {
        return NAME;
    }

    public static final String NAME = "Steps";

    public static final String TAG = "HealthStepsFragment";

    /**
     * Shared instance created by getInstance on its first call; newInstance bypasses it and always
     * builds a new fragment.
     */
    public static HealthStepsFragment mStepsFragment = null;

    private GridView mGridView;
    private DualButtonView mDualButtonView;
    private View mStepsView;
    private HistogramView mHistogramView;
    private StatisticsDataAdapter mStatisticsDataAdapter;
    private TextView mDailyStepsTv;
    private int mDailySteps = 0;
    private ArrayList<StatisticsData> mStatisticsDatalist = null;
    private boolean mForGuide = false;
    private StatisticsData mStandardDays;
    private StatisticsData mMaxSteps;
    private StatisticsData mTotalDistance;
    private StatisticsData mDailyCalories;

    public HealthStepsFragment() {
        // Strings are read through the application context rather than getActivity, so they are
        // ready before the fragment is attached.
        Resources res = KronabyApplication.getContext().getResources();
        mStandardDaysDes = res.getString(R.string.des_standard_number_days);
        mMaxStepsInDaysDes = res.getString(R.string.des_best_steps);
        mMileageDes = res.getString(R.string.des_total_mileage);
        mConsumeDes = res.getString(R.string.des_daily_consumption);

        mDualBtnLeftTitle = res.getString(R.string.title_health_dual_button_left);
        mDualBtnRightTitle = res.getString(R.string.title_health_dual_button_right);
    }

    private final String mStandardDaysDes;
    private final String mMaxStepsInDaysDes;
    private final String mMileageDes;
    private final String mConsumeDes;
    private final String mDualBtnLeftTitle;
    private final String mDualBtnRightTitle;

    public static HealthStepsFragment newInstance() {
        return new HealthStepsFragment();
    }

    public static HealthStepsFragment getInstance() {
        if (mStepsFragment == null) {
            mStepsFragment = new HealthStepsFragment();
        }
        return mStepsFragment;
    }

    @SuppressWarnings("deprecation")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated view is kept across calls and reused, so lookups, listeners and guide setup
        // run once per fragment; refreshData still runs on every call.
        if (mStepsView == null) {
            mStepsView = inflater.inflate(R.layout.fragment_health_steps, container, false);
            mGridView = mStepsView.findViewById(R.id.health_steps_gridview);
            mGridView.setClickable(false);
            mHistogramView = mStepsView.findViewById(R.id.health_steps_histogram);
            mDailyStepsTv = mStepsView.findViewById(R.id.daily_steps);
            mDailyStepsTv.setTypeface(TypefaceManager.getInstance().getAkrobatSemiBoldType());

            mDualButtonView = mStepsView.findViewById(R.id.steps_dual_btn);
            mDualButtonView.setClickable(true);
            mDualButtonView.setLeftText(mDualBtnLeftTitle);
            mDualButtonView.setRightText(mDualBtnRightTitle);
            mDualButtonView.setOnFocusChangedListener(new DualButtonView.OnFocusChangedListener() {

                @Override
                public void onFocusChange(DualButtonView v, boolean isLeftFocus) {
                    // A focus change switches between the week and month windows, so every figure
                    // is recomputed.
                    refreshData();
                }
            });
            // Applies guide mode here when setForGuide was called before the view existed.
            initForGuide();
            TextView titleTv = mStepsView.findViewById(R.id.actionbar_title);
            if (titleTv != null) {
                titleTv.setText(R.string.health_fragment_steps_title);
            }
            mStepsView.findViewById(R.id.actionbar_left_image).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });
        }
        refreshData();
        return mStepsView;
    }

    @Override
    protected boolean accessEvenIfDisconnected() {
        return false;
    }

    /**
     * Runs the guide setup only on the first call. If the view is not inflated yet, initForGuide
     * does nothing now and runs again from onCreateView.
     */
    public void setForGuide() {
        if (!mForGuide) {
            mForGuide = true;
            initForGuide();
        }
    }

    private void initForGuide() {
        if (mForGuide && mStepsView != null) {
            mStepsView.findViewById(R.id.daily_steps_content).setVisibility(View.GONE);
            mStepsView.findViewById(R.id.health_daily_steps_des).setVisibility(View.GONE);
            mStepsView.findViewById(R.id.health_guide_ic).setVisibility(View.VISIBLE);
            mStepsView.findViewById(R.id.health_guide_ic_padding_top_space).setVisibility(View.VISIBLE);
            mStepsView.findViewById(R.id.health_histogram_padding_top_space).setVisibility(View.GONE);
            mHistogramView.setForGuide();
            // The four items exist only after the first initShowData, so before that there is
            // nothing to zero.
            if (mStatisticsDatalist != null) {
                mStandardDays.value = 0;
                mMaxSteps.value = 0;
                mTotalDistance.value = 0;
                mDailyCalories.value = 0;
            }
        }
    }

    @Override
    protected void refreshData() {
        QRomLog.i(TAG, "refreshData()");
        initShowData();
        updateHistogramView(mDualButtonView.isLeftFocus());
        mDailyStepsTv.setText(Integer.toString(mDailySteps));
    }

    private void initShowData() {
        // The list, the four items and the adapter are created on the first pass only. Later
        // passes reuse them and update values, and the pos values 0 to 3 follow the order of the
        // adds.
        boolean isFirst = false;
        if (mStatisticsDatalist == null) {
            isFirst = true;
            mStatisticsDatalist = new ArrayList<>(4);
        }
        if (mStandardDays == null) {
            mStandardDays = new StatisticsData();
            mStandardDays.unit = mUnitDay;
            mStandardDays.dataDes = mStandardDaysDes;
            mStandardDays.pos = 0;
            mStatisticsDatalist.add(mStandardDays);

        }
        if (mMaxSteps == null) {
            mMaxSteps = new StatisticsData();
            mMaxSteps.unit = mUnitStep;
            mMaxSteps.dataDes = mMaxStepsInDaysDes;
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
        int standardDays_value = 0, maxSteps_value = 0, totalSteps = 0, days;
        ArrayList<HealthDataProcessor.HealthData> datas = HealthDataProcessor.getInstance().getStepsDatas();
        int targetSteps = HealthDataProcessor.getInstance().getTargetSteps();
        int dateLen = datas != null ? datas.size() : 0;
        // Left focus is the week window of 7 days, right focus the month window of 30, so days is
        // never zero.
        if (mDualButtonView.isLeftFocus()) {
            days = 7;
        } else {
            days = 30;
        }
        // Only the first min(days, dateLen) entries count, and null data counts as no entries.
        for (int i = 0; ((i < days) && (i < dateLen)); i++) {
            int stepsValue = datas.get(i).stepsValue;
            // Negative counts are clamped to zero in the entry itself as well as locally.
            if (stepsValue < 0) {
                datas.get(i).stepsValue = 0;
                stepsValue = 0;
            }
            if (targetSteps <= stepsValue) {
                standardDays_value++;
            }
            maxSteps_value = Math.max(maxSteps_value, stepsValue);
            totalSteps += stepsValue;
        }

        // Divides by the full window, not by the entries found. With 7-day focus, entries 8000,
        // 12000, -5, 10000 and 3000, and a target of 10000, the loop gives 2 standard days, a
        // maximum of 12000 and a total of 33000, so the daily figure is 33000 / 7 = 4714.
        mDailySteps = totalSteps / days;
        if (mForGuide) {
            mStandardDays.value = 0;
            mMaxSteps.value = 0;
            mTotalDistance.value = 0;
            mDailyCalories.value = 0;
        } else {
            mStandardDays.value = standardDays_value;
            mMaxSteps.value = maxSteps_value;
            mTotalDistance.value = HealthDataProcessor.getDistance(totalSteps);
            // Calories are derived from the total distance, then averaged over the same window
            // length.
            mDailyCalories.value = HealthDataProcessor.getCalories(mTotalDistance.value) / days;
        }

        // isFirst is true only on the pass that created the list, which is when the adapter is
        // first attached to the grid.
        if (isFirst) {
            mStatisticsDataAdapter = new StatisticsDataAdapter(getActivity(), mStatisticsDatalist);
            mGridView.setAdapter(mStatisticsDataAdapter);
        } else {
            mStatisticsDataAdapter.notifyDataSetChanged();
        }
    }

    private void updateHistogramView(boolean isWeekType) {
        // The histogram type is chosen from left focus, matching the 7-day window used in
        // initShowData, and the target is passed so the bars can be compared against it.
        mHistogramView.setHistogramData(HealthDataProcessor.getInstance().getTargetSteps(), isWeekType ? HistogramView.HistogramType.WEEK : HistogramView.HistogramType.MONTH, HealthDataProcessor.getInstance().getStepsDatas());
    }
}
