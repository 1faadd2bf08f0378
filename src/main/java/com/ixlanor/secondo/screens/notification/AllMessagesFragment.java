/*
 * Shows the all-messages notification details screen by inflating its layout and handing the view
 * to the inherited initView. newInstance builds the fragment and passes the given center point and
 * size to the inherited init before returning it.
 */
package com.ixlanor.secondo.screens.notification;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixlanor.secondo.R;
import com.ixlanor.secondo.screens.BaseFragment;

public class AllMessagesFragment extends NotificationDetailsFragment {

    @Override
    public String getName() {
        return "AllMessages";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all_messages, container, false);
        initView(view);
        return view;
    }

    public static BaseFragment newInstance(int centerX, int centerY, int width, int height) {
        AllMessagesFragment fragment = new AllMessagesFragment();
        init(fragment, centerX, centerY, width, height);
        return fragment;
    }
}
