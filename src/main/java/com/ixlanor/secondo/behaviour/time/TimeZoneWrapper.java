/*
 * Adapts a TimeZone, with a city and country label, into a picker option. The display text is
 * built from the city and country, and the sub text is a "GMT±hh:mm" offset string. Equality and
 * hashing depend only on the zone ID, so two wrappers for the same zone with different labels
 * count as equal.
 */
package com.ixlanor.secondo.behaviour.time;

import com.ixlanor.secondo.screens.detailspicker.PickerOption;

import java.util.Calendar;
import java.util.TimeZone;

public class TimeZoneWrapper implements PickerOption {

    private final TimeZone mTimeZone;
    private final String mCity;
    private final String mCountry;
    private final String mSubText;

    private static final int HOURS_1 = 60 * 60 * 1000;

    public TimeZoneWrapper(final TimeZone timeZone, final String city, final String country) {
        mTimeZone = timeZone;
        mCity = city;
        mCountry = country;
        // The offset string is computed once, at construction, so it reflects the zone's offset at
        // that moment rather than when it is shown.
        mSubText = subText();
    }

    public TimeZone getTimeZone() {
        return mTimeZone;
    }

    public String getCity() {
        return mCity;
    }

    public String getCountry() {
        return mCountry;
    }

    public String getId() {
        return mTimeZone.getID();
    }

    @Override
    public String toString() {
        final String id = mTimeZone.getID();
        final String[] split = id.split("/");
        // Takes the part of the ID after the first slash, so "Europe/Isle_of_Man" becomes "Isle of
        // Man". This needs an ID that contains a slash.
        final String city = split[1];
        return city.replace("_", " ");
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final TimeZoneWrapper that = (TimeZoneWrapper) o;
        // City and country are ignored here, which keeps equals consistent with hashCode.
        return mTimeZone.getID().equals(that.mTimeZone.getID());
    }

    @Override
    public int hashCode() {
        return mTimeZone.getID().hashCode();
    }


    @Override
    public String getDisplayText() {
        return getCity() + "(" + getCountry() + ")";
    }

    @Override
    public String getSubText() {
        return mSubText;
    }

    // Formats the current offset of the time zone as "GMT+hh:mm".
    private String subText() {
        final long date = Calendar.getInstance().getTimeInMillis();
        final int offset = mTimeZone.getOffset(date);
        final int unsign_offset = Math.abs(offset);
        final StringBuilder name = new StringBuilder();
        name.append("GMT");
        if (offset < 0) {
            name.append('-');
        } else {
            name.append('+');
        }

        final int hr = unsign_offset / HOURS_1;
        if (hr < 10) {
            name.append('0');
        }
        name.append(hr);
        name.append(':');
        // The hours are subtracted from the total minutes. For example, -19,800,000 ms gives hr 5
        // and minutes 330 - 300 = 30, producing "GMT-05:30".
        int min = unsign_offset / (60 * 1000);
        min -= hr * 60;
        if (min < 10) {
            name.append('0');
        }
        name.append(min);

        return name.toString();
    }


}
