package com.ixlanor.secondo.screens.notification;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixlanor.secondo.R;
import com.ixlanor.secondo.screens.BaseFragment;

public class GetMovingFragment extends NotificationDetailsFragment {

    @Override
    public String getName() {
        return "GetMoving";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_get_moving, container, false);
        initView(view);
        return view;
    }

    public static BaseFragment newInstance(int centerX, int centerY, int width, int height) {
        GetMovingFragment fragment = new GetMovingFragment();
        init(fragment, centerX, centerY, width, height);
        return fragment;
    }
}
