/*
 * Supplies a behaviour with watch settings, a settings string and an Android Context.
 */
package com.ixlanor.behaviour;

import android.content.Context;

import com.ixlanor.watch.WatchSettings;

public interface BehaviourContext {

    public WatchSettings getWatchSettings();
    public String getSettings();
    public Context getContext();
}
