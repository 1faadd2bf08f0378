/*
 * newInstance hands the slot and Date.TYPE to the parent class's withArguments and adds nothing
 * more of its own.
 */
package com.ixlanor.secondo.behaviour.date;

import com.ixlanor.secondo.screens.details.BaseDetailsFragment;
import com.ixlanor.secondo.screens.details.DescriptionDetailsFragment;

/**
 * Details of Date on the complication: what it shows, and where on the watch.
 */
public class DateFragment extends DescriptionDetailsFragment {

    public static BaseDetailsFragment newInstance(int slot) {
        return withArguments(new DateFragment(), slot, Date.TYPE);
    }
}
