/*
 * Shows the firmware-update-required status card with a button that starts the update. onCreate
 * narrows the base-class status to DfuRequiredStatus and keeps null for any other type. The click
 * handler calls startDfu only when a matching status was found.
 */
package com.ixlanor.secondo.screens.dashboard.statusfragments.dfu;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.ixlanor.secondo.R;
import com.ixlanor.secondo.provider.status.internal.dfu.DfuRequiredStatus;
import com.ixlanor.secondo.screens.dashboard.statusfragments.BaseStatusFragment;

public class DfuRequiredFragment extends BaseStatusFragment {

    private DfuRequiredStatus mStatus;

    @Override
    public void onCreate( @Nullable Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );

        // The cast is guarded by instanceof. A mismatched status leaves the field null, and the
        // start button becomes a no-op instead of crashing.
        if ( getStatus() instanceof DfuRequiredStatus ) {
            mStatus = (DfuRequiredStatus) getStatus();
        }  else {
            mStatus = null;
        }
    }

    @Nullable
    @Override
    public View onCreateView( LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState ) {
        final View view = inflater.inflate( R.layout.fragment_status_dfu_required, container, false );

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
        // Null when onCreate received a status of another type, in which case the click is
        // ignored.
        if ( mStatus != null ) {
            mStatus.startDfu();
        }
    }
}
