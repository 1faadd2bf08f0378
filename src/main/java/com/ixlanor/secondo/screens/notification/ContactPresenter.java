/*
 * Presenter for one contact's filter switches. Each switch writes straight to the Contact, and
 * onResume hands that same contact to the view. Removing the contact clears all three flags before
 * going back.
 */
package com.ixlanor.secondo.screens.notification;

import android.content.Context;

import com.ixlanor.secondo.notification.model.Contact;
import com.ixlanor.secondo.screens.BasePresenter;
import com.ixlanor.secondo.screens.MainController;

/**
 * Which of a contact's calls, messages and emails reach the watch. Removing the contact turns
 * all three off and leaves the screen.
 */
public class ContactPresenter extends BasePresenter {

    public interface ContactView {
        void updateContact(Contact contact);
    }

    private final ContactView mView;
    private final Contact mContact;

    public ContactPresenter(Context context, ContactView view, ActivityLauncher activityLauncher, MainController mainController, Contact contact) {
        super(activityLauncher, mainController);
        mView = view;
        mContact = contact;
    }

    public void onResume() {
        // Passes the held Contact reference on every resume, so the view gets the same object that
        // the switch handlers change.
        mView.updateContact(mContact);
    }

    public void onCallSwitched(boolean enabled) {
        mContact.setCallsFilterEnabled(enabled);
    }

    public void onMessageSwitched(boolean enabled) {
        mContact.setMessagesFilterEnabled(enabled);
    }

    public void onEmailSwitched(boolean enabled) {
        mContact.setEmailFilterEnabled(enabled);
    }

    public void onRemoveButtonClicked() {
        // The flags are cleared before goBack, so the contact is already updated when the previous
        // screen shows.
        mContact.setCallsFilterEnabled(false);
        mContact.setMessagesFilterEnabled(false);
        mContact.setEmailFilterEnabled(false);
        getMainController().goBack();
    }
}
