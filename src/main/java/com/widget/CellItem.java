/*
 * Immutable record of one tab: every field is final and set once in the constructor, and Hotseat
 * reads the ids from a fixed array of these.
 */
package com.widget;

/**
 * One tab of the hotseat: its label, icon and the screen it stands for, with what the action bar
 * shows while it is chosen.
 */
public class CellItem {
    public final int labelResId;
    public final int iconResId;
    public final String classId;
    public final ActionBarInfo actionBarInfo;

    public CellItem(int labelResId, int iconResId, String classId) {
        this.labelResId = labelResId;
        this.iconResId = iconResId;
        this.classId = classId;
        // The action bar title always equals the tab's label resource.
        this.actionBarInfo = new ActionBarInfo(labelResId);
    }

    public static class ActionBarInfo {
        public final int titleResId;

        public ActionBarInfo(int titleResId) {
            this.titleResId = titleResId;
        }
    }
}
