/*
 * Shows a non-cancelable alert dialog holding a message and an OK button, for failures while
 * creating an account. The caller sets the text with setMessage before showing the dialog, and the
 * text is written to the saved-state bundle so it survives recreation. Pressing OK notifies the
 * parent fragment through OnboardingErrorDialogFragmentCallback and then dismisses the dialog. The
 * dialog must be shown from a parent fragment's child fragment manager, and that parent must
 * implement the callback.
 */
package com.ixlanor.secondo.screens.onboarding;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ixlanor.secondo.R;

public class OnboardingCreateAccountErrorDialogFragment extends DialogFragment {

	private static final String KEY_MESSAGE = "message";

	private String mMessage;

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// A recreated fragment is built without setMessage being called, so the message must come
		// back from the bundle or the dialog would show empty text.
		if (savedInstanceState != null) {
			mMessage = savedInstanceState.getString(KEY_MESSAGE);
		}
		LayoutInflater inflater = getActivity().getLayoutInflater();
		View dialogView = inflater.inflate(R.layout.dialogfragment_onboarding_create_account_error, null);
		((TextView) dialogView.findViewById(R.id.dialog_message)).setText(mMessage);

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AnimaSG_AlertDialogStyle);
		builder.setView(dialogView);
		builder.setCancelable(false);

		dialogView.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getOnboardingErrorDialogFragmentCallback().errorDialogDismissed();
				dismiss();
			}
		});

		// The fragment's own cancelable flag governs back presses, so with both flags false the OK
		// button is the only way to close the dialog and reach the callback.
		setCancelable(false);
		return builder.create();
	}

	public void setMessage(String message) {
		mMessage = message;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString(KEY_MESSAGE, mMessage);
	}

	private OnboardingErrorDialogFragmentCallback getOnboardingErrorDialogFragmentCallback() {
		// getParentFragment is null unless the dialog was shown through a fragment's child
		// fragment manager, and the cast fails if that fragment lacks the interface.
		return ((OnboardingErrorDialogFragmentCallback) getParentFragment());
	}
}
