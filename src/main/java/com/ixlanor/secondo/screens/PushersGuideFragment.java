/*
 * Plays a looping Lottie animation and swaps the tip text among three tips as progress crosses two
 * percentage thresholds. Lock flags make each change happen once per phase entry. The continue
 * button pushes a new PushersFragment and stores false under "first_pushers_guide". Playback is
 * posted with a 500 ms delay both during view setup and on each resume, and it pauses on pause.
 */
package com.ixlanor.secondo.screens;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.ixlanor.secondo.R;
import com.ixlanor.secondo.screens.pushers.PushersFragment;
import com.ixlanor.secondo.utils.SharedPreferencesUtil;

public class PushersGuideFragment extends BaseFragment implements GuideInterface {

    private MainController controller;
    private LottieAnimationView mLottieAnimationView;
    private final float AMOUNT_TIME = 8000f;// 8秒是一个循环
    /**
     * Progress below 32.5 shows the first tip, 32.5 up to 62.5 the second, and 62.5 or more the
     * third. For example, an animated value of 0.4 scales to 40 and selects the second tip.
     */
    private float step_1 = 32.5f;
    private float step_2 = 62.5f;
    private TextView guide_tips;
    private boolean lock_1 = true;
    private boolean lock_2 = true;
    private boolean lock_3 = true;
    /**
     * Holds the root view inflated in onCreateView.
     */
    View view;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        controller = getMainController();
        view = inflater.inflate(R.layout.fragment_pushers_guide, container, false);
        setupViewElements(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts playback 500 ms after every resume, including a return from onPause.
        mLottieAnimationView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mLottieAnimationView.playAnimation();
            }
        }, 500);
    }

    private void setupViewElements(View view) {
        setupActionBar(view);
        RelativeLayout rl_btn = (RelativeLayout) view.findViewById(R.id.rl_button);
        rl_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                controller.gotoNextFragment(PushersFragment.newInstance());
                SharedPreferencesUtil.saveBooleanData(PushersGuideFragment.this.getActivity(), "first_pushers_guide", false);
            }
        });

        guide_tips = (TextView) view.findViewById(R.id.guide_tips);
        guide_tips.setText(R.string.key_guide_tips1);

        mLottieAnimationView = (LottieAnimationView) view.findViewById(R.id.guide_pushers);
        mLottieAnimationView.setAnimation("hotkey_and.json");
        mLottieAnimationView.setScale(0.35f);
        mLottieAnimationView.loop(true);
        // Scheduled during view setup, apart from the post in onResume.
        mLottieAnimationView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mLottieAnimationView.playAnimation();
            }
        }, 500);
        mLottieAnimationView.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Scaled to 0–100 so it compares directly with step_1 and step_2.
                float progress = (float) animation.getAnimatedValue() * 100;
                if (progress < step_1) {
                    if (lock_1) {
                        guide_tips.setText(R.string.key_guide_tips1);
                        // Re-arms all phases before clearing this one's flag. In the reverse order
                        // the text would be set on every frame.
                        resetLock();
                        lock_1 = false;
                    }
                } else if (progress >= step_1 && progress < step_2) {
                    if (lock_2) {
                        guide_tips.setText(R.string.key_guide_tips2);
                        resetLock();
                        lock_2 = false;
                    }
                } else if (progress >= step_2) {
                    if (lock_3) {
                        guide_tips.setText(R.string.key_guide_tips3);
                        resetLock();
                        lock_3 = false;
                    }
                }
            }
        });
    }

    /**
     * Re-arms every phase. Callers then clear their own flag.
     */
    private void resetLock() {
        lock_1 = true;
        lock_2 = true;
        lock_3 = true;
    }

    @Override
    public void onPause() {
        // Paused before super.onPause so the tip stops changing while the fragment is not resumed.
        mLottieAnimationView.pauseAnimation();
        super.onPause();
    }

    private void setupActionBar(View view) {
        view.findViewById(R.id.actionbar_left_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes back without storing the guide flag and without cancelling the animation.
                getActivity().onBackPressed();
            }
        });
        TextView actionbarTitle = (TextView) view.findViewById(R.id.actionbar_title);
        actionbarTitle.setText(R.string.watch_pushers_guide_title);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public String getName() {
        return "PushersGuideFragment";
    }

    @Override
    public String getFeaturePathName() {
        return getString(R.string.watch_guide_title);
    }

    public static PushersGuideFragment newInstance() {
        // Returns a fresh instance on every call.
        return new PushersGuideFragment();
    }
}
