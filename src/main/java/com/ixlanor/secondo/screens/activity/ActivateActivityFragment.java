/*
 * Shows an activation screen whose single button only raises a short debug toast naming the goal
 * screen and does not navigate. It gives the base fragment its name, the activity feature path and
 * "Dashboard" as parent. As a WatchViewLayouter it returns 1 from hideWatch and an empty offset
 * array.
 */
package com.ixlanor.secondo.screens.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.ixlanor.secondo.R;
import com.ixlanor.secondo.screens.BaseFragment;
import com.ixlanor.secondo.screens.watch.WatchViewLayouter;
import com.ixlanor.secondo.utils.DebugUtil;

public class ActivateActivityFragment extends BaseFragment implements WatchViewLayouter {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated with attachToRoot false because the fragment framework adds the
        // returned view to the container itself.
        View view = inflater.inflate(R.layout.fragment_activate_activity, container, false);
        final Button mActivateButton = (Button) view.findViewById(R.id.btn_activate);
        mActivateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click only toasts, so the fragment stack is left unchanged.
                DebugUtil.getDebugUtil().toastShort("[ActivateActivityFragment] goto ActivateActivityGoalFragment");
            }
        });

        return view;
    }

    @Override
    public String getName() {
        return "ActivateActivity";
    }

    @Override
    public String getFeaturePathName() {
        return getString(R.string.feature_path_activity);
    }

    @Override
    protected String getParentFragmentName() {
        return "Dashboard";
    }

    public static BaseFragment newInstance() {
        return new ActivateActivityFragment();
    }

    @Override
    public int hideWatch() {
        return 1;
    }

    @Override
    public int[] getWatchOffset(int screen_width, int screen_height, int parent_width, int parent_height) {
        // An empty array, not null, so callers receive zero offset values.
        return new int[0];
    }
}
