/*
 * Plays a looping Lottie animation and swaps the tip text as the animation's progress passes three
 * percentage thresholds, which gives four tip phases per loop. One lock flag per phase makes
 * setText run once when a phase is entered rather than on every frame. Playback starts 500 ms
 * after each resume, pauses on pause, and is cancelled when the back arrow is pressed. The
 * continue button pushes a new ComplicationsFragment and stores false under
 * "first_complications_guide".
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
import com.ixlanor.secondo.screens.complications.ComplicationsFragment;
import com.ixlanor.secondo.utils.SharedPreferencesUtil;

public class ComplicationsGuideFragment extends BaseFragment implements GuideInterface {

    private MainController controller;
    private LottieAnimationView mLottieAnimationView;
    private final float AMOUNT_TIME = 12000f;// 12秒是一个循环
    /**
     * Phase boundaries as percentages of one loop, compared against progress scaled to 0–100. For
     * example, an animated value of 0.5 gives 50, which is at least 41.67 and below 75, so the
     * third tip shows.
     */
    private float step_1 = 21.666666f;
    private float step_2 = 41.666664f;
    private float step_3 = 75.0f;
    private TextView guide_tips;
    /**
     * True means that phase may still set its text. The phase that has just set its text clears
     * its own flag, and every other flag is set back to true, so the next phase change fires
     * exactly once.
     */
    private boolean lock_1 = true;
    private boolean lock_2 = true;
    private boolean lock_3 = true;
    private boolean lock_4 = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        controller = getMainController();
        View view = inflater.inflate(R.layout.fragment_complications_guide, container, false);
        setupViewElements(view);
        return view;
    }

    private void setupViewElements(View view) {
        setupActionBar(view);
        guide_tips = (TextView) view.findViewById(R.id.guide_tips);
        guide_tips.setText(R.string.watch_guide_tips1);

        RelativeLayout rl_btn = (RelativeLayout) view.findViewById(R.id.rl_button);
        rl_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                controller.gotoNextFragment(ComplicationsFragment.newInstance());
                SharedPreferencesUtil.saveBooleanData(ComplicationsGuideFragment.this.getActivity(), "first_complications_guide", false);
            }
        });

        mLottieAnimationView = (LottieAnimationView) view.findViewById(R.id.guide_complications);
        mLottieAnimationView.setAnimation("watchface_and.json");
        mLottieAnimationView.setScale(0.35f);
        mLottieAnimationView.loop(true);
        mLottieAnimationView.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The cast expects the animated value to be a Float fraction. Multiplying by 100
                // puts it on the same scale as step_1 to step_3.
                float progress = (float) animation.getAnimatedValue() * 100;
                if (progress < step_1) {
                    if (lock_1) {
                        guide_tips.setText(R.string.watch_guide_tips1);
                        // resetLock must run before this phase clears its own flag. In the reverse
                        // order the flag would be true again and the text would be reset on every
                        // frame.
                        resetLock();
                        lock_1 = false;
                    }
                } else if (progress >= step_1 && progress < step_2) {
                    if (lock_2) {
                        guide_tips.setText(R.string.watch_guide_tips2);
                        resetLock();
                        lock_2 = false;
                    }
                } else if (progress >= step_2 && progress < step_3) {
                    if (lock_3) {
                        guide_tips.setText(R.string.watch_guide_tips3);
                        resetLock();
                        lock_3 = false;
                    }
                } else if (progress >= step_3) {
                    if (lock_4) {
                        guide_tips.setText(R.string.watch_guide_tips4);
                        resetLock();
                        lock_4 = false;
                    }
                }
            }
        });
    }

    /**
     * Re-arms every phase. Callers clear their own flag right after calling this.
     */
    private void resetLock() {
        lock_1 = true;
        lock_2 = true;
        lock_3 = true;
        lock_4 = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posted on the view so playback starts 500 ms after each resume, including a return from
        // onPause.
        mLottieAnimationView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mLottieAnimationView.playAnimation();
            }
        }, 500);
    }

    @Override
    public void onPause() {
        // Paused before super.onPause so the listener stops changing the tip while the fragment is
        // not resumed.
        mLottieAnimationView.pauseAnimation();
        super.onPause();
    }

    private void setupActionBar(View view) {
        view.findViewById(R.id.actionbar_left_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops the animation and its update listener before leaving the screen.
                mLottieAnimationView.cancelAnimation();
                getActivity().onBackPressed();
            }
        });
        TextView actionbarTitle = (TextView) view.findViewById(R.id.actionbar_title);
        actionbarTitle.setText(R.string.watch_guide_title);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public String getName() {
        return "ComplicationsGuideFragment";
    }

    @Override
    public String getFeaturePathName() {
        // Uses the same string resource that is set as the action bar title.
        return getString(R.string.watch_guide_title);
    }

    public static ComplicationsGuideFragment newInstance() {
        return new ComplicationsGuideFragment();
    }
}
