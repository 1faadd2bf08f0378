/*
 * Runs the onboarding create-account form: first name, last name, email and password fields, each
 * with a text watcher that keeps a validity flag and a focus listener that shows an inline error
 * when focus leaves the field. The create button is enabled only while all four flags are true.
 * Pressing it runs the base class's terms-and-policy step, then a dialog that confirms the email,
 * and once confirmed the presenter creates the account while a spinner is shown. The presenter
 * answers through three callbacks. A failure that arrives after state was saved is remembered and
 * shown in onResume.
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

public class OnboardingCreateAccountFragment extends BaseOnboardingLoginFragment implements OnboardingCreateAccountPresenter.OnboardingCreateAccountView, OnboardingCreateAccountConfirmDialogFragment.CreateAccountConfirmDialogCallback {
	/**
	 * Passwords need at least this many characters: "abcde" (5) is rejected and "abcdef" (6) is
	 * accepted.
	 */
	private final static int MIN_PASSWORD_CHARACTERS = 6;

	private Button mCreateAccountButton;
	/**
	 * All flags start false and change only in the text watchers, so a field counts as invalid
	 * until its text has been edited.
	 */
	private boolean mEmailValid, mFirstNameValid, mPasswordValid, mLastnameValid;

	private boolean mShowingPassword = false;

	private EditText mFirstNameEditText, mLastNameEditText, mEmailEditText, mPasswordEditText;
	private TextInputLayout mFirstNameTextInputLayout, mLastNameTextInputLayout, mEmailTextInputLayout, mPasswordTextInputLayout;
	private TextView mPasswordHintTextView;

	private OnboardingCreateAccountPresenter mCreateAccount;

	private OnboardingCreateAccountConfirmDialogFragment mOnboardingCreateAccountConfirmDialogFragment;
	private OnboardingCreateAccountErrorDialogFragment mOnboardingCreateAccountErrorDialogFragment;

	private String mEmail, mPassword;
	/**
	 * True from onSaveInstanceState until the next onStart; a dialog must not be shown in that
	 * window, because its fragment transaction would be committed after state was saved.
	 */
	private boolean mSavedInstanceState;
	/**
	 * Pending error dialog, set when a failure arrives while the fragment cannot show one;
	 * onResume consumes it.
	 */
	private boolean mShowCreateAccountErrorDialog;

	private FrameLayout mProgressBarContainer;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_onboarding_create_account, container, false);

		mEmailEditText = (EditText) view.findViewById(R.id.email_edit_text);
		mEmailEditText.addTextChangedListener(mEmailTextWatcher);
		mEmailEditText.setOnFocusChangeListener(mEmailOnFocusChangeListener);

		mFirstNameEditText = (EditText) view.findViewById(R.id.first_name_edit_text);
		mFirstNameEditText.addTextChangedListener(mFirstNameTextWatcher);
		mFirstNameEditText.setOnFocusChangeListener(mFirstNameOnFocusChangeListener);

		mLastNameEditText = (EditText) view.findViewById(R.id.last_name_edit_text);
		mLastNameEditText.addTextChangedListener(mLastNameTextWatcher);
		mLastNameEditText.setOnFocusChangeListener(mLastNameOnFocusChangeListener);

		mPasswordEditText = (EditText) view.findViewById(R.id.password_edit_text);
		mPasswordEditText.addTextChangedListener(mPasswordTextWatcher);
		mPasswordEditText.setOnFocusChangeListener(mPasswordOnFocusChangeListener);
		// A tap that ends on the right-hand icon toggles between masked and plain password text
		// and swaps the icon to match.
		mPasswordEditText.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// getCompoundDrawables returns left, top, right, bottom, so index 2 is the right
				// drawable.
				final int DRAWABLE_RIGHT = 2;
				boolean consume = false;

				if (event.getAction() == MotionEvent.ACTION_UP) {
					// Counts as an icon tap when the touch is within the icon's width of the right
					// edge: with a width of 600 and a 48-wide icon, any x of 552 or more. This
					// requires the layout to supply a right drawable.
					if (event.getX() >= (mPasswordEditText.getWidth() - mPasswordEditText.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {

						if (!mShowingPassword) {
							mPasswordEditText.setCompoundDrawablesWithIntrinsicBounds(null, null, getActivity().getDrawable(R.drawable.hide_password), null);
							// A null transformation method shows the characters as typed.
							mPasswordEditText.setTransformationMethod(null);
							mShowingPassword = true;
						} else {
							mPasswordEditText.setCompoundDrawablesWithIntrinsicBounds(null, null, getActivity().getDrawable(R.drawable.show_password), null);
							mPasswordEditText.setTransformationMethod(new PasswordTransformationMethod());
							mShowingPassword = false;
						}
						// Returning true consumes the release, so the EditText does not also
						// handle this tap.
						consume = true;
					}
				}
				return consume;
			}
		});

		mFirstNameTextInputLayout = (TextInputLayout) view.findViewById(R.id.first_name_edit_text_container);
		mFirstNameTextInputLayout.setErrorEnabled(true);

		mLastNameTextInputLayout = (TextInputLayout) view.findViewById(R.id.last_name_edit_text_container);
		mLastNameTextInputLayout.setErrorEnabled(true);

		mEmailTextInputLayout = (TextInputLayout) view.findViewById(R.id.email_edit_text_container);
		mEmailTextInputLayout.setErrorEnabled(true);

		mPasswordTextInputLayout = (TextInputLayout) view.findViewById(R.id.password_edit_text_container);
		mPasswordTextInputLayout.setErrorEnabled(true);

		mPasswordHintTextView = (TextView) view.findViewById(R.id.password_hint);

		// A new presenter is created each time the view is built, and its results come back to
		// this fragment through OnboardingCreateAccountView.
		mCreateAccount = new OnboardingCreateAccountPresenter(getContext().getApplicationContext(), this);

		mCreateAccountButton = (Button) view.findViewById(R.id.create_button);
		mCreateAccountButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The base class runs terms and policy first and calls onTermsAndPolicyCompleted
				// when they are done.
				showTermsAndPolicyDialog();
			}
		});

		mProgressBarContainer = (FrameLayout) view.findViewById(R.id.progress_bar_holder);

		// Sets the button's initial state from the flags, which are all false on a fresh view, so
		// it starts disabled.
		enableCreateAccountButtonCheck();

		return view;
	}

	/**
	 * Takes the email and password as they are now and asks the user to confirm the email;
	 * confirmation arrives in onEmailConfirmed.
	 */
	private void startCreateAccountAttempt() {

		mEmail = mEmailEditText.getText().toString();
		mPassword = mPasswordEditText.getText().toString();

		mOnboardingCreateAccountConfirmDialogFragment = OnboardingCreateAccountConfirmDialogFragment.newInstance(mEmail);
		mOnboardingCreateAccountConfirmDialogFragment.show(getChildFragmentManager(), null);
	}

	@Override
	protected void onTermsAndPolicyCompleted() {
		startCreateAccountAttempt();
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The password starts masked, which matches mShowingPassword being false and the icon
		// toggle in onCreateView.
		mPasswordEditText.setTransformationMethod(new PasswordTransformationMethod());
	}

	@Override
	public void onStart() {
		super.onStart();
		// State is live again, so dialogs can be shown directly.
		mSavedInstanceState = false;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Shows the deferred error. It always uses the general create-account message, whichever
		// failure set the flag.
		if (mShowCreateAccountErrorDialog) {
			showErrorDialog(getString(R.string.onboarding_create_account_error_description));
			mShowCreateAccountErrorDialog = false;
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mSavedInstanceState = true;
	}

	@Override
	boolean handlesState(Onboarding.State state) {
		return state == Onboarding.State.SIGNIN;
	}

	@Override
	public FrameLayout getProgressBarContainer() {
		return mProgressBarContainer;
	}

	@Override
	public String getName() {
		return "OnboardingCreateAccount";
	}

	private final TextWatcher mEmailTextWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			//nothing
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// nothing
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Validity is recomputed from the whole text after each edit, and the button state
			// follows straight away.
			mEmailValid = SigninHelper.isValidEmail(s);
			enableCreateAccountButtonCheck();
		}
	};

	private final TextWatcher mFirstNameTextWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			//nothing
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// nothing
		}

		@Override
		public void afterTextChanged(Editable s) {
			mFirstNameValid = !SigninHelper.isEmpty(s);
			enableCreateAccountButtonCheck();
		}
	};

	private final TextWatcher mLastNameTextWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			//nothing
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// nothing
		}

		@Override
		public void afterTextChanged(Editable s) {
			mLastnameValid = !SigninHelper.isEmpty(s);
			enableCreateAccountButtonCheck();
		}
	};

	private final TextWatcher mPasswordTextWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			// nothing
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// nothing
		}

		@Override
		public void afterTextChanged(Editable s) {
			// With 5 characters the flag is false and mPassword becomes null; with 6 or more it
			// holds the current text.
			mPasswordValid = !SigninHelper.isEmpty(s) && s.length() >= MIN_PASSWORD_CHARACTERS;
			if (mPasswordValid) {
				mPassword = mPasswordEditText.getText().toString();
			} else {
				mPassword = null;
			}
			enableCreateAccountButtonCheck();
		}
	};

	private final View.OnFocusChangeListener mEmailOnFocusChangeListener = new View.OnFocusChangeListener() {
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			// Errors are checked only when focus leaves the field, so typing neither sets nor
			// clears them; leaving a valid field clears any earlier error.
			if (!hasFocus) {
				if (!SigninHelper.isValidEmail(mEmailEditText.getText())) {
					mEmailTextInputLayout.setError(getString(R.string.onboarding_signin_email_input_error));
					// Tints the field background with the primary text color while the error is
					// shown.
					mEmailEditText.getBackground().setColorFilter(ContextCompat.getColor(getActivity(), R.color.textColorPrimary), PorterDuff.Mode.SRC_ATOP);
				} else {
					mEmailTextInputLayout.setError(null);
				}
			}
		}
	};
	private final View.OnFocusChangeListener mFirstNameOnFocusChangeListener = new View.OnFocusChangeListener() {
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			if (!hasFocus) {
				if (SigninHelper.isEmpty(mFirstNameEditText.getText())) {
					mFirstNameTextInputLayout.setError(getString(R.string.onboarding_signin_name_input_error));
					mFirstNameEditText.getBackground().setColorFilter(ContextCompat.getColor(getActivity(), R.color.textColorPrimary), PorterDuff.Mode.SRC_ATOP);
				} else {
					mFirstNameTextInputLayout.setError(null);
				}
			}
		}
	};

	private final View.OnFocusChangeListener mLastNameOnFocusChangeListener = new View.OnFocusChangeListener() {
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			if (!hasFocus) {
				if (SigninHelper.isEmpty(mLastNameEditText.getText())) {
					mLastNameTextInputLayout.setError(getString(R.string.onboarding_signin_name_input_error));
					mLastNameEditText.getBackground().setColorFilter(ContextCompat.getColor(getActivity(), R.color.textColorPrimary), PorterDuff.Mode.SRC_ATOP);
				} else {
					mLastNameTextInputLayout.setError(null);
				}
			}
		}
	};

	private final View.OnFocusChangeListener mPasswordOnFocusChangeListener = new View.OnFocusChangeListener() {
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			if (!hasFocus) {
				if (SigninHelper.isEmpty(mPasswordEditText.getText()) || mPasswordEditText.getText().length() < MIN_PASSWORD_CHARACTERS) {
					mPasswordTextInputLayout.setError(getString(R.string.onboarding_signin_password_input_error));
					mPasswordEditText.getBackground().setColorFilter(ContextCompat.getColor(getActivity(), R.color.textColorPrimary), PorterDuff.Mode.SRC_ATOP);
					// The hint is hidden while the password error shows, and nothing in this class
					// makes it visible again.
					mPasswordHintTextView.setVisibility(View.GONE);
				} else {
					mPasswordTextInputLayout.setError(null);
				}
			}
		}
	};

	@Override
	public void accountCreateSuccess() {
		removeProgressSpinner();

		// Clears the back stack, then asks Onboarding to work out and move to the next state.
		getOnboardingViewController().clearBackStack();

		getOnboarding().updateState();
	}

	@Override
	public void accountCreateFailure() {
		removeProgressSpinner();

		// Shows the dialog only when the fragment is attached and its state is not saved;
		// otherwise the flag defers it until onResume.
		if (isAdded() && !mSavedInstanceState) {
			showErrorDialog(getString(R.string.onboarding_create_account_error_description));
			// Clears any pending flag so onResume does not show a second dialog.
			mShowCreateAccountErrorDialog = false;
		} else {
			mShowCreateAccountErrorDialog = true;
		}
	}

	@Override
	public void accountCreateSignInFailure() {
		removeProgressSpinner();

		if (isAdded() && !mSavedInstanceState) {
			showErrorDialog(getString(R.string.onboarding_create_account_signin_error_description));
			mShowCreateAccountErrorDialog = false;
		} else {
			mShowCreateAccountErrorDialog = true;
		}
	}

	@Override
	public void errorDialogDismissed() {
		// onEmailConfirmed disabled the button, so dismissing the error re-evaluates it from the
		// validity flags.
		enableCreateAccountButtonCheck();
	}

	private void showErrorDialog(String message) {
		mOnboardingCreateAccountErrorDialogFragment = new OnboardingCreateAccountErrorDialogFragment();
		mOnboardingCreateAccountErrorDialogFragment.setMessage(message);
		mOnboardingCreateAccountErrorDialogFragment.show(getChildFragmentManager(), null);
	}

	/**
	 * The only place that decides whether the button is enabled: all four fields must be valid.
	 */
	private void enableCreateAccountButtonCheck() {
		mCreateAccountButton.setEnabled(mEmailValid && mFirstNameValid && mLastnameValid && mPasswordValid);
	}

	@Override
	public void onEmailConfirmed() {
		// Names are read at confirm time, while the email and password were captured in
		// startCreateAccountAttempt.
		String firstName = mFirstNameEditText.getText().toString();
		String lastName = mLastNameEditText.getText().toString();

		mCreateAccount.createAccount(mEmail, firstName, lastName, mPassword);
		// The button stays disabled while the request runs, until an error dialog is dismissed or
		// a text edit re-runs the check.
		mCreateAccountButton.setEnabled(false);
		showProgressSpinner();
	}

	@Override
	int getEnterAnimRes(Onboarding.State fromState) {
		// The enter animation is the same whatever state onboarding comes from.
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

	public static OnboardingCreateAccountFragment newInstance() {
		return new OnboardingCreateAccountFragment();
	}

}
