/*
 * Debug screen that shows watch, account and app diagnostics and triggers test actions. It follows
 * a presenter/view split. onCreate builds a DebugSettingsPresenter with this fragment as its view,
 * and onCreateView wires the buttons to presenter callbacks. The presenter then drives the screen
 * through the DebugSettingsView methods, which set texts, enable buttons, show snackbars, request
 * permissions or navigate. onStart, onResume and onPause, permission results and picker results
 * are all forwarded to the presenter. The availability checkbox and the testing-screen button act
 * directly through ProviderFactory and the main controller instead of the presenter.
 */
package com.ixlanor.secondo.screens.debugsettings;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.ixlanor.secondo.R;
import com.ixlanor.secondo.provider.ProviderFactory;
import com.ixlanor.secondo.screens.BaseFragment;
import com.ixlanor.secondo.screens.debugtesting.DebugTestingFragment;

public class DebugSettingsFragment extends BaseFragment implements DebugSettingsPresenter.DebugSettingsView {

    private TextView mConnectedText;
    private Button mDfuCloudButton;
    private Button mDfuFileButton;
    /**
     * Created in onCreate and kept for the fragment's lifetime. Every click handler and every
     * forwarded lifecycle or result callback goes through it.
     */
    private DebugSettingsPresenter mPresenter;
    private Button mDebugDisconnectButton;
    private Button mDebugRssiButton;
    private Button mDebugBTButton;
    /**
     * Used only as the anchor view for the snackbars shown by showMessage.
     */
    private View mTopContainer;
    private Button mTriggerPostMortem;
    private Button mLongTimeTesting;
    private TextView mUpdateInfo;
    private TextView mVersion;
    private TextView mCognitoId;
    private TextView mCategory;
    private Button mDebugBtConnectionButton;

    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );

        // The presenter receives this fragment before onCreateView has run. At this point all
        // widget fields are still null, so the view methods can only act once the layout is
        // inflated.
        mPresenter = new DebugSettingsPresenter( this, getContext() );

    }

    @Nullable
    @Override
    public View onCreateView( LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState ) {
        final View view = inflater.inflate( R.layout.fragment_debugsettings, container, false );

        mTopContainer = view.findViewById( R.id.top_container );
        mConnectedText = (TextView) view.findViewById( R.id.connectedTextView );
        mDebugBtConnectionButton = (Button) view.findViewById( R.id.debug_bt_connection_button );
        mDfuCloudButton = (Button) view.findViewById( R.id.dfu_cloud_button );
        mDfuFileButton = (Button) view.findViewById( R.id.dfu_file_button );
        mDebugDisconnectButton = (Button) view.findViewById( R.id.debug_disconnect_button );
        mDebugRssiButton = (Button) view.findViewById( R.id.debug_rssi_button );
        mDebugBTButton = (Button) view.findViewById( R.id.debug_bt_button );
        Button deviceInfo = (Button) view.findViewById( R.id.device_info );
        Button deviceLogs = (Button) view.findViewById( R.id.device_logs );
        Button remoteConfig = (Button) view.findViewById( R.id.remoteconfig );
        Button triggerHardFault = (Button) view.findViewById( R.id.trigger_hardfault );
        Button triggerAppError = (Button) view.findViewById( R.id.trigger_apperror );
        mTriggerPostMortem = (Button) view.findViewById( R.id.trigger_postmortem );
        mLongTimeTesting = (Button) view.findViewById( R.id.long_time_testing );
        CheckBox stepsActiveCheckbox = (CheckBox) view.findViewById( R.id.steps_active_checkbox );
        mUpdateInfo = (TextView) view.findViewById( R.id.updateinfo );
        mVersion = (TextView) view.findViewById( R.id.version );
        mCognitoId = (TextView) view.findViewById( R.id.cognito_id );
        mCategory = (TextView) view.findViewById( R.id.category_id );
        CheckBox realAvailability = (CheckBox) view.findViewById( R.id.availability_checkbox );

        // Each listener only forwards to the presenter. The work, and any feedback through the
        // view methods, happens there.
        mDfuCloudButton.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View view ) {
                mPresenter.onDfuCloudButtonClicked();
            }
        } );

        mDebugBtConnectionButton.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.onDebugBtConnectionClicked();
            }
        } );

        mDfuFileButton.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View view ) {
                mPresenter.onDfuFileButtonClicked();
            }
        } );

        deviceInfo.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                mPresenter.onDeviceInfoClicked();
            }
        } );

        deviceLogs.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                mPresenter.onDeviceLogsClicked();
            }
        } );

        remoteConfig.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                mPresenter.onRemoteConfigClicked();
            }
        } );

        triggerHardFault.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                mPresenter.onTriggerHardFaultClicked();
            }
        } );

        triggerAppError.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                mPresenter.onTriggerAppErrorClicked();
            }
        } );

        mTriggerPostMortem.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                mPresenter.onTriggerPostMortemClicked();
            }
        } );

        view.findViewById( R.id.battery_warning_button ).setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.onBatteryLowButtonClicked();
            }
        } );

        view.findViewById( R.id.battery_critical_button ).setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.onBatteryCriticalButtonClicked();
            }
        } );

        view.findViewById( R.id.battery_normal_button ).setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.onBatteryNormalButtonClicked();
            }
        } );

        // These lookups use the same ids as mDebugDisconnectButton, mDebugRssiButton and
        // mDebugBTButton, so the listeners land on those same widgets.
        view.findViewById( R.id.debug_disconnect_button ).setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.onDebugDisconnectClicked();
            }
        } );

        view.findViewById( R.id.debug_rssi_button ).setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.onDebugRssiClicked();
            }
        } );

        view.findViewById( R.id.debug_bt_button ).setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.onDebugBTClicked();
            }
        } );

        final Button debugLogoutButton = (Button) view.findViewById( R.id.debug_logout_button );

        // Sign-in state is checked once, when the view is built. When the user is signed out, the
        // button gets no listener and is only dimmed.
        if ( ProviderFactory.createSigninProvider().isSignedIn() ) {

            debugLogoutButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.onDebugLogoutClicked();
                    inactivateClickableView(debugLogoutButton);
                }
            });

        } else {
            inactivateClickableView( debugLogoutButton );
        }

        final Button debugTestingButton = (Button) view.findViewById( R.id.debug_testing );
        debugTestingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View view ) {
                // Navigates straight to the testing screen through the main controller, with no
                // presenter involvement.
                getMainController().gotoNextFragment( DebugTestingFragment.newInstance() );
            }
        });

        mLongTimeTesting.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.onLongTimeTestingClicked();
            }
        });

        ArrayAdapter<String> APPLICATION_ADAPTER = new ArrayAdapter<>( view.getContext(), android.R.layout.simple_spinner_item, new String[]{"Secondo", "Garbo"} );
        APPLICATION_ADAPTER.setDropDownViewResource( android.R.layout.simple_spinner_dropdown_item );

        // The initial state is set before the listener is attached. Setting it therefore does not
        // echo the stored value back through setAvailability.
        realAvailability.setChecked( ProviderFactory.getSettingProvider().getAvailability() );
        realAvailability.setOnCheckedChangeListener( new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged( CompoundButton compoundButton, boolean available ) {
                ProviderFactory.getSettingProvider().setAvailability( available );
            }
        } );

        // The listener is attached after the initial setChecked for the same reason, so showing
        // the current value does not call the presenter's stepsActive.
        stepsActiveCheckbox.setChecked( ProviderFactory.getWatch().getStepsActive() );
        stepsActiveCheckbox.setOnCheckedChangeListener( new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged( CompoundButton compoundButton, boolean isChecked ) {
                mPresenter.stepsActive( isChecked );
            }
        });

        return view;
    }

    /**
     * Clears the activated state and halves the alpha. The view stays enabled and keeps any click
     * listener it already has.
     */
    private void inactivateClickableView( View v ) {
        v.setActivated( false );
        v.setAlpha( 0.5f );
    }

    @Override
    protected boolean accessEvenIfDisconnected() {
        return true;
    }

    @Override
    public String getName() {
        return "DebugSettings";
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each forwarded lifecycle call runs after the matching super call, in onStart, onResume
        // and onPause alike.
        mPresenter.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mPresenter.onPause();
    }

    @Override
    public void setConnected( final boolean connected, boolean dfuIsPossible ) {

        // Connection takes priority over DFU: connected=true shows green whatever dfuIsPossible
        // is. Connected=false with dfuIsPossible=true shows yellow. Both false show red.
        if ( !connected && !dfuIsPossible ) {
            mConnectedText.setBackgroundColor( Color.RED );
            mConnectedText.setText( "Disconnected..." );
        } else if ( connected ) {
            mConnectedText.setBackgroundColor( Color.GREEN );
            mConnectedText.setText( "Connected!" );
        } else if ( dfuIsPossible ) {
            mConnectedText.setBackgroundColor( Color.YELLOW );
            mConnectedText.setText( "Device Firmware Upgrade needed" );
        }
    }

    @Override
    public void showUpdateInfo( String info ) {
        // A null info string shows "unknown" rather than the text "null".
        if ( info == null ) {
            mUpdateInfo.setText( "Update status: unknown" );
        } else {
            mUpdateInfo.setText( "Update status: " + info );
        }
    }

    @Override
    public void goToDeviceInfoScreen() {
        // Each navigation method builds the target screen from the current context and pushes it
        // through the main controller.
        getMainController().gotoNextFragment( DeviceInfoFragment.create( getContext() ) );
    }

    @Override
    public void goToDeviceLogsScreen() {
        getMainController().gotoNextFragment( DeviceLogsFragment.create( getContext() ) );
    }

    @Override
    public void goToRemoteConfigScreen() {
        getMainController().gotoNextFragment( RemoteConfigFragment.create( getContext() ) );
    }

    @Override
    public void goToDeviceBluetoothScreen() {
        getMainController().gotoNextFragment( DeviceBluetoothFragment.create( getContext() ) );
    }

    @Override
    public void setReadPostMortemEnabled(boolean enable) {
        mTriggerPostMortem.setEnabled( enable );
        // The button is disabled while a read runs, and its label shows that the read is in
        // progress. Re-enabling it restores the original label.
        if ( enable ) {
            mTriggerPostMortem.setText( "Read device post mortem" );
        } else {
            mTriggerPostMortem.setText( "Reading post mortem..." );
        }
    }

    @Override
    public void setLongTimeTestingText( String text ) {
        mLongTimeTesting.setText( text );
    }

    @Override
    public void setDfuButtonsEnabled( boolean enabled ) {
        mDfuCloudButton.setEnabled(enabled);
        mDfuFileButton.setEnabled(enabled);
    }

    @Override
    public void requestReadExternalStoragePermission( int requestCode ) {
        // The presenter supplies the request code, and the result comes back unchanged through
        // onRequestPermissionsResult, which hands it back to the presenter.
        requestPermissions(new String[] {Manifest.permission.READ_EXTERNAL_STORAGE}, requestCode );
    }

    @Override
    public void showFirmwarePicker( int requestCode ) {
        // ACTION_GET_CONTENT with the application/zip type and CATEGORY_OPENABLE limits the picker
        // to zip files that can be opened as a stream. The chosen file arrives in onActivityResult
        // under the same request code.
        Intent intent = new Intent( Intent.ACTION_GET_CONTENT );
        intent.setType( "application/zip" );
        intent.addCategory( Intent.CATEGORY_OPENABLE );
        startActivityForResult( intent, requestCode );
    }

    @Override
    public void showMessage( String error ) {
        // Snackbar needs a view in the hierarchy to find its parent, and the top container
        // provides it.
        Snackbar.make( mTopContainer, error, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void setRssiButtonText( String text ) {
        mDebugRssiButton.setText( text );
    }

    @Override
    public void setBTButtonText( String text ) {
        mDebugBTButton.setText( text );
    }

    @Override
    public void setVersions( String appVersion, String firmwareVersion ) {
        // With appVersion "1.2" and a null firmwareVersion, the text reads: version label, "1.2",
        // firmware label, then "-".
        String versionText = getString( R.string.settings_version ) + " " + appVersion + " "
                + getString( R.string.settings_firmware ) + " "
                + ( firmwareVersion == null ? "-" : firmwareVersion );
        mVersion.setText( versionText );
    }

    @Override
    public void setCognitoId( String id ) {
        // A null id is shown as "-". setCategory applies the same fallback.
        String cognitoText = getString( R.string.cognito_id ) + ": " + ( id == null ? "-" : id );
        mCognitoId.setText( cognitoText );
    }

    @Override
    public void setCategory( String category ) {
        String categoryText = getString( R.string.category_id ) + ": " + ( category == null ? "-" : category );
        mCategory.setText( categoryText );
    }

    @Override
    public void setDebugDisconnectStatus( String status ) {
        mDebugDisconnectButton.setText( status );
    }

    @Override
    public void onActivityResult( int requestCode, int resultCode, Intent data ) {
        // Request codes from both showFirmwarePicker and requestReadExternalStoragePermission come
        // back through these two overrides, so the presenter can match each result to the request
        // it made.
        mPresenter.onActivityResult( requestCode, resultCode, data );
    }

    @Override
    public void onRequestPermissionsResult( int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults ) {
        mPresenter.onRequestPermissionsResult( requestCode, permissions, grantResults );
    }

    public static DebugSettingsFragment newInstance() {
        return new DebugSettingsFragment();
    }
}
