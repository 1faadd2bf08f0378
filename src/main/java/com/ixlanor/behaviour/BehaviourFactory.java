/*
 * Produces behaviours by type string: per-slot defaults and listings, plugin lookup by type,
 * enabling or disabling types, and creation with or without a settings string.
 */
package com.ixlanor.behaviour;

import android.content.Context;

import java.util.List;

public interface BehaviourFactory {
    public String getDefaultBehaviourForSlot(int slot);
    public List<Behaviour> getAllBehaviours(Context context, int slot);
    public BehaviourPlugin getPlugin(String type);
    public boolean isBehaviourTypeEnabled(String type);
    public void setDisabledBehaviourTypes(String[] strings);
    public Behaviour createBehaviour(Context context, String type);
    public Behaviour createBehaviour(Context context, String type, String settings);
}
