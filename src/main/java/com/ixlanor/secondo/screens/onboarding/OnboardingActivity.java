/*
 * Drives onboarding by listening to Onboarding's state. Each change either swaps the fragment in
 * onboarding_content, starts AddDeviceActivity for pairing, or hands over to MainActivity when
 * done. The splash view shows only in SPLASH, and the splash presenter's background tasks run on
 * resume while in that state. Connection events, heard only between onResume and onPause, move
 * PAIR onward on connect or to FQA when connecting is hard.
 */
package com.ixlanor.secondo.screens.onboarding;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.ixlanor.bluetooth.device.DeviceConnectionListener;
import com.ixlanor.secondo.KronabyApplication;
import com.ixlanor.secondo.R;
import com.ixlanor.secondo.provider.BluetoothOnboardingProvider;
import com.ixlanor.secondo.provider.ProviderFactory;
import com.ixlanor.secondo.screens.BaseActivity;
import com.ixlanor.secondo.screens.BaseFragment;
import com.ixlanor.secondo.screens.MainActivity;
import com.ixlanor.secondo.screens.bluetooth.AddDeviceActivity;

/**
 * The app's start: a splash, then signing in, then pairing the watch; once both are done the
 * main screen takes over. A pairing that does not connect leads to the connection help.
 */
public class OnboardingActivity extends BaseActivity implements OnboardingViewController, Onboarding.StateListener,
        OnboardingSplashPresenter.OnboardingSplashView, DeviceConnectionListener {

    private OnboardingSplashPresenter mSplashPresenter;
    private BluetoothOnboardingProvider mBluetooth;
    private View mSplash;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application is initialised before the providers below are created.
        KronabyApplication.initialize();
        setContentView(R.layout.activity_onboarding);
        mSplash = findViewById(R.id.onboarding_splash);
        mBluetooth = ProviderFactory.createBluetoothOnboardingProvider();
        mSplashPresenter = new OnboardingSplashPresenter(this, this);
        // The listener is set before the first gotoState so that the SPLASH change reaches
        // onStateChanged; on a restore the state held by the singleton is kept and only the splash
        // visibility is put back.
        Onboarding.getInstance().setStateListener(this);
        if (savedInstanceState == null) {
            Onboarding.getInstance().gotoState(Onboarding.State.SPLASH);
        } else {
            mSplash.setVisibility(Onboarding.getInstance().getState() == Onboarding.State.SPLASH ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mBluetooth.registerDeviceConnectionListener(this);
        if (Onboarding.getInstance().getState() == Onboarding.State.SPLASH) {
            mSplashPresenter.doBackgroundTasks();
        } else if (mBluetooth.isConnected()) {
            onConnected();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mBluetooth.unregisterDeviceConnectionListener(this);
    }

    @Override
    public void skipToNext() {
        Onboarding.getInstance().updateState();
    }

    @Override
    public void onStateChanged(Onboarding.State state) {
        mSplash.setVisibility(state == Onboarding.State.SPLASH ? View.VISIBLE : View.GONE);
        switch (state) {
            case SIGNIN:
                // The current screen is kept if it already handles SIGNIN, so a repeated SIGNIN
                // does not reload it.
                if (!handlesCurrent(state)) {
                    gotoNextFragment(new OnboardingRegisterFragment(), false);
                }
                break;
            case PAIR:
                // An already connected watch completes pairing at once; otherwise
                // AddDeviceActivity lets the user pick a watch.
                if (mBluetooth.isConnected()) {
                    onConnected();
                } else {
                    AddDeviceActivity.start(this);
                }
                break;
            case FQA:
                gotoNextFragment(OnboardingFailQAFragment.newInstance(), false);
                break;
            case FAIL:
                // FAIL has no screen of its own: the back stack is emptied and pairing starts
                // over, which calls onStateChanged again with PAIR.
                clearBackStack();
                Onboarding.getInstance().gotoState(Onboarding.State.PAIR);
                break;
            case DONE:
                // The watch records that onboarding is finished before the main screen starts and
                // this activity closes.
                ProviderFactory.getWatch().setOnboardingFinished(true);
                MainActivity.start(this);
                finish();
                break;
            default:
                break;
        }
    }

    private boolean handlesCurrent(Onboarding.State state) {
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.onboarding_content);
        return current instanceof BaseOnboardingFragment && ((BaseOnboardingFragment) current).handlesState(state);
    }

    @Override
    public Onboarding getOnboarding() {
        return Onboarding.getInstance();
    }

    @Override
    public void gotoNextFragment(BaseFragment newFragment, boolean addToBackStack) {
        android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (newFragment instanceof BaseOnboardingFragment) {
            BaseOnboardingFragment next = (BaseOnboardingFragment) newFragment;
            Fragment current = getSupportFragmentManager().findFragmentById(R.id.onboarding_content);
            // The exit animation comes from the outgoing screen and the enter and pop animations
            // from the incoming one, all chosen by the current state; a fragment that is not an
            // onboarding screen gets no custom animations.
            int exit = current instanceof BaseOnboardingFragment
                    ? ((BaseOnboardingFragment) current).getExitAnimRes(Onboarding.getInstance().getState(), false) : 0;
            transaction.setCustomAnimations(next.getEnterAnimRes(Onboarding.getInstance().getState()), exit,
                    next.getPopEnterAnimRes(), next.getPopExitAnimRes());
        }
        transaction.replace(R.id.onboarding_content, newFragment);
        if (addToBackStack) {
            transaction.addToBackStack(newFragment.getName());
        }
        // Committing while allowing state loss lets a state change that arrives after the activity
        // saved its state go through without throwing.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void clearBackStack() {
        // A null name with POP_BACK_STACK_INCLUSIVE pops every back stack entry at once.
        getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    @Override
    public void onBackPressed() {
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.onboarding_content);
        // Back is ignored only when the current screen is an onboarding screen whose isBackAllowed
        // returns false.
        if (!(current instanceof BaseOnboardingFragment) || ((BaseOnboardingFragment) current).isBackAllowed()) {
            super.onBackPressed();
        }
    }

    /** The watch picked while pairing has connected: it is paired. */
    @Override
    public void onConnected() {
        // Connections outside PAIR are ignored; in PAIR the success is saved before updateState,
        // so updateState moves on to DONE if the user is signed in.
        if (Onboarding.getInstance().getState() == Onboarding.State.PAIR) {
            Onboarding.setHasPairSuccess(true);
            Onboarding.getInstance().updateState();
        }
    }

    @Override
    public void onHardToConnect() {
        // A hard connection leads to the connection help only during pairing.
        if (Onboarding.getInstance().getState() == Onboarding.State.PAIR) {
            Onboarding.getInstance().gotoState(Onboarding.State.FQA);
        }
    }

    @Override public void onConnecting() { }
    @Override public void onDisconnected() { }
    @Override public void onEnterDfuMode() { }
    @Override public void onLeaveDfuMode() { }
}
