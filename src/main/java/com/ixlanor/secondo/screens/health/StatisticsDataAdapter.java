/*
 * Shows a list of StatisticsData entries as cells sized to fill a 3-by-2 grid of the parent view.
 * Each cell shows a value, a unit and a description. A zero value is shown as dashes in both the
 * value and unit fields. Nonzero values get one decimal place or a whole number, depending on the
 * needDecimal flag.
 */
package com.ixlanor.secondo.screens.health;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixlanor.secondo.R;
import com.tencent.tws.util.TypefaceManager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import qrom.component.log.QRomLog;

/**
 * @desc：健康运动详情页面下面item的数据结构适配器
 */
public class StatisticsDataAdapter extends BaseAdapter {

    private static final String TAG = "StatisticsDataAdapter";

    private Context context;
    /**
     * Starts as an empty list so the second constructor can add to it directly.
     */
    private List<StatisticsData> list_info = new ArrayList<StatisticsData>();

    /**
     * Keeps the caller's list itself, so later changes to that list appear here without copying.
     */
    public StatisticsDataAdapter(Context context, List<StatisticsData> list) {

        this.context = context;
        this.list_info = list;
    }

    /**
     * Copies the items into the adapter's own list, so adding to or removing from the caller's
     * list later has no effect here; the items themselves are shared.
     */
    public StatisticsDataAdapter(Context context, List<StatisticsData> list, int curType, int bottomGoalStep) {

        this.context = context;
        if(this.list_info == null){
            this.list_info = new ArrayList<StatisticsData>();
        }
        for (int i = 0; i < list.size(); i++) {
            this.list_info.add(list.get(i));
        }
    }

    @Override
    public int getCount() {
        return list_info.size();
    }

    @Override
    public Object getItem(int position) {
        return list_info.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder iv;
        // Inflates and wires a new cell only when no recycled view is given; a recycled view keeps
        // its holder in its tag.
        if (convertView == null) {
            iv = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.fragment_health_showdata_item, null);
            iv.tv_value = (TextView) convertView.findViewById(R.id.showdata_value);
            iv.tv_value.setTypeface(TypefaceManager.getInstance().getAkrobatSemiBoldType());
            iv.tv_unit = (TextView) convertView.findViewById(R.id.showdata_unit);
            iv.tv_des = (TextView) convertView.findViewById(R.id.showdata_des);
            convertView.setTag(iv);
            convertView.setClickable(false);
            iv.tv_value.setClickable(false);
            iv.tv_unit.setClickable(false);
            iv.tv_des.setClickable(false);
        } else {
            iv = (ViewHolder) convertView.getTag();
        }
        // Rebinds the data every time, because a recycled view still shows the values of its
        // previous position.
        iv.updateReturnEnable(position);
        QRomLog.i(TAG, "position:" + position + " height=" + parent.getHeight() + ",width=" + parent.getWidth());
        // Integer division gives each cell a third of the parent's width and half its height; for
        // example a 900x400 parent gives 300x200 cells, forming three columns and two rows.
        AbsListView.LayoutParams lParams = new AbsListView.LayoutParams(parent.getWidth() / 3, parent.getHeight() / 2);
        convertView.setLayoutParams(lParams);
        return convertView;
    }

    class ViewHolder {
        TextView tv_value;
        TextView tv_unit;
        TextView tv_des;

        /**
         * Pattern "0.0" keeps exactly one decimal place, so 12.34 is shown as "12.3".
         */
        private final DecimalFormat mFormat = new DecimalFormat("0.0");

        protected void updateReturnEnable(int position) {
           StatisticsData item = list_info.get(position);
            // Zero is treated as "no data" and shown as dashes, and the unit is hidden the same
            // way.
            if (item.value != 0) {
                // Without needDecimal the float is cast to int, which drops the fraction, so 12.9
                // is shown as "12".
                tv_value.setText(item.needDecimal ? mFormat.format(item.value) : Integer.toString((int)item.value));
                tv_unit.setText(item.unit);
            } else {
                tv_value.setText("-");
                tv_unit.setText("-");
            }
            tv_des.setText(item.dataDes);
        }
    }
}
