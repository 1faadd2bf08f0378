/*
 * Lets the user choose the zone for a Time behaviour. onCreateView shows the current zone ID above
 * a list of city zones. A tap sets the zone on the behaviour, updates the label and saves the
 * behaviour through the watch provider.
 */
package com.ixlanor.secondo.behaviour.time;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixlanor.secondo.R;
import com.ixlanor.secondo.provider.ProviderFactory;
import com.ixlanor.secondo.screens.details.BaseDetailsFragment;
import com.ixlanor.watch.WatchProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Details of Time: the second time zone it shows, picked from the world's cities. The pick is
 * saved, and a Time already on the slot is placed again so the watch gets the new zone.
 */
public class TimeFragment extends BaseDetailsFragment {

    public static BaseDetailsFragment newInstance(final int slot) {
        return withArguments(new TimeFragment(), slot, Time.TYPE);
    }

    /** Every zone named Region/City once, as its city. */
    static List<TimeZoneWrapper> cities() {
        List<TimeZoneWrapper> cities = new ArrayList<>();
        for (String id : TimeZone.getAvailableIDs()) {
            String[] parts = id.split("/");
            // Only IDs with exactly two parts are kept, skipping Etc and SystemV. America/New_York
            // becomes "New York" in region "America", while three-part IDs such as
            // America/Argentina/Buenos_Aires and one-part IDs such as UTC are left out. The order
            // follows getAvailableIDs.
            if (parts.length == 2 && !id.startsWith("Etc/") && !id.startsWith("SystemV/")) {
                cities.add(new TimeZoneWrapper(TimeZone.getTimeZone(id), parts[1].replace('_', ' '), parts[0]));
            }
        }
        return cities;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_details_time, container, false);
        // The cast assumes the fragment's behaviour is a Time, which matches the type newInstance
        // passes.
        final Time time = (Time) getBehaviour();
        final TextView current = (TextView) view.findViewById(R.id.time_zone_current);
        current.setText(time.getTimezone().getID());
        final List<TimeZoneWrapper> cities = cities();
        ListView list = (ListView) view.findViewById(R.id.time_zone_list);
        // simple_list_item_1 shows each wrapper's toString() as the row text.
        list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, cities));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
                // position indexes the same list the adapter shows, so each row maps to its own
                // zone.
                time.setTimezone(cities.get(position).getTimeZone());
                current.setText(time.getTimezone().getID());
                WatchProvider watch = ProviderFactory.getWatch();
                watch.saveBehaviour(time);
                // The slot is set again only when it currently holds a Time, so picking a zone
                // never puts a Time on a slot that holds another behaviour.
                if (Time.TYPE.equals(watch.getBehaviourTypeForSlot(mSlot))) {
                    watch.setBehaviourForSlot(mSlot, watch.getBehaviourCloneForSlot(mSlot));
                }
            }
        });
        return view;
    }

    @Override
    public String getName() {
        // Locale.US keeps the slot digits in ASCII whatever the phone's locale is.
        return String.format(Locale.US, "Time (%d)", mSlot);
    }
}
