/*
 * Shows the firmware-update-available status card with a button that starts the update. onCreate
 * narrows the status supplied by the base class to DfuAvailableStatus; for any other status type
 * the field stays null. The click handler forwards to that status only when the narrowing
 * succeeded.
 */
package com.ixlanor.secondo.screens.dashboard.statusfragments.dfu;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.ixlanor.secondo.R;
import com.ixlanor.secondo.provider.status.internal.dfu.DfuAvailableStatus;
import com.ixlanor.secondo.screens.dashboard.statusfragments.BaseStatusFragment;

public class DfuAvailableFragment extends BaseStatusFragment {

    private DfuAvailableStatus mStatus;

    @Override
    public void onCreate( @Nullable Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );

        // The instanceof check guards the cast. A status of another type leaves mStatus null, so a
        // click does nothing instead of throwing a ClassCastException.
        if ( getStatus() instanceof DfuAvailableStatus ) {
            mStatus = (DfuAvailableStatus) getStatus();
        }  else {
            mStatus = null;
        }
    }

    @Nullable
    @Override
    public View onCreateView( LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState ) {
        final View view = inflater.inflate( R.layout.fragment_status_dfu_available, container, false );

        Button startDfu = view.findViewById( R.id.start_dfu );
        startDfu.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                onStartDfuClicked();
            }
        } );

        return view;
    }

    private void onStartDfuClicked() {
        // Null whenever onCreate received a status of another type, in which case the click is
        // silently ignored.
        if ( mStatus != null ) {
            mStatus.startDfu();
        }
    }
}
