/*
 * Shows a fixed status card for the distress case in which no invite has been accepted; it only
 * inflates a layout. onCreate narrows the base-class status to NoInviteStatus, or null for any
 * other type, following the same pattern as the other status cards.
 */
package com.ixlanor.secondo.screens.dashboard.statusfragments.distress;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixlanor.secondo.R;
import com.ixlanor.secondo.provider.status.internal.distress.NoInviteStatus;
import com.ixlanor.secondo.screens.dashboard.statusfragments.BaseStatusFragment;

public class NoInviteFragment extends BaseStatusFragment {

    private NoInviteStatus mStatus;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getStatus() instanceof NoInviteStatus) {
            mStatus = (NoInviteStatus) getStatus();
        } else {
            mStatus = null;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_status_distress_no_accepted_invite, container, false);
    }
}
