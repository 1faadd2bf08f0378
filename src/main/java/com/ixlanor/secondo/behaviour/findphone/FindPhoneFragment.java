/*
 * Details screen for the find-phone behaviour on one watch slot. newInstance puts the slot and
 * behaviour type into the arguments bundle, and onCreate reads the slot back into mSlot.
 * onViewCreated then uses mSlot to pick the tip text, label colours and watch button image. Slot 0
 * gets a greyed look plus an extra visible tip, slot 4 gets one tip string, and every other slot
 * gets another.
 */
package com.ixlanor.secondo.behaviour.findphone;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlanor.secondo.R;
import com.ixlanor.secondo.provider.ProviderFactory;
import com.ixlanor.secondo.screens.details.BaseDetailsFragment;
import com.ixlanor.watch.WatchDeviceSupport;

public class FindPhoneFragment extends BaseDetailsFragment {

    @Override
    public void onCreate( @Nullable Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        // Relies on the bundle set by newInstance: getArguments() is null for a fragment created
        // without arguments.
        mSlot = getArguments().getInt( "slot" );
    }

    public static BaseDetailsFragment newInstance( final int slot ) {
        BaseDetailsFragment fragment = new FindPhoneFragment();
        Bundle bundle = new Bundle();
        bundle.putInt( "slot", slot );
        // The type is stored next to the slot, but this class reads only the slot back.
        bundle.putString( "type", FindPhone.TYPE );
        fragment.setArguments( bundle );

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView( LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState ) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate( R.layout.fragment_details_findphone, container, false );
    }

    /**
     * These fields are filled by lookups in onViewCreated and stay null before it runs.
     */
    private TextView tip_set;
    private TextView tip_one;
    private TextView tip_two;
    private TextView find_phone_press_once_text;
    private TextView find_phone_play_sound_tv;
    private TextView mSoundType;

    @Override
    public void onViewCreated( final View view, @Nullable final Bundle savedInstanceState ) {
        super.onViewCreated( view, savedInstanceState );

        tip_set = (TextView) view.findViewById( R.id.find_phone_tip_set );
        tip_two = (TextView) view.findViewById( R.id.find_phone_tip_two );
        tip_one = (TextView) view.findViewById( R.id.find_phone_tip_one );
        find_phone_press_once_text = (TextView) view.findViewById( R.id.find_phone_press_once_text );
        find_phone_play_sound_tv = (TextView) view.findViewById( R.id.find_phone_play_sound_tv );

        // The second tip is the same for every slot, so it is set before the slot checks.
        tip_two.setText( getResources().getString( R.string.secondo_garbo_tip_two_text ) );

        // Both branches apply the same settings for each slot, so the result depends only on
        // mSlot.
        if ( WatchDeviceSupport.hasComplication( ProviderFactory.getWatch().getDeviceType() ) ) {
            // Slot 0: both labels take the unset_33 colour, and the extra tip is shown.
            if ( mSlot == 0 ) {
                find_phone_press_once_text.setTextColor( getResources().getColor( R.color.unset_33_textColor ) );
                find_phone_play_sound_tv.setTextColor( getResources().getColor( R.color.unset_33_textColor ) );
                tip_set.setVisibility( View.VISIBLE );
                tip_set.setText( getResources().getString( R.string.secondo_garbo_tip_set_text ) );
                tip_one.setText( getResources().getString( R.string.secondo_garbo_tip_nuset_text ) );
            } else if ( mSlot == 4 ) {
                find_phone_press_once_text.setTextColor( getResources().getColor( R.color.unset_textColor ) );
                find_phone_play_sound_tv.setTextColor( getResources().getColor( R.color.set_textColor ) );
                tip_set.setVisibility( View.GONE );
                tip_one.setText( getResources().getString( R.string.secondo_garbo_tip_top_text ) );
            } else {
                find_phone_press_once_text.setTextColor( getResources().getColor( R.color.unset_textColor ) );
                find_phone_play_sound_tv.setTextColor( getResources().getColor( R.color.set_textColor ) );
                tip_set.setVisibility( View.GONE );
                tip_one.setText( getResources().getString( R.string.secondo_garbo_tip_buttom_text ) );
            }
        } else {
            if ( mSlot == 0 ) {
                find_phone_press_once_text.setTextColor( getResources().getColor( R.color.unset_33_textColor ) );
                find_phone_play_sound_tv.setTextColor( getResources().getColor( R.color.unset_33_textColor ) );
                tip_set.setVisibility( View.VISIBLE );
                tip_set.setText( getResources().getString( R.string.secondo_garbo_tip_set_text ) );
                tip_one.setText( getResources().getString( R.string.secondo_garbo_tip_nuset_text ) );
            } else if ( mSlot == 4 ) {
                find_phone_press_once_text.setTextColor( getResources().getColor( R.color.unset_textColor ) );
                find_phone_play_sound_tv.setTextColor( getResources().getColor( R.color.set_textColor ) );
                tip_set.setVisibility( View.GONE );
                tip_one.setText( getResources().getString( R.string.secondo_garbo_tip_top_text ) );
            } else {
                find_phone_press_once_text.setTextColor( getResources().getColor( R.color.unset_textColor ) );
                find_phone_play_sound_tv.setTextColor( getResources().getColor( R.color.set_textColor ) );
                tip_set.setVisibility( View.GONE );
                tip_one.setText( getResources().getString( R.string.secondo_garbo_tip_buttom_text ) );
            }
        }

        ImageView watchImage = (ImageView) view.findViewById( R.id.watch_button_image );
        // The inherited helper chooses the button image from the slot.
        watchImage.setImageResource( getWatchTriggerImageResource( mSlot ) );
    }
}
