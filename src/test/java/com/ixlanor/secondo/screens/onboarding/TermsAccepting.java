/*
 * Gets past the terms-and-policy dialog by ticking its checkbox and pressing continue, then idles
 * the main looper so what continue queued runs before the caller goes on.
 */
package com.ixlanor.secondo.screens.onboarding;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.CheckBox;

import com.ixlanor.secondo.R;

import org.robolectric.shadows.ShadowDialog;

/** Accepts the terms and policy dialog if it shows; once accepted it does not show again. */
final class TermsAccepting {
    private TermsAccepting() {
    }

    static void accept(android.app.Activity activity) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns without doing anything when no dialog shows or the latest one lacks the
        // checkbox, so callers can call it every time.
        if (dialog == null || !dialog.isShowing() || dialog.findViewById(R.id.terms_policy_checkbox) == null) {
            return;
        }
        ((CheckBox) dialog.findViewById(R.id.terms_policy_checkbox)).setChecked(true);
        dialog.findViewById(R.id.btn_continue).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
