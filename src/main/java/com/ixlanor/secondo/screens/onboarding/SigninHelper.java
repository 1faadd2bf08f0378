/*
 * Input checks for the sign-in screens: null or empty text is never a valid email, and any other
 * text must match Android's EMAIL_ADDRESS pattern.
 */
package com.ixlanor.secondo.screens.onboarding;

import android.text.TextUtils;
import android.util.Patterns;

class SigninHelper {

    static boolean isValidEmail(CharSequence target) {
        return (!isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches());
    }

    static boolean isEmpty(CharSequence target) {
        return TextUtils.isEmpty(target);
    }
}
