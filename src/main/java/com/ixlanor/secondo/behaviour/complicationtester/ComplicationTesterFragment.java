/*
 * Shows a spinner of complication modes 0 to 49 for the ComplicationTester behaviour and writes
 * the chosen one back to it. The spinner position is used directly as the mode number, so the list
 * order is what ties labels to modes. On each selection the behaviour is updated, saved through
 * the watch provider, and slot 2 is given a fresh clone of its behaviour. newInstance packs the
 * slot and behaviour type into the fragment arguments.
 */
package com.ixlanor.secondo.behaviour.complicationtester;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.ixlanor.secondo.R;
import com.ixlanor.secondo.provider.ProviderFactory;
import com.ixlanor.secondo.screens.details.BaseDetailsFragment;
import com.ixlanor.watch.WatchProvider;

public class ComplicationTesterFragment extends BaseDetailsFragment {

    /**
     * The array index is the mode number, and each label starts with that index; entries 32 to 49
     * carry only the number. Reordering or removing an entry would make the spinner store a
     * different mode than its label shows.
     */
    private static final String[] COMPLICATIONS = new String[] {
            "0 - DATE",
            "1 - TIMEZONE",
            "2 - ALARM",
            "3 - REMOTE_1",
            "4 - STEPS",
            "5 - TIME",
            "6 - ZERO",
            "7 - BOXMODE",
            "8 - NEWYEAR",
            "9 - NOT_USED",
            "10 - REMOTE_2",
            "11 - ONBOARDING",
            "12 - TIMEZONE_2",
            "13 - WEEKNUM",
            "14 - TIMER",
            "15 - NONE",
            "16 - ALERT_1",
            "17 - ALERT_2",
            "18 - ALERT_3",
            "19 - NOT_USED",
            "20 - ALERT_TIMER",
            "21 - VIBRATOR",
            "22 - CALIBRATE",
            "23 - STOPWATCH",
            "24 - GMT_WATCH",
            "25 - DATE_ALT",
            "26 - WEEKNUM_ALT",
            "27 - DAY_OF_WEEK_S1",
            "28 - DAY_OF_WEEK_M1",
            "29 - MONTH_AND_DAY",
            "30 - COMPASS_N",
            "31 - COMPASS_S",
            "32",
            "33",
            "34",
            "35",
            "36",
            "37",
            "38",
            "39",
            "40",
            "41",
            "42",
            "43",
            "44",
            "45",
            "46",
            "47",
            "48",
            "49" };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_details_complication_tester, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Spinner spinner = (Spinner) view.findViewById(R.id.complication_modes_spinner);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, COMPLICATIONS);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        // Preselects the stored mode by using it as a list position: the default mode 6 selects "6
        // - ZERO".
        spinner.setSelection(getBehaviour().getDeviceComplicationMode());
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The cast assumes getBehaviour returns a ComplicationTester.
                final ComplicationTester complicationTester = (ComplicationTester) getBehaviour();
                // The position becomes the mode: choosing "14 - TIMER", at position 14, stores 14.
                complicationTester.setComplicationMode( position );
                final WatchProvider watchProvider = ProviderFactory.getWatch();
                // Saves the behaviour with its new mode before slot 2 is set again, so the clone
                // fetched on the next line is taken after the save.
                watchProvider.saveBehaviour(complicationTester);
                // Slot 2 is fixed here and does not depend on the slot argument given to
                // newInstance; the slot is set to the clone of its own behaviour returned by the
                // provider.
                watchProvider.setBehaviourForSlot(2, watchProvider.getBehaviourCloneForSlot(2));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Stores the slot and the ComplicationTester type under the argument keys "slot" and "type".
     */
    public static BaseDetailsFragment newInstance(int slot) {
        final ComplicationTesterFragment fragment = new ComplicationTesterFragment();
        final Bundle args = new Bundle();
        args.putInt("slot", slot);
        args.putString("type", ComplicationTester.TYPE);
        fragment.setArguments(args);

        return fragment;
    }
}
