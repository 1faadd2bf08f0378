/*
 * Settings screen that introduces watch calibration with a looping Lottie animation and a start
 * button. Tapping start leaves this screen through the activity's back handling, then asks the
 * main controller to open the calibration fragment. The animation starts half a second after each
 * resume and is cancelled on pause. The screen also answers the watch-layout callbacks, returning
 * 2 from hideWatch and an empty offset array.
 */
package com.ixlanor.secondo.screens.settings;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.ixlanor.secondo.R;
import com.ixlanor.secondo.screens.BaseFragment;
import com.ixlanor.secondo.screens.calibration.CalibrationFragment;
import com.ixlanor.secondo.screens.watch.WatchViewLayouter;

public class SettingsCalibrationFragment extends BaseFragment implements WatchViewLayouter {

    private LottieAnimationView mLottieAnimationView;

    @Override @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings_calibration_initiation, container, false);
        setupActionBar(view);

        View mStartCalibration = view.findViewById(R.id.start_calibration);
        mStartCalibration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back is pressed first, so this intro screen is left before the calibration
                // fragment is requested.
                getActivity().onBackPressed();
                getMainController().gotoNextFragment(CalibrationFragment.newInstance());
            }
        });

        mLottieAnimationView = view.findViewById(R.id.imageView2);
        // The string names a file in the app assets. Scale 0.35 draws the composition at about a
        // third of its size, and loop(true) repeats it once it has started.
        mLottieAnimationView.setAnimation("calibration.json");
        mLottieAnimationView.setScale(0.35f);
        mLottieAnimationView.loop(true);
        return view;
    }

    private void setupActionBar(View view) {
        view.findViewById(R.id.actionbar_left_image).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        ((TextView)view.findViewById(R.id.actionbar_title)).setText(R.string.setting_item_calibration);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posted on the view with a 500 ms delay instead of being played at once. The field is
        // already set here because onCreateView runs before onResume.
        mLottieAnimationView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mLottieAnimationView.playAnimation();
            }
        }, 500);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the looping animation while the screen is paused; onResume schedules it again.
        mLottieAnimationView.cancelAnimation();
    }

    @Override
    public String getName() {
        return "SettingsCalibrationFragment";
    }

    @Override
    public String getFeaturePathName() {
        return getString(R.string.feature_path_notification);
    }

    @Override
    protected boolean accessEvenIfDisconnected() {
        return false;
    }

    public static SettingsCalibrationFragment newInstance() {
        return new SettingsCalibrationFragment();
    }

    @Override
    public int hideWatch() {
        return 2;
    }

    @Override
    public int[] getWatchOffset(int watchWidth, int watchHeight, int watchParentWidth, int watchParentHeigth) {
        // An empty array: no offset values are supplied for any watch or parent size.
        return new int[0];
    }
}
