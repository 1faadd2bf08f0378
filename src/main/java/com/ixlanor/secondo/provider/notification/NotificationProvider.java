/*
 * Provides two unrelated services for the notification screens. refresh only asks the criteria
 * provider to update its criteria. createUpdateContactFromUri runs three contacts queries on the
 * background runner: first the picked contact's id and display name, then its first phone number
 * and its first email address by that id. It then hands the filled Contact, or the error, to the
 * caller's callback.
 */
package com.ixlanor.secondo.provider.notification;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.ixlanor.future.FailCallback;
import com.ixlanor.future.SuccessCallback;
import com.ixlanor.future.runner.BackgroundRunner;
import com.ixlanor.future.runner.SequentialBackgroundRunner;
import com.ixlanor.secondo.notification.model.Contact;
import com.ixlanor.secondo.provider.ProviderFactory;

import java.io.IOException;
import java.util.concurrent.Callable;

/**
 * What notifications the watch gets: it refreshes the criteria from the settings, and reads a
 * contact the user picks into a Contact.
 */
public class NotificationProvider {

    /**
     * Receives the result of an asynchronous call: onSuccess gets the value, onFail gets the
     * cause.
     */
    public interface Callback<T> {
        void onSuccess(T result);

        void onFail(Throwable throwable);
    }

    private final Context mContext;
    /**
     * One runner per instance; every contact lookup is submitted to it.
     */
    private final BackgroundRunner mRunner = new SequentialBackgroundRunner();

    public NotificationProvider(Context context) {
        mContext = context;
    }

    /** Reads the notification settings anew into the criteria. */
    public void refresh() {
        ProviderFactory.getCriteriaProvider().updateASync();
    }

    /**
     * Fills the contact (a new one when null) with the name, first phone number and first email
     * of the picked contact; the callback runs on the main thread.
     */
    public void createUpdateContactFromUri(final Uri contactUri, final Contact contact, final Callback<Contact> callback) {
        final ContentResolver resolver = mContext.getContentResolver();
        mRunner.submit(new Callable<Contact>() {
            @Override
            public Contact call() throws IOException {
                // A contact that is passed in is filled in place and returned, so the caller's
                // object changes too.
                Contact result = contact == null ? new Contact() : contact;
                String id;
                try (Cursor cursor = resolver.query(contactUri, new String[]{ContactsContract.Contacts._ID,
                        ContactsContract.Contacts.DISPLAY_NAME}, null, null, null)) {
                    // A null cursor and an empty one both end in an IOException, which reaches
                    // callback.onFail through the runner's fail path.
                    if (cursor == null || !cursor.moveToFirst()) {
                        throw new IOException("no contact at " + contactUri);
                    }
                    // Column order follows the projection: 0 is _ID and 1 is DISPLAY_NAME.
                    id = cursor.getString(0);
                    result.setName(cursor.getString(1));
                }
                // Phone and email are always set, to null when the contact has none, so values
                // left from an earlier fill are overwritten.
                result.setPhoneNumber(first(resolver, ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.CONTACT_ID, id));
                result.setEmail(first(resolver, ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                        ContactsContract.CommonDataKinds.Email.ADDRESS, ContactsContract.CommonDataKinds.Email.CONTACT_ID, id));
                return result;
            }
        }).success(new SuccessCallback<Contact>() {
            @Override
            public void onSuccess(Contact result) {
                callback.onSuccess(result);
            }
        }).fail(new FailCallback() {
            @Override
            public void onFail(Throwable error) {
                callback.onFail(error);
            }
        });
    }

    /**
     * Returns the column's value from the first row of the table whose contactIdColumn equals
     * contactId, or null when there is no row; try-with-resources skips the close when the query
     * returns null.
     */
    private static String first(ContentResolver resolver, Uri table, String column, String contactIdColumn, String contactId) {
        try (Cursor cursor = resolver.query(table, new String[]{column}, contactIdColumn + " = ?", new String[]{contactId}, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }
}
