/*
 * Plain data holder for a special contact, with getters and setters and no checks on the values.
 */
package com.ixlanor.secondo.notification.model;

/**
 * A contact picked as special: who it is, how to know their calls, messages and mail, and which
 * of these reach the watch.
 */
public class Contact {
    private String mName;
    private String mPhoneNumber;
    private String mEmail;
    /**
     * A new Contact has its calls and messages filters on and its email filter off until the
     * setters change them.
     */
    private boolean mCallsFilterEnabled = true;
    private boolean mMessagesFilterEnabled = true;
    private boolean mEmailFilterEnabled;

    public String getName() { return mName; }
    public void setName(String name) { mName = name; }
    public String getPhoneNumber() { return mPhoneNumber; }
    public void setPhoneNumber(String phoneNumber) { mPhoneNumber = phoneNumber; }
    public String getEmail() { return mEmail; }
    public void setEmail(String email) { mEmail = email; }
    public boolean isCallsFilterEnabled() { return mCallsFilterEnabled; }
    public void setCallsFilterEnabled(boolean enabled) { mCallsFilterEnabled = enabled; }
    public boolean isMessagesFilterEnabled() { return mMessagesFilterEnabled; }
    public void setMessagesFilterEnabled(boolean enabled) { mMessagesFilterEnabled = enabled; }
    public boolean isEmailFilterEnabled() { return mEmailFilterEnabled; }
    public void setEmailFilterEnabled(boolean enabled) { mEmailFilterEnabled = enabled; }
}
