/*
 * Shows the live progress of a running firmware update. onCreate narrows the base-class status to
 * DfuRunningStatus. The fragment registers itself as that status's change listener in onResume and
 * unregisters in onPause. Each change notification redraws a progress bar and a label from the
 * status's numeric state code and progress value. The pairing means callbacks arrive only while
 * the fragment is resumed.
 */
package com.ixlanor.secondo.screens.dashboard.statusfragments.dfu;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixlanor.secondo.R;
import com.ixlanor.secondo.provider.status.StatusChangeListener;
import com.ixlanor.secondo.provider.status.internal.dfu.DfuRunningStatus;
import com.ixlanor.secondo.screens.dashboard.statusfragments.BaseStatusFragment;

public class DfuRunningFragment extends BaseStatusFragment implements StatusChangeListener {

    private DfuRunningStatus mStatus;
    /**
     * Assigned in onCreateView. update() needs both widgets, which holds because onResume and the
     * listener registration it performs come after the view is created.
     */
    private ProgressBar mProgressBar;
    private TextView mProgressText;

    @Override
    public void onCreate( @Nullable Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );

        if ( getStatus() instanceof DfuRunningStatus ) {
            mStatus = (DfuRunningStatus) getStatus();
        }  else {
            mStatus = null;
        }
    }

    @Nullable
    @Override
    public View onCreateView( LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState ) {
        final View view = inflater.inflate( R.layout.fragment_status_dfu_running, container, false );

        mProgressBar = (ProgressBar) view.findViewById( R.id.dfu_progress_bar );
        mProgressText = (TextView) view.findViewById( R.id.dfu_progress_text );

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        if ( mStatus != null ) {
            mStatus.registerListener( this );
            // Redraws at once so the screen shows the current state without waiting for the next
            // change notification.
            update();
        }
    }

    @Override
    public void onPause() {
        if ( mStatus != null ) {
            // Unregistering before super.onPause mirrors the registration in onResume, so no
            // callback touches the widgets while the fragment is paused.
            mStatus.unregisterListener( this );
        }

        super.onPause();
    }

    @Override
    public void onStatusChanged() {
        // Guards update(), which dereferences mStatus without checking it.
        if ( mStatus != null ) {
            update();
        }
    }

    private void update() {
        // States 0 and 1 share the indeterminate "preparing" display. State 2 shows the status's
        // progress value. States 3 and 4 fill the bar to 100 with a finished or failed label. Any
        // other code clears the label and returns to the indeterminate display.
        switch ( mStatus.getDfuState() ) {
            case 0:
            case 1:
                mProgressText.setText( R.string.dfu_preparing_update );
                mProgressBar.setIndeterminate( true );
                // The indeterminate "preparing" display rotates the bar by 180 degrees. Every
                // determinate branch resets the rotation to 0, so the fill runs in the normal
                // direction.
                mProgressBar.setRotation( 180 );
                break;
            case 2:
                mProgressText.setText( R.string.dfu_updating_watch );
                mProgressBar.setIndeterminate( false );
                mProgressBar.setRotation( 0 );
                // ProgressBar clamps the value to its range of 0 to max. For example, 57 fills 57
                // percent with the default max of 100.
                mProgressBar.setProgress( mStatus.getProgress() );
                break;
            case 3:
                mProgressText.setText( R.string.dfu_update_finished );
                mProgressBar.setIndeterminate( false );
                mProgressBar.setRotation( 0 );
                mProgressBar.setProgress( 100 );
                break;
            case 4:
                mProgressText.setText( R.string.dfu_updating_failed );
                mProgressBar.setIndeterminate( false );
                mProgressBar.setRotation( 0 );
                mProgressBar.setProgress( 100 );
                break;
            default:
                mProgressText.setText( "" );
                mProgressBar.setIndeterminate( true );
                mProgressBar.setRotation( 180 );
                break;
        }
    }
}
