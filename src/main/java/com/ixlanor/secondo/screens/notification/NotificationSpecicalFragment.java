/*
 * Keeps a user-edited list of at most six special contacts, stored through NotificationConfig, and
 * shows it with an add button and an edit mode for removing several at once. onCreateView loads
 * the stored list into mData and wires the views. Each change then goes through addContact or
 * deleteData, which save the list and call updateUI. updateUI picks one of six layouts from
 * mIsEditState and the sizes of mData and mDeleteDataList. Contacts come either from a cursor
 * query for one device model in onActivityResult or asynchronously from the notification provider,
 * while the inner adapter shares mData, mIsEditState, mDeleteDataList and mChooseNumber with the
 * fragment.
 */
package com.ixlanor.secondo.screens.notification;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixlanor.secondo.KronabyApplication;
import com.ixlanor.secondo.R;
import com.ixlanor.secondo.notification.model.Contact;
import com.ixlanor.secondo.provider.ProviderFactory;
import com.ixlanor.secondo.provider.notification.NotificationProvider;
import com.ixlanor.secondo.screens.BaseFragment;
import com.ixlanor.secondo.screens.watch.WatchViewLayouter;
import com.tencent.tws.assistant.app.AlertDialog;
import com.tencent.tws.assistant.widget.CheckBox;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import qrom.component.log.QRomLog;

public class NotificationSpecicalFragment extends BaseFragment implements WatchViewLayouter, Handler.Callback {

    private static String TAG = NotificationSpecicalFragment.class.getName();

    /**
     * Upper bound on stored contacts: updateUI disables the add button when mData holds exactly
     * this many, and uses the all-chosen edit layout when exactly this many rows are selected.
     */
    private int MAX_CONTACT_NUMBER = 6;
    /**
     * Size that means nothing is there: outside edit mode it shows the background hint, and in
     * edit mode it disables the remove button.
     */
    private int MIN_CONTACT_NUMBER = 0;
    /**
     * Set by the edit listener and cleared by cancel or a confirmed delete; the adapter reads it
     * to show checkboxes and to accept row taps.
     */
    private boolean mIsEditState = false;
    private boolean mALLChooseState = false;

    private ListView mListView;
    private ListAdapter mListAdapter;
    /**
     * Each row is a map keyed by NotificationConfig.NAME and PHONENUMBER; because it is
     * copy-on-write, deleteData can remove entries inside a for-each loop over it.
     */
    private CopyOnWriteArrayList<Map<String, String>> mData = null;

    /**
     * Request code that onActivityResult matches so it handles only results from the contact
     * picker.
     */
    private static final int CONTACT_PICKER_RESULT = 0xFF;

    private RelativeLayout mTopInfoLayout;
    private RelativeLayout mBackGroundLayout;
    private ImageView mRemoteContactsImage;
    private ImageView mAddContactsImage;

    private TextView mActionBarLeftText;
    private TextView mActionBarRightText;
    private TextView mActionBarTitle;
    private ImageView mActionBarLeftImage;

    private View.OnClickListener editClickListener;
    private View.OnClickListener allClickListener;

    private static final int MESSAGE_ADD_CONTACT = 1000;

    /**
     * Checked-row count shown in the edit title; row taps change it together with mDeleteDataList,
     * and entering edit mode resets it to zero.
     */
    private int mChooseNumber = 0;

    private NotificationProvider mNotificationProvider;
    /**
     * Rows picked for removal; it stays null until the edit listener creates it, which is why
     * updateUI reads it only while mIsEditState is true.
     */
    private ArrayList<Map<String, String>> mDeleteDataList;

