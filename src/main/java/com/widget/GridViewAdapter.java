/*
 * Maps page-relative positions onto a shared list. The constructor fixes the page's first index
 * and every lookup adds it, so several adapters can share one list for consecutive pages.
 */
package com.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlanor.secondo.R;

import java.util.List;

/**
 * One page of a GridViewGallery: the pageItemCount cells of the list that fall on page index.
 * A cell that is not enabled is shown faded.
 */
public class GridViewAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<CellItemInfo> mList;
    private final int mFirst;
    private final int mPageItemCount;

    public GridViewAdapter(Context context, List<CellItemInfo> list, int index, int pageItemCount) {
        mContext = context;
        mList = list;
        mFirst = index * pageItemCount;
        mPageItemCount = pageItemCount;
    }

    @Override
    public int getCount() {
        // Clamps to the page size and to zero; with 10 items and 8 per page, page 1 gets min(8, 2)
        // = 2 cells and page 2 gets max(0, -6) = 0.
        return Math.max(0, Math.min(mPageItemCount, mList.size() - mFirst));
    }

    @Override
    public CellItemInfo getItem(int position) {
        return mList.get(mFirst + position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the absolute list index, so it stays unique across pages of the same list.
        return mFirst + position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(mContext).inflate(R.layout.gridview_gallery_item, parent, false);
        CellItemInfo item = getItem(position);
        ((ImageView) view.findViewById(R.id.gallery_item_icon)).setImageDrawable(item.getIcon());
        ((TextView) view.findViewById(R.id.gallery_item_name)).setText(item.getName());
        // Alpha is set on every bind, so a recycled view never keeps the fade of the cell it
        // showed before.
        view.setAlpha(item.getIsEnable() ? 1f : 0.4f);
        return view;
    }
}
