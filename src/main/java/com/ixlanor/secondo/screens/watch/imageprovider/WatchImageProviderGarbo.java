/*
 * Supplies Garbo drawable and layout resource ids as the WatchImageProvider subclass that the
 * provider factory returns for device type 3. The trigger and complication lookups branch on slot
 * and behaviour type and throw IllegalArgumentException for unsupported input. The hand and layout
 * lookups return fixed ids.
 */
package com.ixlanor.secondo.screens.watch.imageprovider;

import com.ixlanor.secondo.R;
import com.ixlanor.secondo.behaviour.date.Date;
import com.ixlanor.secondo.behaviour.steps.Steps;
import com.ixlanor.secondo.behaviour.time.Time;
import com.ixlanor.secondo.behaviour.timer.Timer;

class WatchImageProviderGarbo extends WatchImageProvider {

    @Override
    public int getWatchTriggerImageResource(int slot) {

        int imageResource;
        // Accepts only slots 5, 4, 3 and 0. Slot 2, which the Secondo provider maps to a
        // complication image, throws here.
        if (slot == 5) {
            imageResource = R.drawable.garbo_bottom_trigger;
        } else if (slot == 4) {
            imageResource = R.drawable.garbo_top_trigger;
        } else if (slot == 3) {
            imageResource = R.drawable.garbo_crown;
        } else if (slot == 0) {
            imageResource = R.drawable.garbo_double_trigger;
        } else {
            throw new IllegalArgumentException("Unsupported slot: " + slot);
        }

        return imageResource;
    }

    @Override
    public int getWatchComplicationImageResource(String behaviourType, int slot) {
        int imageResource;

        // Calling equals on behaviourType means a null type throws NullPointerException before any
        // branch runs. For Steps, Date and Time, slot 3 selects the Garbo face image, and every
        // other slot, even an unsupported number, falls back to a generic or unknown image.
        if (behaviourType.equals(Steps.TYPE)) {
            if (slot == 3) {
                imageResource = R.drawable.garbo_watch_0_100;
            } else {
                imageResource = R.drawable.generic_complication_0_100;
            }
        } else if (behaviourType.equals(Date.TYPE)) {
            if (slot == 3) {
                imageResource = R.drawable.garbo_watch_date;
            } else {
                imageResource = R.drawable.generic_complication_date;
            }
        } else if (behaviourType.equals(Time.TYPE)) {
            if (slot == 3) {
                imageResource = R.drawable.garbo_watch_empty;
            } else {
                imageResource = R.drawable.garbo_watch_unknown;
            }
        } else if (behaviourType.equals(Timer.TYPE)) {
            // Timer ignores the slot and always yields the same image.
            imageResource = R.drawable.garbo_watch_0_55;
        } else {
            throw new IllegalArgumentException("Unsupported behaviour: " + behaviourType);
        }

        return imageResource;
    }

    /**
     * The slot is ignored, so every slot gets the same hour-hand detail image; the Secondo
     * provider instead throws for slots other than 0, 2 and 3.
     */
    @Override
    public int getWatchDynamicImageHourHandResource(int slot) {
        return R.drawable.garbo_hour_hand_details;
    }

    @Override
    public int getWatchDynamicImageMinuteHandResource(int slot) {
        return R.drawable.garbo_minute_hand_details;
    }

    @Override
    public int getPushersDragAndDropTargetLayout() {
        return R.layout.pushers_draganddrop_target_layout_garbo;
    }

    @Override
    public int getComplicationsDragAndDropTargetLayout() {
        return R.layout.complications_draganddrop_target_layout_garbo;
    }

}
