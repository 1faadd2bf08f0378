/*
 * Short-lived status the distress controller shows after a missing-observer callback; inflate adds
 * its layout straight into the given parent because the attach flag is true.
 */
package com.ixlanor.secondo.provider.status.internal.distress;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixlanor.secondo.R;
import com.ixlanor.secondo.provider.status.internal.BaseStatusModel;

public class NoInviteStatus extends BaseStatusModel {

    public void inflate(ViewGroup parent) {
        LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_status_distress_no_accepted_invite, parent, true);
    }

    @Override
    public int getPriority() {
        return 2100;
    }
}
