/*
 * Collects an email and password for Anima sign-in, validating both as the user types. The sign-in
 * button is enabled only while both fields pass. Text watchers update mEmailValid and
 * mPasswordValid and call enableSigninButtonCheck, while focus listeners show error text when a
 * field is left invalid. Pressing the button opens the terms and policy dialog;
 * onTermsAndPolicyCompleted then starts the login through AnimaLoginProvider, disables the button
 * and shows the spinner. onViewCreated prefills values held by the sign-in provider, and the
 * password field's trailing icon toggles whether the text is visible.
 */
package com.ixlanor.secondo.screens.onboarding;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixlanor.secondo.R;
import com.ixlanor.secondo.provider.ProviderFactory;
import com.ixlanor.secondo.provider.login.AnimaLoginProvider;

public class OnboardingSigninFragment extends BaseOnboardingLoginFragment {

    private EditText mEmailEditText;
    private EditText mPasswordEditText;
    private TextView mPasswordHintTextView;

    private TextInputLayout mEmailTextInputLayout;
    private TextInputLayout mPasswordTextInputLayout;

    /**
     * Both flags start false and change only in the text watchers' afterTextChanged.
     */
    private boolean mEmailValid;
    private boolean mPasswordValid;

    private FrameLayout mProgressBarContainer;

    private Button mSigninButton;

    /**
     * Passwords must have at least this many characters: five characters fail, six pass.
     */
    private static final int MIN_PASSWORD_CHARACTERS = 6;

    /**
     * Tracks whether the password is shown as plain text, which decides the icon and
     * transformation the next toggle applies.
     */
    private boolean mShowingPassword = false;

    public OnboardingSigninFragment() {
        super();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_onboarding_signin, container, false);

        mEmailEditText = view.findViewById(R.id.email_edit_text);
        mEmailEditText.addTextChangedListener(mEmailTextWatcher);
        mEmailEditText.setOnFocusChangeListener(mEmailOnFocusChangeListener);

        mPasswordEditText = view.findViewById(R.id.password_edit_text);
        mPasswordEditText.addTextChangedListener(mPasswordTextWatcher);
        mPasswordEditText.setOnFocusChangeListener(mPasswordOnFocusChangeListener);

        mPasswordEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Only a finger lift is handled. The toggle fires when x falls within the
                // right-hand drawable's width of the field's right edge. For example, with a width
                // of 600 and a 48-pixel icon, any x of 552 or more toggles. The field must carry a
                // right drawable for this lookup.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (event.getX() >= (mPasswordEditText.getWidth() - mPasswordEditText.getCompoundDrawables()[2].getBounds().width())) {