    /**
     * This fragment is the callback, so messages sent here reach handleMessage on the looper of
     * the thread that builds the fragment.
     */
    private Handler mHandler = new Handler(this);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notification_special, container, false);
        // Loaded before the views are set up, because updateUI at the end of setupViewElements
        // reads its size.
        mData = NotificationConfig.getSpecialCallList();
        setupViewElements(view);
        // Used only when a picked contact URI has to be resolved in contactPicked.
        mNotificationProvider = ProviderFactory.getNotificationProvider();
        return view;
    }

    private void setupViewElements(View view) {
        // Order matters: setupActionBar creates editClickListener and setupListView creates the
        // adapter, and updateUI runs last because it toggles all these views and installs that
        // listener.
        setupActionBar(view);
        setupBottomActionBar(view);
        setupTopInfo(view);
        setupBackgroundInfo(view);
        setupListView(view);
        updateUI();
    }

    /**
     * Sets every switchable view to GONE, so each layout method below only turns on what it shows.
     */
    private void hideAllView() {
        mActionBarLeftImage.setVisibility(View.GONE);
        mActionBarLeftText.setVisibility(View.GONE);
        mActionBarRightText.setVisibility(View.GONE);
        mActionBarTitle.setVisibility(View.GONE);
        mBackGroundLayout.setVisibility(View.GONE);
        mTopInfoLayout.setVisibility(View.GONE);
        mAddContactsImage.setVisibility(View.GONE);
        mRemoteContactsImage.setVisibility(View.GONE);
        mListView.setVisibility(View.GONE);

    }

    /**
     * Layout for no contacts: the background hint and the add button, with no edit text because
     * there is nothing to delete.
     */
    private void emptyContactUI() {
        hideAllView();
        mActionBarLeftImage.setVisibility(View.VISIBLE);
        mActionBarTitle.setVisibility(View.VISIBLE);
        mActionBarTitle.setText(R.string.notification_call_special_actionbar_titile);
        mBackGroundLayout.setVisibility(View.VISIBLE);
        mAddContactsImage.setVisibility(View.VISIBLE);
        mAddContactsImage.setEnabled(true);
    }

    /**
     * Layout for one to five contacts: the list, an enabled add button, and the right-hand text
     * acting as the way into edit mode.
     */
    private void haveContactUI() {
        hideAllView();
        mActionBarLeftImage.setVisibility(View.VISIBLE);
        mActionBarTitle.setVisibility(View.VISIBLE);
        mActionBarTitle.setText(R.string.notification_call_special_actionbar_titile);
        mTopInfoLayout.setVisibility(View.VISIBLE);
        mListView.setVisibility(View.VISIBLE);
        mAddContactsImage.setVisibility(View.VISIBLE);
        mAddContactsImage.setEnabled(true);
        mActionBarRightText.setVisibility(View.VISIBLE);
        mActionBarRightText.setText(R.string.notification_actionbar_right_edit);
        mActionBarRightText.setOnClickListener(editClickListener);
    }

    /**
     * Layout when the list is full: the same as haveContactUI except that the add button is
     * disabled, so no seventh contact can be picked.
     */
    private void fallContactUI() {
        hideAllView();
        mActionBarLeftImage.setVisibility(View.VISIBLE);
        mActionBarTitle.setVisibility(View.VISIBLE);
        mActionBarTitle.setText(R.string.notification_call_special_actionbar_titile);
        mTopInfoLayout.setVisibility(View.VISIBLE);
        mListView.setVisibility(View.VISIBLE);
        mAddContactsImage.setVisibility(View.VISIBLE);
        mAddContactsImage.setEnabled(false);
        mActionBarRightText.setVisibility(View.VISIBLE);
        mActionBarRightText.setText(R.string.notification_actionbar_right_edit);
        mActionBarRightText.setOnClickListener(editClickListener);
    }

    /**
     * In edit mode the title is the edit string formatted with a count, here fixed at zero, and
     * the remove button is shown but disabled.
     */
    private void editEmptyChooseContactUI() {
        hideAllView();
        mActionBarLeftText.setVisibility(View.VISIBLE);
        mActionBarTitle.setVisibility(View.VISIBLE);
        mActionBarTitle.setText(String.format(getResources().getString(R.string.notification_actionbar_edit_title), "0"));
        mRemoteContactsImage.setVisibility(View.VISIBLE);
        mRemoteContactsImage.setEnabled(false);
        mListView.setVisibility(View.VISIBLE);
    }

    private void editHaveChooseContactUI() {
        hideAllView();
        mActionBarLeftText.setVisibility(View.VISIBLE);
        mActionBarTitle.setVisibility(View.VISIBLE);
        // The title's count comes from mChooseNumber, not from the size of mDeleteDataList, so
        // both must be changed together.
        mActionBarTitle.setText(String.format(getResources().getString(R.string.notification_actionbar_edit_title), "" + mChooseNumber));
        mRemoteContactsImage.setVisibility(View.VISIBLE);
        mRemoteContactsImage.setEnabled(true);
        mListView.setVisibility(View.VISIBLE);
    }

    private void editAllChooseContactUI() {
        hideAllView();
        mActionBarLeftText.setVisibility(View.VISIBLE);
        mActionBarTitle.setVisibility(View.VISIBLE);
        mActionBarTitle.setText(String.format(getResources().getString(R.string.notification_actionbar_edit_title), "" + mChooseNumber));
        mRemoteContactsImage.setVisibility(View.VISIBLE);
        mRemoteContactsImage.setEnabled(true);
        mListView.setVisibility(View.VISIBLE);
    }

    /**
     * Picks the layout from state; e.g. outside edit mode, 0 rows gives emptyContactUI, 6 gives
     * fallContactUI and 3 gives haveContactUI, and in edit mode 0 selected gives a disabled remove
     * button and 6 gives editAllChooseContactUI.
     */
    private void updateUI() {
        if (mIsEditState) {
            if (mDeleteDataList.size() == MAX_CONTACT_NUMBER) {
                editAllChooseContactUI();
            } else if (mDeleteDataList.size() == MIN_CONTACT_NUMBER) {
                editEmptyChooseContactUI();
            } else {
                editHaveChooseContactUI();
            }
        } else {
            if (mData.size() == MIN_CONTACT_NUMBER) {
                emptyContactUI();
            } else if (mData.size() == MAX_CONTACT_NUMBER) {
                fallContactUI();
            } else {
                haveContactUI();
            }
        }
    }

    private void setupTopInfo(View view) {
        mTopInfoLayout = (RelativeLayout) view.findViewById(R.id.special_top_info_layout);
    }

    private void setupBackgroundInfo(View view) {
        mBackGroundLayout = (RelativeLayout) view.findViewById(R.id.special_info_background_layout);
    }

    private void setupListView(View view) {
        mListAdapter = new ListAdapter(getActivity());
        mListView = (ListView) view.findViewById(R.id.contacts_list);
        mListView.setAdapter(mListAdapter);
    }

    private void setupBottomActionBar(View view) {
        // Remove button in the bottom bar: it asks for confirmation before anything in
        // mDeleteDataList is deleted.
        mRemoteContactsImage = (ImageView) view.findViewById(R.id.remote_contacts_img);
        mRemoteContactsImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteDialog();
            }
        });

        // The add button opens the system contact picker; the result comes back through
        // onActivityResult.
        mAddContactsImage = (ImageView) view.findViewById(R.id.add_contacts_img);
        mAddContactsImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchContactPicker();
            }
        });
    }

    private void setupActionBar(View view) {
        mActionBarLeftImage = (ImageView) view.findViewById(R.id.actionbar_left_image);
        mActionBarLeftText = (TextView) view.findViewById(R.id.actionbar_left_text);
        mActionBarRightText = (TextView) view.findViewById(R.id.actionbar_right_text);
        mActionBarTitle = (TextView) view.findViewById(R.id.actionbar_title);

        // Entering edit mode starts with a fresh empty selection, then rebuilds the rows so
        // checkboxes appear and switches the action bar to the edit layout.
        editClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mChooseNumber = 0;
                mDeleteDataList = new ArrayList<>();
                mIsEditState = true;
                mListAdapter.notifyDataSetChanged();
                updateUI();
            }
        };

        allClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mALLChooseState = true;
                updateUI();
            }
        };

        mActionBarLeftText.setText(R.string.notification_actionbar_left_cancel);
        // Cancel leaves edit mode without deleting; notifying the adapter rebuilds the rows, so
        // the checkboxes hide again.
        mActionBarLeftText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIsEditState = false;
                updateUI();
                mListAdapter.notifyDataSetChanged();
            }
        });

        mActionBarLeftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back image hands navigation to the host activity.
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    public String getName() {
        return "NotificationSpecicalFragment";
    }

    @Override
    public String getFeaturePathName() {
        return getString(R.string.feature_path_notification);
    }

    @Override
    protected boolean accessEvenIfDisconnected() {
        return false;
    }

    public static NotificationSpecicalFragment newInstance() {
        return new NotificationSpecicalFragment();
    }

    @Override
    public int hideWatch() {
        return 2;
    }

    @Override
    public int[] getWatchOffset(int watchWidth, int watchHeight, int watchParentWidth, int watchParentHeight) {
        return new int[0];
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Only MESSAGE_ADD_CONTACT is handled, and it carries a Contact in obj; returning false
        // lets the Handler also run its own handleMessage.
        switch (msg.what) {
            case MESSAGE_ADD_CONTACT:
                Contact contact = (Contact) msg.obj;
                addContact(contact);
                break;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful picker result with non-null data is handled; a cancelled pick changes
        // nothing.
        if (requestCode == CONTACT_PICKER_RESULT) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    // This model's picker was launched on phone rows, so the returned URI is
                    // queried directly for the number and name instead of going through the
                    // provider.
                    if ("NX507J".equals(Build.MODEL)) {
                        Uri uri = data.getData();
                        Cursor cursor = getActivity().getContentResolver().query(uri, null, null, null, null);
                        if (cursor != null && cursor.moveToFirst()) {
                            // DATA1 of a phone data row holds the number as stored, so it is
                            // normalised below before use.
                            String phoneNumber = cursor.getString(cursor.getColumnIndex(ContactsContract.Data.DATA1));
                            String displayName = cursor.getString(cursor.getColumnIndex(ContactsContract.Data.DISPLAY_NAME));
                            // Worked example: "+86 138-0000" becomes " 138-0000" here and then
                            // "1380000" after spaces and dashes are removed; replace removes every
                            // copy of the prefix, not only a leading one.
                            if (phoneNumber.startsWith("+86")) {
                                phoneNumber = phoneNumber.replace("+86", "");
                            }
                            phoneNumber = phoneNumber.replace(" ", "").replace("-", "");
                            cursor.close();
                            Contact contact = new Contact();
                            contact.setPhoneNumber(phoneNumber);
                            contact.setName(displayName);
                            QRomLog.i(TAG, "onActivityResult NX507J choose Contact name = " + contact.getName() + " phoneNumber = " + contact.getPhoneNumber());
                            addContact(contact);
                        }

                    } else {
                        QRomLog.i(TAG, "onActivityResult ");
                        Uri contact = data.getData();
                        // On other models the URI names a whole contact, which contactPicked
                        // resolves asynchronously.
                        contactPicked(contact);
                    }
                }
            }
        }
    }

    /**
     * Launch contact picker
     */
    private void launchContactPicker() {
        // The picker URI differs by model, and onActivityResult applies the same model check to
        // read the result the same way.
        if ("NX507J".equals(Build.MODEL)) {
            Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
            startActivityForResult(intent, CONTACT_PICKER_RESULT);
        } else {
            Intent contactPickerIntent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
            startActivityForResult(contactPickerIntent, CONTACT_PICKER_RESULT);
        }
    }

    /**
     * Resolves the picked contact URI and adds the contact to the list
     */
    private void contactPicked(Uri uri) {
        // Resolution is asynchronous; on success the contact goes through the same duplicate check
        // as a direct pick, and a failure is only logged, leaving the list unchanged.
        mNotificationProvider.createUpdateContactFromUri(uri, null, new NotificationProvider.Callback<Contact>() {
            @Override
            public void onSuccess(Contact result) {
                QRomLog.i(TAG, "choose Contact name = " + result.getName() + " phoneNumber = " + result.getPhoneNumber());
                addContact(result);
            }

            @Override
            public void onFail(Throwable throwable) {
                QRomLog.i(TAG, "onFail() called with t = [" + throwable + "]");
            }
        });
    }

    /**
     * Duplicates are found by name only; e.g. a second contact named "Ann" with a different number
     * is ignored, while a new name is added and saved.
     */
    private void addContact(Contact contact) {
        boolean contactExists = false;
        // With an empty list there is nothing to compare against, so the contact is added at once.
        if (mData.size() == 0) {
            addData(contact);
        } else {
            for (Map<String, String> map : mData) {
                if (map.get(NotificationConfig.NAME) != null && map.get(NotificationConfig.NAME).equals(contact.getName())) {
                    contactExists = true;
                }
            }
            if (!contactExists) {
                addData(contact);
            }
        }
        // Runs even when nothing was added, so the layout always matches the current list size.
        updateUI();
    }

    /**
     * Each addition saves the whole list and then refreshes the rows, so storage and display stay
     * in step.
     */
    private void addData(Contact contact) {
        Map<String, String> map = new HashMap<String, String>();
        map.put(NotificationConfig.NAME, contact.getName());
        map.put(NotificationConfig.PHONENUMBER, contact.getPhoneNumber());
        mData.add(map);
        QRomLog.i("devlog", "mData size = " + mData.size());
        NotificationConfig.saveSpecialCallList(mData);
        mListAdapter.notifyDataSetChanged();
    }


    private void showDeleteDialog() {
        Resources res = KronabyApplication.getApplication().getResources();
        CharSequence[] buttonItems = new CharSequence[]{res.getString(R.string.notification_special_delete_ok), res.getString(R.string.notification_special_delete_cancel)};
        // The confirmation dialog comes from the assistant dialog library with two bottom buttons
        // built from the strings above.
        AlertDialog dialog = new AlertDialog.Builder(getActivity(), true)
                .setMessage(R.string.notification_special_delete_info)
                .setBottomButtonItems(buttonItems, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Index 0 is the confirm label and index 1 is cancel, which only closes
                        // the dialog.
                        switch (which) {
                            case 0:
                                deleteData();
                                break;
                            case 1:
                                break;
                        }
                    }
                })
                .setBottomButtonColorItems(new int[]{1, 0})
                .create(true);
        dialog.show();
    }

    /**
     * Removes rows from mData by matching names with the selected maps, at most one row per
     * selected map because of the break, then saves, leaves edit mode and refreshes.
     */
    private void deleteData() {
        for (Map<String, String> deleteMap : mDeleteDataList) {
            for (Map<String, String> data : mData) {
                if (data.get(NotificationConfig.NAME).equals(deleteMap.get(NotificationConfig.NAME))) {
                    // Removing while iterating is allowed here because the copy-on-write iterator
                    // walks a snapshot; the break then moves on to the next selected map.
                    mData.remove(data);
                    break;
                }
            }
        }
        // Saved once after all removals, not once per row.
        NotificationConfig.saveSpecialCallList(mData);
        mIsEditState = false;
        updateUI();
        mListAdapter.notifyDataSetChanged();
    }

    /**
     * Builds the rows straight from the fragment's mData and shows checkboxes only while
     * mIsEditState is set.
     */
    private class ListAdapter extends BaseAdapter {
        private LayoutInflater mInflater;

        public ListAdapter(Context context) {
            this.mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // The row count follows mData directly, so notifyDataSetChanged must be called after
            // each change to it.
            return mData.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup viewGroup) {
            // A new row is inflated on every call and convertView is not reused, so each refresh
            // rebuilds all rows with unchecked boxes.
            ViewHolder holder = new NotificationSpecicalFragment.ViewHolder();
            View infalte = mInflater.inflate(R.layout.fragment_notification_special_item, null);
            holder.layout = infalte.findViewById(R.id.layout);
            holder.mName = (TextView) infalte.findViewById(R.id.contacts_name);
            holder.mCheckBox = (CheckBox) infalte.findViewById(R.id.contacts_name_checkbox);
            infalte.setTag(holder);
            // Rows map to mData by position, which the click listener below also uses.
            Map map = mData.get(position);
            holder.mName.setText((String) map.get(NotificationConfig.NAME));

            if (mIsEditState) {
                holder.mCheckBox.setVisibility(View.VISIBLE);
            } else {
                holder.mCheckBox.setVisibility(View.GONE);
            }

            // Tapping a row in edit mode flips its checkbox and adds or removes that row's map in
            // mDeleteDataList, keeping mChooseNumber in step; taps outside edit mode do nothing.
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mIsEditState) {
                        CheckBox checkBox = (CheckBox) v.findViewById(R.id.contacts_name_checkbox);
                        if (checkBox.isChecked()) {
                            checkBox.setChecked(false);
                            // ArrayList.remove matches with equals, so this removes the first
                            // selected map equal in content to the row's map.
                            mDeleteDataList.remove(mData.get(position));
                            mChooseNumber--;
                        } else {
                            checkBox.setChecked(true);
                            mDeleteDataList.add(mData.get(position));
                            mChooseNumber++;
                        }
                        updateUI();
                    }
                }
            });
            // The checkbox ignores touches so that only the row listener changes it and the
            // selection list stays in step.
            holder.mCheckBox.setClickable(false);
            return infalte;
        }
    }

    /**
     * Holds the views of one inflated row; it is attached with setTag but never read back.
     */
    public final class ViewHolder {
        public View layout;
        public TextView mName;
        public CheckBox mCheckBox;
    }


}
