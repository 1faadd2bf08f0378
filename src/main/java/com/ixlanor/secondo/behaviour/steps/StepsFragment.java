/*
 * Supplies the Steps details screen: newInstance gives a new fragment the slot and the Steps type
 * as arguments, and everything else comes from DescriptionDetailsFragment.
 */
package com.ixlanor.secondo.behaviour.steps;

import com.ixlanor.secondo.screens.details.BaseDetailsFragment;
import com.ixlanor.secondo.screens.details.DescriptionDetailsFragment;

/**
 * Details of Steps on the complication: what it shows, and where on the watch.
 */
public class StepsFragment extends DescriptionDetailsFragment {

    public static BaseDetailsFragment newInstance(int slot) {
        return withArguments(new StepsFragment(), slot, Steps.TYPE);
    }
}
