/*
 * A horizontal row built in code from a title and a switch. Callers reach the switch only through
 * these methods.
 */
package com.ixlanor.secondo.screens.notification;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

/**
 * A row with a title and a switch; the row itself stays clickable for its owner.
 */
public class SwitchWrapper extends LinearLayout {
    private final TextView mTitle;
    private final Switch mSwitch;

    public SwitchWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mTitle = new TextView(context);
        // Width 0 with weight 1 lets the title take all the space the switch leaves, which keeps
        // the switch at the right end.
        addView(mTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        mSwitch = new Switch(context);
        addView(mSwitch);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setChecked(boolean checked) {
        mSwitch.setChecked(checked);
    }

    public boolean isChecked() {
        return mSwitch.isChecked();
    }

    /**
     * The listener goes on the switch, not the row, so row clicks stay separate. setChecked fires
     * it when the state changes, so set the state before attaching it.
     */
    public void setSwitchListener(CompoundButton.OnCheckedChangeListener listener) {
        mSwitch.setOnCheckedChangeListener(listener);
    }

    public void setSwitchEnabled(boolean enabled) {
        mSwitch.setEnabled(enabled);
    }
}
