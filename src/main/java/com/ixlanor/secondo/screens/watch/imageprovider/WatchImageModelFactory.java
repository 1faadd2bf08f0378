/*
 * Looks up, by model number, the ordered list of drawable resource ids that are stacked to draw a
 * watch face. A static map, filled once by a double-brace initializer, holds one entry per known
 * model code. Many codes share identical lists: every Garbo code gets the same four garbo_nord
 * layers, the Apex codes get six secondo_apex layers, and the Sekel codes get six
 * secondo_sekel_light layers. The single public lookup returns the stored list for a known code
 * and the Apex black list for anything else. The list handed back is the one held in the map, so
 * callers share it and should treat it as read-only.
 */
package com.ixlanor.secondo.screens.watch.imageprovider;

import android.util.Log;

import com.ixlanor.secondo.R;

import java.util.ArrayList;
import java.util.HashMap;

public class WatchImageModelFactory {

    /**
     * Public, unlike the other model codes below; it is a map key like the rest, so it resolves to
     * the Secondo Sekel layers.
     */
    public static final String SECONDO_SEKEL_SECOND_SKU = "A1000-1690"; /* <- SKU-code */

    /**
     * Public model code that resolves to the same six Secondo Apex layers as the private Apex
     * codes.
     */
    public static final String SECONDO_APEX_SECOND_SKU = "A1000-1698"; /* <- SKU-code */

    /**
     * Public model code that resolves to the same four Garbo layers as every other Garbo code.
     */
    public static final String GARBO_SEKEL_SECOND_SKU = "A1000-1702"; /* <- SKU-code */

    /**
     * Log tag for the debug messages written on every lookup.
     */
    private static final String TAG = "WatchImageModelFactory";

    private static final String SECONDO_SEKEL_SECOND_CU = "A1000-2826";

    private static final String SECONDO_SEKEL_LIGHT = "A1000-1600";
    private static final String SECONDO_SEKEL_DARK = "A1000-1601";

    private static final String SECONDO_APEX_SECOND_CU = "A1000-2827";

    private static final String SECONDO_APEX_BLACK = "A1000-1602";
    private static final String SECONDO_APEX_SS = "A1000-1603";

    private static final String GARBO_SEKEL_SECOND_CU = "A1000-2828";

    private static final String GARBO_SEKEL = "A1000-1609";

    /**
     * Every Garbo code, including the carat variants, is mapped to the same garbo_nord layers, so
     * they all render alike.
     */
    private static final String GARBO_NORD = "A1000-1610";
    private static final String GARBO_CARAT_ROSE = "A1000-1611";
    private static final String GARBO_CARAT_GOLD = "A1000-1612";
    private static final String GARBO_CARAT_BLUE = "A1000-1608";

