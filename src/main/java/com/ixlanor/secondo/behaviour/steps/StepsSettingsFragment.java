/*
 * Screen where the user picks a daily step goal from 2000 to 25000 in steps of 1000. onCreateView
 * reads the saved goal from the "health_band" preferences, clamps it, and shows it on both the
 * picker and a text label. Each picker change updates the mCustomerTargetSteps field and the
 * label. onPause then calls setStepGoal, which saves the goal and sends it to the watch only when
 * it differs from the last saved value, held in mPreferencesValue.
 */
package com.ixlanor.secondo.behaviour.steps;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixlanor.secondo.R;
import com.ixlanor.secondo.provider.ProviderFactory;
import com.ixlanor.secondo.screens.BaseFragment;
import com.ixlanor.secondo.screens.notification.NotificationConfig;
import com.tencent.tws.assistant.widget.NumberPicker;
import com.tencent.tws.sharelib.util.HostProxy;
import com.tencent.tws.util.SharedPreferencesUtils;

import qrom.component.log.QRomLog;

public class StepsSettingsFragment extends BaseFragment {
    protected static final String TAG = "StepsSettingsFragment";

    @Override
    public String getName() {
        return "StepsSettings";
    }

    /**
     * Goal in steps, kept in the range 2000 to 25000; this is the value onPause saves.
     */
    private int mCustomerTargetSteps = 10000;
    private boolean isIDLE_Sate = true;
    /**
     * Starts with a space so it can be appended directly after the number, for example "12000"
     * plus the unit.
     */
    private String mUnit;
    /**
     * Last goal read from or written to preferences; setStepGoal compares against it to skip
     * unchanged saves.
     */
    private int mPreferencesValue;

    @Nullable
    @Override
    public View onCreateView( LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState ) {
        View view = inflater.inflate( R.layout.fragment_steps_settings, container, false );
        final TextView dailyStepsNumberDesTv = (TextView) view.findViewById( R.id.daily_steps_number );
        final NumberPicker mNumberPicker = (NumberPicker) view.findViewById( R.id.id_numberpicker );
        mUnit = " " + getResources().getString( R.string.unit_step ).toLowerCase();

        setupActionBar( view );

        NotificationConfig.saveStepsConfig( NotificationConfig.ALERT_0 );

        // Picker values are thousands of steps
        mNumberPicker.setMinValue( 2 );
        mNumberPicker.setMaxValue( 25 );
        mNumberPicker.setWrapSelectorWheel( false );

        // Falls back to 10000 when no goal has been stored.
        mPreferencesValue = SharedPreferencesUtils.getInt( HostProxy.getApplication(), "health_band", "target_steps", 10000 );
        // Clamps to the picker's range: a stored 30000 becomes 25000 and 500 becomes 2000. Because
        // the clamped value then differs from mPreferencesValue, onPause writes it back even if
        // the user never moves the picker.
        mCustomerTargetSteps = Math.min(Math.max( mPreferencesValue, 2000 ), 25000);
        QRomLog.i( TAG , "onCreateView mPreferencesValue="+ mPreferencesValue + " mCustomerTargetSteps=" + mCustomerTargetSteps );
        // Integer division drops the remainder, so a stored 12500 shows as 12 (12000), while
        // mCustomerTargetSteps stays 12500 until the picker moves.
        mNumberPicker.setValue( mCustomerTargetSteps / 1000 );
        dailyStepsNumberDesTv.setText( String.valueOf( mCustomerTargetSteps ) + mUnit );

        mNumberPicker.setOnValueChangedListener( new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange( NumberPicker picker, int oldVal, int newVal ) {
                // Picker units are thousands, so a value of 7 becomes 7000 steps.
                mCustomerTargetSteps = newVal * 1000;
                dailyStepsNumberDesTv.setText( String.valueOf( mCustomerTargetSteps ) + mUnit );
                Log.i( TAG , "onValueChange isIDLE_Sate:" + isIDLE_Sate + " oldVal=" + oldVal + " newVal=" + newVal );
            }
        } );

        // Shows each raw picker value as full steps, for example 25 as "25000", so the wheel
        // matches the label.
        NumberPicker.Formatter formatter = new NumberPicker.Formatter() {
            @Override
            public String format( int value ) {
                QRomLog.i("devuser", "value = " + value);
                int temp = value * 1000;
                return Integer.toString( temp );
            }
        };

        mNumberPicker.setFormatter( formatter );
        return view;
    }

    private void setupActionBar(View view) {
        view.findViewById(R.id.actionbar_left_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        TextView title = (TextView) view.findViewById(R.id.actionbar_title);
        title.setText(R.string.setting_item_step_aim);
    }

    @SuppressLint( "ResourceAsColor" )
    @Override
    public void onViewCreated( View view, @Nullable Bundle savedInstanceState ) {
        super.onViewCreated( view, savedInstanceState );
        setToolbarTextAndActionColor( R.color.black );
    }

    @Override
    protected Drawable getToolbarBackDrawable() {
        return ContextCompat.getDrawable( getContext(), R.drawable.all_head_back_selector );
    }

    @Override
    public String getFeaturePathName() {
        return getResources().getString( R.string.daily_target_steps_title );
    }

    public static StepsSettingsFragment newInstance() {
        return new StepsSettingsFragment();
    }

    @Override
    public void onPause() {
        // Saves before super.onPause so that leaving the screen stores the chosen goal.
        setStepGoal();
        super.onPause();
    }

    private void setStepGoal() {
        // Saves only on a change. Updating mPreferencesValue right after means a second pause with
        // the same goal writes nothing.
        if ( mCustomerTargetSteps != mPreferencesValue ) {
            QRomLog.i( TAG , "setStepGoal() mCustomerTargetSteps=" + mCustomerTargetSteps );
            mPreferencesValue = mCustomerTargetSteps;
            Log.i( TAG , "call saveTargetStepsIntoSharedPreferences() 保存数据 mPreferencesValue:" + mPreferencesValue);
            SharedPreferencesUtils.putIntWithApply( HostProxy.getApplication(), "health_band", "target_steps", mPreferencesValue );

            // Pushes the goal to the watch after the local preference has been stored.
            ProviderFactory.getWatch().setStepGoal( mCustomerTargetSteps );
        }
    }
}
