/*
 * Shows the master switch for message notifications and, while it is on, the shake-way row with
 * its divider line. The switch state and the shake-way text are loaded from NotificationConfig
 * when the view is built. Each toggle shows or hides the row and saves the new state at once, and
 * tapping the row opens ShakerWayFragment with the message key.
 */
package com.ixlanor.secondo.screens.notification;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixlanor.secondo.R;
import com.ixlanor.secondo.screens.BaseFragment;
import com.ixlanor.secondo.screens.watch.WatchViewLayouter;
import com.tencent.tws.assistant.widget.Switch;

public class NotificationMessageFragment extends BaseFragment implements WatchViewLayouter {
    private RelativeLayout mShakeLayout;
    private Switch mSwitch;
    private TextView message_shark_way;
    private View mShakeLayout_line;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_notification_message, container, false);
        //add various important view component
        setupViewElements(rootView);
        return rootView;
    }

    private void setupViewElements(View rootView){
        mShakeLayout_line = rootView.findViewById(R.id.message_all_switc_line);
        mShakeLayout = (RelativeLayout) rootView.findViewById(R.id.shake_way_layout);
        mSwitch = (Switch) rootView.findViewById(R.id.message_all_switc);
        message_shark_way = (TextView) rootView.findViewById(R.id.message_shark_way);
        // Hiding and saving happen together in the listener, so the row's visibility follows the
        // saved switch value.
        mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                showShakeLayout(isChecked);
                NotificationConfig.saveMessageConfig(isChecked);
            }
        });

        mShakeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes NotificationConfig.MESSAGE_NOTIFICATION, while the app screen passes its
                // own literal key, so the two screens open ShakerWayFragment with different keys.
                getMainController().gotoNextFragment(ShakerWayFragment.newInstance(NotificationConfig.MESSAGE_NOTIFICATION));
            }
        });

        setupActionBar(rootView);
        // Visibility is set directly from the stored value instead of through the listener, which
        // may not fire when setChecked leaves the state unchanged.
        boolean messageSW = NotificationConfig.getMessageSwitchConfig();
        showShakeLayout(messageSW);
        mSwitch.setChecked(messageSW);
        // The shake-way text is set only here, when the view is created, and not on resume.
        message_shark_way.setText(NotificationConfig.getSharkWayString(NotificationConfig.getMessageAlertConfig()));
    }

    /**
     * true shows both the shake-way row and its divider; false sets both to GONE, so they are
     * removed from the layout and leave no blank space.
     */
    private void showShakeLayout(boolean type){
        if(type){
            mShakeLayout_line.setVisibility(View.VISIBLE);
            mShakeLayout.setVisibility(View.VISIBLE);
        }else{
            mShakeLayout_line.setVisibility(View.GONE);
            mShakeLayout.setVisibility(View.GONE);
        }
    }

    private void setupActionBar(View rootView) {
        rootView.findViewById(R.id.actionbar_left_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        final TextView actionbartitle = (TextView) rootView.findViewById(R.id.actionbar_title);
        actionbartitle.setText(R.string.notification_messgae_actionbar_titile);
    }


    @Override
    public String getName() {
        return "NotificationMessageFragment";
    }

    @Override
    public String getFeaturePathName() {
        return getString(R.string.feature_path_notification);
    }

    @Override
    protected boolean accessEvenIfDisconnected() {
        return false;
    }

    public static NotificationMessageFragment newInstance() {
        return new NotificationMessageFragment();
    }

    @Override
    public int hideWatch() {
        return 2;
    }

    @Override
    public int[] getWatchOffset(int watchWidth, int watchHeight, int watchParentWidth, int watchParentHeight) {
        return new int[0];
    }
}