    /**
     * Maps a model number to the image resources of its layers, in drawing order:
     * background, main hour hand, main minute hand, sub hour hand, sub minute hand (if any), highlight.
     */
    private static final HashMap<String, ArrayList<Integer>> IMAGE_MODEL_DICTIONARY =
            new HashMap<String, ArrayList<Integer>>() {{
                // Garbo lists hold four layers with no sub hands, so the highlight sits at index
                // 3. Secondo lists hold six layers with the highlight at index 5. Code that reads
                // layers by position must check the list size first.
                put(GARBO_CARAT_BLUE, new ArrayList<Integer>() {{
                    add(R.drawable.garbo_nord);
                    add(R.drawable.garbo_nord_hr_hand);
                    add(R.drawable.garbo_nord_min_hand);
                    add(R.drawable.garbo_highlight);
                }});
                put(GARBO_CARAT_GOLD, new ArrayList<Integer>() {{
                    add(R.drawable.garbo_nord);
                    add(R.drawable.garbo_nord_hr_hand);
                    add(R.drawable.garbo_nord_min_hand);
                    add(R.drawable.garbo_highlight);
                }});
                put(GARBO_CARAT_ROSE, new ArrayList<Integer>() {{
                    add(R.drawable.garbo_nord);
                    add(R.drawable.garbo_nord_hr_hand);
                    add(R.drawable.garbo_nord_min_hand);
                    add(R.drawable.garbo_highlight);
                }});
                put(GARBO_NORD, new ArrayList<Integer>() {{
                    add(R.drawable.garbo_nord);
                    add(R.drawable.garbo_nord_hr_hand);
                    add(R.drawable.garbo_nord_min_hand);
                    add(R.drawable.garbo_highlight);
                }});
                put(GARBO_SEKEL, new ArrayList<Integer>() {{
                    add(R.drawable.garbo_nord);
                    add(R.drawable.garbo_nord_hr_hand);
                    add(R.drawable.garbo_nord_min_hand);
                    add(R.drawable.garbo_highlight);
                }});
                put(GARBO_SEKEL_SECOND_CU, new ArrayList<Integer>() {{
                    add(R.drawable.garbo_nord);
                    add(R.drawable.garbo_nord_hr_hand);
                    add(R.drawable.garbo_nord_min_hand);
                    add(R.drawable.garbo_highlight);
                }});
                put(GARBO_SEKEL_SECOND_SKU, new ArrayList<Integer>() {{
                    add(R.drawable.garbo_nord);
                    add(R.drawable.garbo_nord_hr_hand);
                    add(R.drawable.garbo_nord_min_hand);
                    add(R.drawable.garbo_highlight);
                }});
                // Apex black is also the fallback for unknown models in
                // getImageModelFromModelNumber, so this entry must stay in the map.
                put(SECONDO_APEX_BLACK, new ArrayList<Integer>() {{
                    add(R.drawable.secondo_apex);
                    add(R.drawable.secondo_apex_main_hr);
                    add(R.drawable.secondo_apex_main_min);
                    add(R.drawable.secondo_apex_sub_hr_hand);
                    add(R.drawable.secondo_apex_sub_min_hand);
                    add(R.drawable.secondo_highlight);
                }});
                put(SECONDO_APEX_SS, new ArrayList<Integer>() {{
                    add(R.drawable.secondo_apex);
                    add(R.drawable.secondo_apex_main_hr);
                    add(R.drawable.secondo_apex_main_min);
                    add(R.drawable.secondo_apex_sub_hr_hand);
                    add(R.drawable.secondo_apex_sub_min_hand);
                    add(R.drawable.secondo_highlight);
                }});
                put(SECONDO_APEX_SECOND_CU, new ArrayList<Integer>() {{
                    add(R.drawable.secondo_apex);
                    add(R.drawable.secondo_apex_main_hr);
                    add(R.drawable.secondo_apex_main_min);
                    add(R.drawable.secondo_apex_sub_hr_hand);
                    add(R.drawable.secondo_apex_sub_min_hand);
                    add(R.drawable.secondo_highlight);
                }});
                put(SECONDO_APEX_SECOND_SKU, new ArrayList<Integer>() {{
                    add(R.drawable.secondo_apex);
                    add(R.drawable.secondo_apex_main_hr);
                    add(R.drawable.secondo_apex_main_min);
                    add(R.drawable.secondo_apex_sub_hr_hand);
                    add(R.drawable.secondo_apex_sub_min_hand);
                    add(R.drawable.secondo_highlight);
                }});
                // The dark variant is built from the same secondo_sekel_light drawables as
                // SECONDO_SEKEL_LIGHT below, so both codes produce identical layers.
                put(SECONDO_SEKEL_DARK, new ArrayList<Integer>() {{
                    add(R.drawable.secondo_sekel_light);
                    add(R.drawable.secondo_sekel_light_main_hr);
                    add(R.drawable.secondo_sekel_light_main_min);
                    add(R.drawable.secondo_sekel_light_sub_hr);
                    add(R.drawable.secondo_sekel_light_sub_min);
                    add(R.drawable.secondo_highlight);
                }});
                put(SECONDO_SEKEL_LIGHT, new ArrayList<Integer>() {
                    {
                        add(R.drawable.secondo_sekel_light);
                        add(R.drawable.secondo_sekel_light_main_hr);
                        add(R.drawable.secondo_sekel_light_main_min);
                        add(R.drawable.secondo_sekel_light_sub_hr);
                        add(R.drawable.secondo_sekel_light_sub_min);
                        add(R.drawable.secondo_highlight);
                    }});
                put(SECONDO_SEKEL_SECOND_CU, new ArrayList<Integer>() {{
                    add(R.drawable.secondo_sekel_light);
                    add(R.drawable.secondo_sekel_light_main_hr);
                    add(R.drawable.secondo_sekel_light_main_min);
                    add(R.drawable.secondo_sekel_light_sub_hr);
                    add(R.drawable.secondo_sekel_light_sub_min);
                    add(R.drawable.secondo_highlight);
                }});
                put(SECONDO_SEKEL_SECOND_SKU, new ArrayList<Integer>() {{
                    add(R.drawable.secondo_sekel_light);
                    add(R.drawable.secondo_sekel_light_main_hr);
                    add(R.drawable.secondo_sekel_light_main_min);
                    add(R.drawable.secondo_sekel_light_sub_hr);
                    add(R.drawable.secondo_sekel_light_sub_min);
                    add(R.drawable.secondo_highlight);
                }});
            }};

    /**
     *
     * @param model Model number
     * @return the image layers of the model, or those of the Secondo Apex black model if the model is unknown
     */
    public static ArrayList<Integer> getImageModelFromModelNumber(String model) {
        // Logs the raw model string, so a null argument appears as "null" in the message.
        Log.d(TAG, "getImageModelFromModelNumber() called with: model = [" + model + "]");
        ArrayList<Integer> returnObject;
        // A null or unrecognised model fails containsKey, because no key in the map is null; for
        // example, "A1000-9999" takes the else branch.
        if (IMAGE_MODEL_DICTIONARY.containsKey(model)) {
            Log.d(TAG, "getImageModelFromModelNumber: model existed!");
            // HashMap.get returns the stored list itself, not a copy, so a caller that adds or
            // removes layers changes the result of every later lookup for that model.
            returnObject = IMAGE_MODEL_DICTIONARY.get(model);
        } else {
            Log.d(TAG, "getImageModelFromModelNumber: model did not exist, return nothing and use default");
            // The Apex black entry is always present, so the method never returns null; an unknown
            // model silently renders as a Secondo Apex.
            returnObject = IMAGE_MODEL_DICTIONARY.get(SECONDO_APEX_BLACK);
        }
        return returnObject;
    }

}
