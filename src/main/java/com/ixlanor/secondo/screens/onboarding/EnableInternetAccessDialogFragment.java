/*
 * Shows a dialog built from the enable-internet-access layout, adding no buttons of its own.
 */
package com.ixlanor.secondo.screens.onboarding;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;

import com.ixlanor.secondo.R;

public class EnableInternetAccessDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialogfragment_onboarding_enable_internet_access, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AnimaSG_AlertDialogStyle);
        builder.setView(dialogView);
        builder.setCancelable(false);

        // Both the builder and the fragment are made non-cancelable, so neither back nor an
        // outside touch dismisses it.
        setCancelable(false);

        return builder.create();
    }
}
