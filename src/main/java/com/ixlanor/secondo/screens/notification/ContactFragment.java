/*
 * Shows one contact's notification filters as three switches for calls, messages and email, and
 * forwards each switch change to a ContactPresenter, which can push new state back through
 * updateContact. The caller must hand over the contact with setContact before onCreate runs.
 * onCreate then caches the name, builds the presenter and works out whether the contact has a
 * phone number and a valid email. onCreateView reads those flags to disable switches that cannot
 * apply, so onCreate has to come first. Clicking a row toggles its switch only when the matching
 * contact detail is present.
 */
package com.ixlanor.secondo.screens.notification;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.ixlanor.secondo.R;
import com.ixlanor.secondo.notification.model.Contact;
import com.ixlanor.secondo.screens.BaseFragment;

public class ContactFragment extends NotificationDetailsFragment implements ContactPresenter.ContactView {
    private static final String TAG = ContactFragment.class.getSimpleName();

    private TextView mNameTextView;
    private Button mRemoveButton;

    private SwitchWrapper mCallsSwitch;
    private SwitchWrapper mMessageSwitch;
    private SwitchWrapper mEmailSwitch;

    private Contact mContact;
    private ContactPresenter mPresenter;
    private String mName;
    private boolean mPhoneNbrAvailable;
    private boolean mEmailAvailable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This fires when setContact was not called between newInstance and the framework's
        // onCreate. Each later step dereferences mContact.
        if (mContact == null) {
            throw new RuntimeException("No Contact.");
        }

        mName = mContact.getName();

        mPresenter = new ContactPresenter(getContext(), this, this, getMainController(), mContact);
        setBasePresenter(mPresenter);

        // The availability flags are set here because onCreateView, which runs after onCreate,
        // reads them to disable switches.
        setUp(mContact);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notification_contact, container, false);
        mNameTextView = (TextView) view.findViewById(R.id.name_text_view);
        mNameTextView.setText(mName);
        mRemoveButton = (Button) view.findViewById(R.id.remove);
        mRemoveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.onRemoveButtonClicked();
            }
        });

        mCallsSwitch = (SwitchWrapper) view.findViewById(R.id.calls);
        mCallsSwitch.setTitle(getContext().getString(R.string.nft_calls));
        // The stored state is applied before the listener is attached. Loading it therefore does
        // not report a change to the presenter.
        mCallsSwitch.setChecked(mContact.isCallsFilterEnabled());
        mCallsSwitch.setSwitchListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mPresenter.onCallSwitched(isChecked);
            }
        });

        // Clicking the whole row, not just the switch, flips the state. With no phone number the
        // click is ignored, which matches the disabled switch.
        mCallsSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPhoneNbrAvailable) {
                    mCallsSwitch.setChecked(!mCallsSwitch.isChecked());
                }
            }
        });

        mMessageSwitch = (SwitchWrapper) view.findViewById(R.id.messages);
        mMessageSwitch.setTitle(getContext().getString(R.string.nft_messages));
        mMessageSwitch.setChecked(mContact.isMessagesFilterEnabled());
        mMessageSwitch.setSwitchListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mPresenter.onMessageSwitched(isChecked);
            }
        });

        // Messages also depend on the phone number. A contact without a number therefore loses
        // both the calls and the messages switch.
        if (!mPhoneNbrAvailable) {
            Log.d(TAG, "init contact layout: no phone number");
            mCallsSwitch.setSwitchEnabled(false);
            mMessageSwitch.setSwitchEnabled(false);
        }

        mMessageSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mPhoneNbrAvailable) {
                    mMessageSwitch.setChecked(!mMessageSwitch.isChecked());
                }
            }
        });

        mEmailSwitch = (SwitchWrapper) view.findViewById(R.id.emails);
        mEmailSwitch.setTitle(getContext().getString(R.string.nft_emails));
        mEmailSwitch.setChecked(mContact.isEmailFilterEnabled());
        mEmailSwitch.setSwitchListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mPresenter.onEmailSwitched(isChecked);
            }
        });

        // The email switch is gated only on a valid address, independent of the phone number.
        if (!mEmailAvailable) {
            Log.d(TAG, "init contact layout: no email");
            mEmailSwitch.setSwitchEnabled(false);
        }

        mEmailSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This does the same as the calls row, but gated on a valid email rather than a
                // phone number.
                if (mEmailAvailable) {
                    mEmailSwitch.setChecked(!mEmailSwitch.isChecked());
                }
            }
        });

        initView(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.onResume();
    }

    @Override
    public String getName() {
        return "Contact";
    }

    public void setContact(Contact contact) {
        mContact = contact;
    }

    @Override
    public void updateContact(Contact contact) {
        mCallsSwitch.setChecked(contact.isCallsFilterEnabled());
        mEmailSwitch.setChecked(contact.isEmailFilterEnabled());
        mMessageSwitch.setChecked(contact.isMessagesFilterEnabled());
    }

    private void setUp(Contact contact) {
        // TextUtils.isEmpty returns true for both null and a zero-length string. Either one leaves
        // the phone flag false.
        mPhoneNbrAvailable = !TextUtils.isEmpty(contact.getPhoneNumber());
        String email = contact.getEmail();
        // The address must fully match the platform email pattern. For example, null, or a string
        // with no @ sign, gives false.
        mEmailAvailable = email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * The return type is BaseFragment, so a caller must cast to ContactFragment to call setContact
     * before the fragment is created.
     */
    public static BaseFragment newInstance(int centerX, int centerY, int width, int height) {
        ContactFragment fragment = new ContactFragment();
        init(fragment, centerX, centerY, width, height);
        return fragment;
    }
}
