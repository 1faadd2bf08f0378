/*
 * Contract between the app and one slot function. The app reads the function's identity,
 * compatible slots and settings, and drives it through activate, deactivated, execute and the
 * refresh pair. It learns of changes through a registered BehaviourChangeListener.
 */
package com.ixlanor.behaviour;

import android.support.annotation.LayoutRes;

/**
 * A function that can sit on a watch slot: a pusher (slots 4 and 5), the crown (3) or the
 * complication (2). Its settings travel as JSON; execute gets the press type from the watch.
 */
public interface Behaviour {
    String getType();

    String getName();

    String getHumanReadableName();

    String getDescription();

    int getIconResourceId();

    /** The slots the behaviour may be placed in. */
    int[] compatibleSlots();

    boolean isSelectable();

    int getWeight();

    String getSettingsAsJson();

    String[] getRequiredPermissions();

    /** The complication mode the watch shows for the behaviour, or -1 for none. */
    int getDeviceComplicationMode();

    /**
     * The value is a layout resource id, as the annotation marks for lint.
     */
    @LayoutRes
    int getConfigurationDescription();

    boolean isConfigured();

    boolean isExecuting();

    void execute(int command);

    void activate(int slot);

    void deactivated(int slot);

    void startRefreshing();

    void stopRefreshing();

    void registerChangeListener(BehaviourChangeListener listener);

    void unregisterChangeListener(BehaviourChangeListener listener);
}