                        if (!mShowingPassword) {
                            mPasswordEditText.setCompoundDrawablesWithIntrinsicBounds(null, null, getActivity().getDrawable(R.drawable.hide_password), null);
                            // A null transformation method shows the password as plain text.
                            mPasswordEditText.setTransformationMethod(null);
                            mShowingPassword = true;
                        } else {
                            mPasswordEditText.setCompoundDrawablesWithIntrinsicBounds(null, null, getActivity().getDrawable(R.drawable.show_password), null);
                            mPasswordEditText.setTransformationMethod(new PasswordTransformationMethod());
                            mShowingPassword = false;
                        }
                        // Returning true consumes a lift on the icon; touches elsewhere return
                        // false and keep the EditText's normal behaviour.
                        return true;
                    }
                }
                return false;
            }
        });
        mEmailTextInputLayout = view.findViewById(R.id.email_edit_text_container);
        // Error display is switched on here so the focus listeners' later setError calls have
        // somewhere to appear.
        mEmailTextInputLayout.setErrorEnabled(true);

        mPasswordTextInputLayout = view.findViewById(R.id.password_edit_text_container);
        mPasswordTextInputLayout.setErrorEnabled(true);

        mPasswordHintTextView = view.findViewById(R.id.password_hint);

        mProgressBarContainer = view.findViewById(R.id.progress_bar_holder);

        mSigninButton = view.findViewById(R.id.next_button);
        mSigninButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTermsAndPolicyDialog();
            }
        });
        // Runs while both flags are still false, so the button starts disabled.
        enableSigninButtonCheck();
        view.findViewById(R.id.forgot_password).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current email text, which may be empty, to the forgot-password
                // dialog.
                ForgotPasswordDialogFragment fragment = ForgotPasswordDialogFragment.newInstance(mEmailEditText.getText().toString());
                fragment.show(getChildFragmentManager(), null);
            }
        });
        return view;
    }

    private final TextWatcher mEmailTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Recomputed after every edit, including the setText calls in onViewCreated.
            mEmailValid = SigninHelper.isValidEmail(s);
            enableSigninButtonCheck();
        }
    };

    private final TextWatcher mPasswordTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Valid only when the text is non-empty and at least MIN_PASSWORD_CHARACTERS long.
            mPasswordValid = !SigninHelper.isEmpty(s) && s.length() >= MIN_PASSWORD_CHARACTERS;
            enableSigninButtonCheck();
        }
    };

    private final View.OnFocusChangeListener mEmailOnFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Errors are set or cleared only when the field loses focus, so typing never shows
            // them early; setError(null) removes any message.
            if (!hasFocus) {
                if (SigninHelper.isValidEmail(mEmailEditText.getText())) {
                    mEmailTextInputLayout.setError(null);
                } else {
                    mEmailTextInputLayout.setError(getString(R.string.onboarding_signin_email_input_error));
                    mEmailEditText.getBackground().setColorFilter(ContextCompat.getColor(getActivity(), R.color.textColorPrimary), PorterDuff.Mode.SRC_ATOP);
                }
            }
        }
    };

    private final View.OnFocusChangeListener mPasswordOnFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (!hasFocus) {
                if (!SigninHelper.isEmpty(mPasswordEditText.getText()) && mPasswordEditText.getText().length() >= MIN_PASSWORD_CHARACTERS) {
                    mPasswordTextInputLayout.setError(null);
                } else {
                    mPasswordTextInputLayout.setError(getString(R.string.onboarding_signin_password_input_error));
                    mPasswordEditText.getBackground().setColorFilter(ContextCompat.getColor(getActivity(), R.color.textColorPrimary), PorterDuff.Mode.SRC_ATOP);
                    // Hides the hint so the error takes its place; nothing in this class makes the
                    // hint visible again.
                    mPasswordHintTextView.setVisibility(View.GONE);
                }
            }
        }
    };

    /**
     * The listener is registered before login is called so it is in place for the result. The
     * button is then disabled so no second attempt can start while this one runs;
     * errorDialogDismissed re-evaluates it.
     */
    private void startLoginAttempt() {
        String email = mEmailEditText.getText().toString();
        String password = mPasswordEditText.getText().toString();

        mLoginProvider = AnimaLoginProvider.getInstance(getContext());
        mLoginProvider.registerLoginListener(mLoginListener);
        mLoginProvider.login(email, password);

        mSigninButton.setEnabled(false);
        showProgressSpinner();
    }

    @Override
    protected void onTermsAndPolicyCompleted() {
        startLoginAttempt();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setText fires the text watchers, so prefilled values also update the validity flags and
        // the button state.
        if (ProviderFactory.createSigninProvider().getEmail() != null) {
            mEmailEditText.setText(ProviderFactory.createSigninProvider().getEmail());
        }
        if (ProviderFactory.createSigninProvider().getPassword() != null) {
            mPasswordEditText.setText(ProviderFactory.createSigninProvider().getPassword());
        }
        // The password is masked after any prefill, whatever the earlier visibility state was.
        mPasswordEditText.setTransformationMethod(new PasswordTransformationMethod());
    }

    @Override
    public void errorDialogDismissed() {
        super.errorDialogDismissed();
        // After an error dialog closes, the button comes back only if both inputs are still valid.
        enableSigninButtonCheck();
    }

    @Override
    public FrameLayout getProgressBarContainer() {
        return mProgressBarContainer;
    }

    @Override
    public String getName() {
        return "OnboardingSigninFragment";
    }

    /**
     * The single place that decides the button state, from both validity flags together.
     */
    private void enableSigninButtonCheck() {
        mSigninButton.setEnabled(mEmailValid && mPasswordValid);
    }

    /**
     * This screen slides in from the right; its pop animations match the register screen's.
     */
    @Override
    int getEnterAnimRes(Onboarding.State fromState) {
        return R.anim.enter_from_right;
    }

    @Override
    int getPopEnterAnimRes() {
        return R.anim.enter_from_left;
    }

    @Override
    int getPopExitAnimRes() {
        return R.anim.exit_to_right;
    }

    public static OnboardingSigninFragment newInstance() {
        return new OnboardingSigninFragment();
    }

}
