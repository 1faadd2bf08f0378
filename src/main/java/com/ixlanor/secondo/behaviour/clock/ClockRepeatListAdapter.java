/*
 * Feeds a list of Clock entries to a ListView, one row per day. Row n is labelled with the week
 * prefix and the nth day name from Monday to Sunday, and it shows the check mark when that entry
 * is selected. The adapter keeps the caller's list object rather than a copy, so changes
 * ClockRepeatFragment makes to the entries appear on the next getView.
 */
package com.ixlanor.secondo.behaviour.clock;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlanor.secondo.R;

import java.util.ArrayList;

public class ClockRepeatListAdapter extends BaseAdapter {
    ArrayList<Clock> mList = new ArrayList<Clock>();
    /**
     * Day names indexed like the list, 0 for Monday to 6 for Sunday, so the list given to the
     * adapter is expected to hold at most seven entries.
     */
    ArrayList<String> sList = new ArrayList<String>();
    private Context context;

    public ClockRepeatListAdapter(final Context context, final ArrayList<Clock> repeatList) {
        this.context = context;
        this.mList = repeatList;
        sList.add(context.getResources().getString(R.string.clock_alarm_monday));
        sList.add(context.getResources().getString(R.string.clock_alarm_tuesday));
        sList.add(context.getResources().getString(R.string.clock_alarm_wednesday));
        sList.add(context.getResources().getString(R.string.clock_alarm_thursday));
        sList.add(context.getResources().getString(R.string.clock_alarm_friday));
        sList.add(context.getResources().getString(R.string.clock_alarm_saturday));
        sList.add(context.getResources().getString(R.string.clock_alarm_sunday));

    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(final int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(final int positin) {
        return positin;
    }

    @Override
    public View getView(final int positin, final View v, final ViewGroup parent) {
        View view;
        ViewHolder viewHolder;
        // A new row is inflated and given its background and ViewHolder only when no recycled view
        // is passed in; otherwise the holder is read back from the tag.
        if (v == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_clock_layout, parent, false);
            view.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.dm_common_setting_item_selector));
            viewHolder.mClockRepeatWeek = view.findViewById(R.id.clock_repeat_week);
            viewHolder.mClockSelectedImg = view.findViewById(R.id.selected_img);
            view.setTag(viewHolder);
        } else {
            view = v;
            viewHolder = (ViewHolder) v.getTag();
        }

        Clock item = mList.get(positin);
        // Label and check mark are set on every call because a recycled row may still show another
        // day's text and state.
        viewHolder.mClockRepeatWeek.setText(context.getResources().getString(R.string.clock_alarm_week) + sList.get(positin));
        if (item.isSelect()) {
            viewHolder.mClockSelectedImg.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mClockSelectedImg.setVisibility(View.GONE);
        }
        return view;
    }

    static class ViewHolder {
        TextView mClockRepeatWeek;
        ImageView mClockSelectedImg;
    }

}
