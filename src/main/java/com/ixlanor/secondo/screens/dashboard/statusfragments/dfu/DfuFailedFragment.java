/*
 * Shows why the last firmware update failed and offers a retry button. When the view is built, the
 * failure Throwable held by the WatchDfuProvider singleton is mapped to a localized reason string.
 * The retry button is enabled only if the watch is connected or already in DFU mode at that
 * moment. As in the other DFU cards, onCreate narrows the base-class status to DfuFailedStatus,
 * and retries go through that status.
 */
package com.ixlanor.secondo.screens.dashboard.statusfragments.dfu;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ixlanor.secondo.R;
import com.ixlanor.secondo.provider.ProviderFactory;
import com.ixlanor.secondo.provider.status.internal.dfu.DfuFailedStatus;
import com.ixlanor.secondo.provider.update.WatchDfuProvider;
import com.ixlanor.secondo.screens.dashboard.statusfragments.BaseStatusFragment;
import com.ixlanor.watch.WatchProvider;

public class DfuFailedFragment extends BaseStatusFragment {

    private DfuFailedStatus mStatus;
    /**
     * Fetched in the field initializer, so it is resolved when the fragment object is constructed,
     * before onCreate.
     */
    private WatchProvider mWatch = ProviderFactory.getWatch();

    @Override
    public void onCreate( @Nullable Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );

        if ( getStatus() instanceof DfuFailedStatus) {
            mStatus = (DfuFailedStatus) getStatus();
        }  else {
            mStatus = null;
        }
    }

    @Nullable
    @Override
    public View onCreateView( LayoutInflater inflater, final @Nullable ViewGroup container, final @Nullable Bundle savedInstanceState ) {
        // Read once for each view creation, so the reason text reflects the failure stored at that
        // time and is not refreshed later while the view stays shown.
        final Throwable currentDfuFailedThrowable = WatchDfuProvider.getInstance().getDfuFailedThrowable();
        final View view = inflater.inflate( R.layout.fragment_status_dfu_failed, container, false );
        TextView statusDesc = (TextView) view.findViewById( R.id.status_board_reason);

        String reason = fetchReasonFromError( currentDfuFailedThrowable );

        statusDesc.setText( reason );

        Button startDfu = view.findViewById( R.id.try_dfu_again_button );
        startDfu.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                onStartDfuClicked();
            }
        } );

        // Evaluated only here, so the enabled state is a snapshot taken when the view is inflated.
        startDfu.setEnabled( mWatch.isConnected() || mWatch.isInDfuMode() );

        return view;
    }

    // Maps the error codes and texts found in the DFU failure message to a user-facing reason
    private String fetchReasonFromError( Throwable currentDfuFailedThrowable ) {

        String reason = null;

        // The checks run in order and match substrings of the message. A message containing both
        // 8899 and 8900 therefore gets the battery reason. A message such as "code 8900" gives the
        // too-cold reason. A null Throwable or null message falls back to the general description,
        // as does any message that matches none of the checks.
        if ( currentDfuFailedThrowable == null || currentDfuFailedThrowable.getMessage() == null ) {
            reason = getString( R.string.dfu_error_general_description );
        } else if ( currentDfuFailedThrowable.getMessage().contains( Integer.toString( 8899 ) ) ) {
            reason = getString( R.string.dfu_error_battery_too_low );
        } else if ( currentDfuFailedThrowable.getMessage().contains( Integer.toString( 8900 ) ) ) {
            reason = getString( R.string.dfu_error_too_cold );
        } else if ( currentDfuFailedThrowable.getMessage().contains( "DFU DEVICE DISCONNECTED" ) ) {
            reason = getString( R.string.dfu_error_disconnected );
        } else {
            reason = getString( R.string.dfu_error_general_description );
        }

        return reason;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void onStartDfuClicked() {
        if ( mStatus != null ) {
            mStatus.startDfu();
        }
    }
}
