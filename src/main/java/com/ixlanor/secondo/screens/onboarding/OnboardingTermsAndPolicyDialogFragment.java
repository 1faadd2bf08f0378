/*
 * Shows a non-cancelable terms and policy dialog whose Continue button stays dimmed and
 * unclickable until the checkbox is ticked. Continue stores acceptance in the setting provider,
 * notifies the parent fragment through TermsAndConditionCallback and dismisses. Decline only
 * notifies the parent and dismisses. The parent fragment must implement the callback, because
 * getTermsAndConditionCallback casts to it. isAccepted lets callers read the stored flag without
 * showing the dialog.
 */
package com.ixlanor.secondo.screens.onboarding;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.ixlanor.secondo.R;
import com.ixlanor.secondo.provider.ProviderFactory;

public class OnboardingTermsAndPolicyDialogFragment extends DialogFragment {

    private Button mContinueButton;

    public interface TermsAndConditionCallback {
        void onTermsAndPolicyAccept();

        void onTermsAndPolicyDecline();
    }

    public OnboardingTermsAndPolicyDialogFragment() {
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The root is null because the builder attaches this view to the dialog.
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialogfragment_onboarding_terms_and_policy, null);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity(), R.style.AnimaSG_AlertDialogStyle);
        alertDialogBuilder.setView(view);
        // Back presses and outside taps cannot close the dialog, so the user has to pick Continue
        // or Decline.
        alertDialogBuilder.setCancelable(false);
        CheckBox checkbox = view.findViewById(R.id.terms_policy_checkbox);
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    enableButtons();
                } else {
                    disableButtons();
                }
            }
        });

        view.findViewById(R.id.terms_of_use_link).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse(getString(R.string.terms_of_use_link_uri));
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            }
        });
        mContinueButton = view.findViewById(R.id.btn_continue);
        mContinueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is stored before the callback, so the parent already sees the accepted
                // state when it is notified.
                ProviderFactory.getSettingProvider().setTermsAndPolicyAccepted(true);
                getTermsAndConditionCallback().onTermsAndPolicyAccept();
                dismiss();
            }
        });

        // Must run after mContinueButton is assigned; it makes Continue start disabled until the
        // checkbox is ticked.
        disableButtons();

        view.findViewById(R.id.btn_decline).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getTermsAndConditionCallback().onTermsAndPolicyDecline();
                dismiss();
            }
        });

        setCancelable(false);

        AlertDialog alertDialog = alertDialogBuilder.create();

        return alertDialog;
    }

    /**
     * An alpha of 0.3 dims the button, and setClickable(false) stops its click listener from
     * firing.
     */
    private void disableButtons() {
        mContinueButton.setAlpha(0.3f);
        mContinueButton.setClickable(false);
    }

    private void enableButtons() {
        mContinueButton.setAlpha(1);
        mContinueButton.setClickable(true);
    }

    /**
     * Requires a parent fragment that implements the callback; any other parent causes a
     * ClassCastException here.
     */
    private TermsAndConditionCallback getTermsAndConditionCallback() {
        return (TermsAndConditionCallback) getParentFragment();
    }

    public static boolean isAccepted() {
        return ProviderFactory.getSettingProvider().getTermsAndPolicyAccepted();
    }
}
