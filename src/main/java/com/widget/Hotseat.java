/*
 * Builds one equal-width TextView tab per ITEMS entry and routes taps to a listener taken from the
 * hosting Context. init must run before any tab appears, and it can be called again to move the
 * focus, since it clears and rebuilds the children.
 */
package com.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixlanor.secondo.R;

/**
 * The bottom tabs of the main screen: health (index 0) and the watch's dashboard (index 1). A tap
 * tells the listener; the activity showing the tabs is the listener when it is one.
 */
public class Hotseat extends LinearLayout {

    public interface OnHotseatClickListener {
        void onItemClick(int index, String classId);
    }

    private static final CellItem[] ITEMS = {
            new CellItem(R.string.hotseat_health, R.drawable.hotseat_health, "HealthFragment"),
            new CellItem(R.string.hotseat_dashboard, R.drawable.hotseat_dashboard, "DashboardFragment"),
    };

    /**
     * Set only in init and only from the Context, so a Context that is not an
     * OnHotseatClickListener leaves taps without effect.
     */
    private OnHotseatClickListener mListener;

    public Hotseat(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** Shows the tabs with the one at focusIndex chosen. */
    public void init(int focusIndex) {
        if (mListener == null && getContext() instanceof OnHotseatClickListener) {
            mListener = (OnHotseatClickListener) getContext();
        }
        removeAllViews();
        for (int i = 0; i < ITEMS.length; i++) {
            // A final copy of the loop index for the click listener to capture.
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(ITEMS[i].labelResId);
            tab.setGravity(Gravity.CENTER);
            tab.setCompoundDrawablesWithIntrinsicBounds(0, ITEMS[i].iconResId, 0, 0);
            // A focusIndex outside 0 to ITEMS.length - 1 leaves every tab unselected and in normal
            // weight.
            tab.setTypeface(null, i == focusIndex ? Typeface.BOLD : Typeface.NORMAL);
            tab.setSelected(i == focusIndex);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onItemClick(index, ITEMS[index].classId);
                    }
                }
            });
            // Zero width with weight 1 splits the full width equally among the tabs.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
    }
}
