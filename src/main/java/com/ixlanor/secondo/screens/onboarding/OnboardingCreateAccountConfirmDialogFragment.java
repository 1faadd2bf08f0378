/*
 * Shows a dialog that asks the user to confirm an email and reports the confirmation to its parent
 * fragment. newInstance stores the email in the arguments bundle, onCreateDialog reads it back
 * into the inflated layout, and the OK button dismisses the dialog and then calls onEmailConfirmed
 * on the parent.
 */
package com.ixlanor.secondo.screens.onboarding;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixlanor.secondo.R;

public class OnboardingCreateAccountConfirmDialogFragment extends DialogFragment {
	
	private static final String KEY_EMAIL = "email";
	
	private enum ConfirmState {
		CONFIRM,
		DONE
	}
	
	private TextView mEmailEditText;
	private Button mButtonOK;
	private Button mButtonCancel;
	private ConfirmState mState = ConfirmState.CONFIRM;
	
	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		View view = getActivity().getLayoutInflater().inflate(R.layout.dialogfragment_onboarding_create_account_confirm, null);
		
		// The email comes only from the arguments set by newInstance, so creating the fragment any
		// other way leaves getArguments() null.
		String email = getArguments().getString(KEY_EMAIL);
		mEmailEditText = (TextView) view.findViewById(R.id.email_text);
		mEmailEditText.setText(email);
		
		mButtonOK = (Button) view.findViewById(R.id.btn_ok);
		mButtonCancel = (Button) view.findViewById(R.id.btn_cancel);
		
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AnimaSG_AlertDialogStyle);
		builder.setView(view);
		// Cancelling closes the dialog without calling onEmailConfirmed, just like the Cancel
		// button.
		builder.setCancelable(true);
		
		mButtonOK.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismiss();
				getCreateAccountConfirmDialogCallback().onEmailConfirmed();
			}
		});
		mButtonCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismiss();
			}
		});
		
		return builder.create();
	}
	
	private CreateAccountConfirmDialogCallback getCreateAccountConfirmDialogCallback() {
		// The dialog must be shown from a parent fragment that implements the callback, or this
		// cast or the call on its result fails.
		return (CreateAccountConfirmDialogCallback) getParentFragment();
	}
	
	interface CreateAccountConfirmDialogCallback {
		void onEmailConfirmed();
	}
	
	public static OnboardingCreateAccountConfirmDialogFragment newInstance(String email) {
		OnboardingCreateAccountConfirmDialogFragment fragment = new OnboardingCreateAccountConfirmDialogFragment();
		Bundle args = new Bundle();
		args.putString(KEY_EMAIL, email);
		fragment.setArguments(args);
		return fragment;
	}
}
