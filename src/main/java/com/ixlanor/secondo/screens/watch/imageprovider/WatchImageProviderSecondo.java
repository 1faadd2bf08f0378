/*
 * Supplies Secondo drawable and layout resource ids as the WatchImageProvider subclass that the
 * provider factory returns for device type 2. Lookups branch on behaviour type and slot number.
 * Slot 2 selects the comp and details drawables, slot 3 the main-face drawables, and slot 0 the
 * generic or double-trigger drawables. Slots 4 and 5 appear only for triggers and FindPhone.
 * Unsupported combinations throw instead of falling back, except in the FindPhone branch.
 */
package com.ixlanor.secondo.screens.watch.imageprovider;

import com.ixlanor.secondo.R;
import com.ixlanor.secondo.behaviour.date.Date;
import com.ixlanor.secondo.behaviour.findphone.FindPhone;
import com.ixlanor.secondo.behaviour.steps.Steps;
import com.ixlanor.secondo.behaviour.time.Time;
import com.ixlanor.secondo.behaviour.timer.Timer;

class WatchImageProviderSecondo extends WatchImageProvider {

    @Override
    public int getWatchTriggerImageResource(int slot){
        int imageResource;

        // These local names cover the slot numbers, but the other methods here and the Garbo
        // provider use the same numbers as bare literals, so renumbering a slot means changing all
        // of them.
        final int BOTTOM_TRIGGER = 5;
        final int TOP_TRIGGER = 4;
        final int CROWN_TRIGGER = 3;
        final int DOUBLE_TRIGGER = 0;
        final int COMPLICATION = 2;

        if (slot == BOTTOM_TRIGGER) {
            imageResource = R.drawable.secondo_bottom_trigger;
        } else if (slot == TOP_TRIGGER) {
            imageResource = R.drawable.secondo_top_trigger;
        } else if (slot == CROWN_TRIGGER) {
            imageResource = R.drawable.secondo_crown;
        } else if (slot == COMPLICATION) {
            imageResource = R.drawable.complication;
        } else if (slot == DOUBLE_TRIGGER) {
            imageResource = R.drawable.secondo_double_trigger;
        } else {
            throw new IllegalArgumentException("Unsupported slot: " + slot);
        }

        return imageResource;
    }

    @Override
    public int getWatchComplicationImageResource(String behaviourType, int slot) {

        int imageResource;

        // A null behaviourType throws NullPointerException from equals. Steps, Date, Time and
        // Timer each accept only slots 2, 3 and 0; for example, Steps in slot 4 throws
        // IllegalArgumentException.
        if (behaviourType.equals(Steps.TYPE)) {
            if (slot == 2) {
                imageResource = R.drawable.secondo_comp_0_100;
            } else if (slot == 3) {
                imageResource = R.drawable.secondo_0_100;
            } else if (slot == 0) {
                imageResource = R.drawable.generic_complication_0_100;
            } else {
                throw new IllegalArgumentException("Unsupported behaviour and slot combination. Behaviour: "+ behaviourType + "Slot: " + slot);
            }
        } else if (behaviourType.equals(Date.TYPE)) {
            if (slot == 2) {
                imageResource = R.drawable.secondo_comp_date;
            } else if (slot == 3) {
                imageResource = R.drawable.secondo_date;
            } else if (slot == 0) {
                imageResource = R.drawable.generic_complication_date;
            } else {
                throw new IllegalArgumentException("Unsupported behaviour and slot combination. Behaviour: "+ behaviourType + "Slot: " + slot);
            }
        } else if (behaviourType.equals(Time.TYPE)) {
            if (slot == 2) {
                imageResource = R.drawable.secondo_comp_empty;
            } else if (slot == 3) {
                imageResource = R.drawable.secondo_tz;
            } else if (slot == 0) {
                imageResource = R.drawable.generic_complication_tz;
            } else {
                throw new IllegalArgumentException("Unsupported behaviour and slot combination. Behaviour: "+ behaviourType + "Slot: " + slot);
            }
        } else if (behaviourType.equals(Timer.TYPE)) {
            if (slot == 2) {
                imageResource = R.drawable.secondo_comp_0_59;
            } else if (slot == 3) {
                imageResource = R.drawable.secondo_0_60;
            } else if (slot == 0) {
                imageResource = R.drawable.generic_complication_0_60;
            } else {
                throw new IllegalArgumentException("Unsupported behaviour and slot combination. Behaviour: "+ behaviourType + "Slot: " + slot);
            }
        } else if (behaviourType.equals(FindPhone.TYPE)) {
            if (slot == 0) {
                imageResource = R.drawable.secondo_double_trigger;
            } else if (slot == 4) {
                imageResource = R.drawable.secondo_top_trigger;
            } else {
                imageResource = R.drawable.secondo_bottom_trigger;
            }
        } else {
            throw new IllegalArgumentException("Unsupported behaviour: " + behaviourType);
        }

        return imageResource;
    }

    @Override
    public int getWatchDynamicImageHourHandResource(int slot) {
        // Starts from the main hour hand, which serves slots 3 and 0. Slot 2 swaps in the details
        // image, and any other slot, such as 1, throws RuntimeException rather than
        // IllegalArgumentException.
        int imageResource = R.drawable.secondo_main_hour_hand;
        if (slot == 2) {
            imageResource = R.drawable.secondo_hour_hand_details;
        } else if (slot != 3 && slot != 0) {
            throw new RuntimeException("Unsupported slot: " + slot);
        }
        return imageResource;
    }

    @Override
    public int getWatchDynamicImageMinuteHandResource(int slot) {
        // Follows the same slot rules as the hour-hand lookup: slots 0 and 3 give the main minute
        // hand, slot 2 the details image, and any other slot throws.
        int imageResource = R.drawable.secondo_main_minute_hand;
        if (slot == 2) {
            imageResource = R.drawable.secondo_minute_hand_details;
        } else if (slot != 3 && slot != 0) {
            throw new RuntimeException("Unsupported slot: " + slot);
        }
        return imageResource;
    }

    /**
     * Both layout lookups take no slot and return fixed Secondo layout ids.
     */
    @Override
    public int getPushersDragAndDropTargetLayout() {
        return R.layout.pushers_draganddrop_target_layout_secondo;
    }

    @Override
    public int getComplicationsDragAndDropTargetLayout() {
        return R.layout.complications_draganddrop_target_layout_secondo;
    }

}
