/*
 * Drives the onboarding account forms against AccountServer. It covers the email and password
 * checks on sign-in, the password eye, account creation leading to the pairing step, and the
 * forgotten-password request. Each test starts from a reset server holding one account and from an
 * activity whose delayed start-up work has already run.
 */
package com.ixlanor.secondo.screens.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.ixlanor.secondo.R;
import com.ixlanor.secondo.provider.ProviderFactory;
import com.ixlanor.secondo.testing.Await;
import com.ixlanor.standin.AccountServer;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class OnboardingAccountTest {
    private OnboardingActivity activity;

    @Before
    public void setUp() throws Exception {
        AccountServer.start();
        // reset runs after start, so every test sees only the account added next.
        AccountServer.reset();
        AccountServer.addAccount("ann@example.com", "secret1");
        activity = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        // Runs main-looper tasks due within the next 2.5 s of virtual time, so that delayed work
        // posted at launch is done before the first click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
    }

    private void type(int field, String text) {
        ((EditText) activity.findViewById(field)).setText(text);
        // Clearing focus triggers whatever the form does when the user leaves a field.
        activity.findViewById(field).clearFocus();
    }

    @Test
    public void signInFormRefusesBadEmailAndWrongPasswordShowsTheError() {
        activity.findViewById(R.id.anima_register_signin_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // An empty email keeps the next button disabled even with a password present.
        type(R.id.email_edit_text, "");
        type(R.id.password_edit_text, "secret1");
        assertFalse(activity.findViewById(R.id.next_button).isEnabled());
        // The email field gets focus back before the partial address is typed, so leaving it puts
        // the error on its container.
        activity.findViewById(R.id.email_edit_text).requestFocus();
        type(R.id.email_edit_text, "ann@");
        assertFalse(activity.findViewById(R.id.next_button).isEnabled());
        assertNotNull(((TextInputLayout) activity.findViewById(R.id.email_edit_text_container)).getError());

        type(R.id.email_edit_text, "ann@example.com");
        type(R.id.password_edit_text, "wrong-one");
        // A well-formed email passes the form, so it is the server that refuses the wrong
        // password.
        activity.findViewById(R.id.next_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TermsAccepting.accept(activity);
        // The error dialog appears only after the server answers, so the wait is on its message
        // view.
        Await.until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message) != null);

        Dialog error = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.onboarding_signin_error_message),
                ((TextView) error.findViewById(R.id.dialog_message)).getText().toString());
        assertFalse(ProviderFactory.createSigninProvider().isSignedIn());
        // A failed sign-in leaves the flow at SIGNIN with nobody signed in.
        assertEquals(Onboarding.State.SIGNIN, Onboarding.getInstance().getState());
    }

    @Test
    public void thePasswordEyeShowsAndHidesThePasswordOnBothForms() {
        // The same checks run on the create-account form and then on the sign-in form.
        for (int form : new int[]{R.id.anima_register_create_account_button, R.id.anima_register_signin_button}) {
            activity.findViewById(form).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            EditText password = (EditText) activity.findViewById(R.id.password_edit_text);
            // One up event at the field's right end, one pixel in from its edge, is used for both
            // touches: the first shows the password, the second hides it again.
            MotionEvent eye = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, password.getWidth() - 1, 1, 0);
            password.dispatchTouchEvent(eye);
            assertNull(password.getTransformationMethod());
            password.dispatchTouchEvent(eye);
            assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
            // Back returns to the form choice before the next form is opened.
            activity.onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void createAccountSignsTheNewUserIn() {
        activity.findViewById(R.id.anima_register_create_account_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        type(R.id.first_name_edit_text, "Bo");
        type(R.id.last_name_edit_text, "Berg");
        type(R.id.email_edit_text, "bo@example.com");
        type(R.id.password_edit_text, "secret2");
        activity.findViewById(R.id.create_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TermsAccepting.accept(activity);
        // The latest dialog is the confirmation showing the new email; its OK button continues.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("bo@example.com", ((TextView) confirm.findViewById(R.id.email_text)).getText().toString());
        confirm.findViewById(R.id.btn_ok).performClick();

        // Creating the account signs the new user in and moves the flow to PAIR.
        Await.until(() -> Onboarding.getInstance().getState() == Onboarding.State.PAIR);
        assertTrue(AccountServer.hasAccount("bo@example.com"));
        assertEquals("bo@example.com", ProviderFactory.createSigninProvider().getEmail());
    }

    @Test
    public void forgotPasswordAsksTheServerForAReset() {
        activity.findViewById(R.id.anima_register_signin_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        type(R.id.email_edit_text, "ann@example.com");
        activity.findViewById(R.id.forgot_password).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Dialog reset = ShadowDialog.getLatestDialog();
        // The dialog's action button requests the reset for the email already typed.
        reset.findViewById(R.id.btn_forgot_password_action).performClick();
        Await.until(() -> AccountServer.wasResetRequested("ann@example.com"));
    }
}
