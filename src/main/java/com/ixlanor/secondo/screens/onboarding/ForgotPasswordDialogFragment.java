/*
 * Asks for an email address and requests a password reset for it. newInstance puts the email into
 * the KEY_EMAIL argument, and onCreateDialog uses it to prefill the field. SigninHelper validates
 * the text on every edit, on focus loss, on the Done key and on a button click. A valid address
 * goes to KronabyAccountService.resetPassword and the dialog closes. An invalid one shows an error
 * under the field.
 */
package com.ixlanor.secondo.screens.onboarding;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ixlanor.secondo.R;
import com.ixlanor.secondo.provider.account.kronaby.KronabyAccountService;

public class ForgotPasswordDialogFragment extends DialogFragment {

    //
    // Members
    //
    private TextInputLayout mTextInputLayout;
    private Button mActionButton;
    /**
     * Written by the text watcher and read by updateActionButton, so the button follows the latest
     * edit only when focus changes or at setup.
     */
    private boolean mEmailValid;

    //
    // Base methods
    //
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.dialogfragment_forgot_password, null);
        // Lets the root view take focus, so the email field can lose it and its focus listener
        // runs.
        dialogView.setClickable(true);
        dialogView.setFocusable(true);
        dialogView.setFocusableInTouchMode(true);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AnimaSG_AlertDialogStyle);
        builder.setView(dialogView);

        final EditText emailEditText = (EditText) dialogView.findViewById(R.id.email_edit_text);
        mActionButton = (Button) dialogView.findViewById(R.id.btn_forgot_password_action);
        mTextInputLayout = (TextInputLayout) dialogView.findViewById(R.id.email_text_input);

        // Add listener for input
        emailEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mEmailValid = SigninHelper.isValidEmail(s);
            }
        });

        // Add listener for focus
        emailEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // While the field is focused the button stays enabled and the error is hidden, so
                // the user is not flagged while still typing.
                if (hasFocus) {
                    updateActionButton(true);
                    mTextInputLayout.setError(null);
                } else {
                    Editable email = emailEditText.getText();
                    if (SigninHelper.isValidEmail(email)) {
                        mTextInputLayout.setError(null);
                    } else {
                        mTextInputLayout.setError(getString(R.string.onboarding_signin_email_input_error));
                    }
                    // On focus loss the keyboard is hidden and the button is disabled unless the
                    // email is valid.
                    InputMethodManager imm = (InputMethodManager) dialogView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    updateActionButton(false);
                }
            }
        });

        // Add listener for done
        emailEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean result = false;
                // Only Done is consumed; returning false leaves other actions to default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    tryForgetPasswordAction(emailEditText);
                    result = true;
                }
                return result;
            }
        });

        // Get arguments
        Bundle args = getArguments();
        if (args != null) {
            String email = args.getString(KEY_EMAIL);
            // setText fires afterTextChanged, so mEmailValid already reflects the prefilled email
            // when updateActionButton runs below.
            if(!TextUtils.isEmpty(email)) {
                emailEditText.setText(email);
            }
        }

        // OK button
        mActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tryForgetPasswordAction(emailEditText);
            }
        });

        // Initial state: disabled unless a prefilled email passed validation.
        updateActionButton(false);

        return builder.create();
    }

    //
    // own methods
    //
    private void updateActionButton(boolean forceEnable) {
        // For example, with forceEnable false and text "abc", the button is enabled only if
        // SigninHelper accepted "abc".
        mActionButton.setEnabled(forceEnable || mEmailValid);
    }

    private void tryForgetPasswordAction(EditText emailEditText) {
        Editable emailEditable = emailEditText.getText();
        String email = emailEditable.toString();
        if (SigninHelper.isValidEmail(email)) {
            // The application context is passed because the service is obtained through a shared
            // getInstance.
            KronabyAccountService.getInstance(getContext().getApplicationContext()).resetPassword(email);
            dismiss();
        } else {
            mTextInputLayout.setError(getString(R.string.onboarding_signin_email_input_error));
            // Clearing focus runs the focus listener's loss branch, which hides the keyboard and
            // disables the button.
            emailEditText.clearFocus();
        }
    }

    public static final String KEY_EMAIL = "key_email";

    /**
     * A null or empty email leaves the field blank when the dialog is built.
     */
    public static ForgotPasswordDialogFragment newInstance(String email) {
        ForgotPasswordDialogFragment fragment = new ForgotPasswordDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_EMAIL, email);
        fragment.setArguments(bundle);
        return fragment;
    }

}
