/*
 * Base for the per-behaviour details screens. withArguments writes the slot and the type under the
 * same keys that onCreate and getBehaviour read back. The slot is cached in mSlot, while the
 * behaviour and the watch picture are looked up again on each call.
 */
package com.ixlanor.secondo.screens.details;

import android.os.Bundle;

import com.ixlanor.behaviour.Behaviour;
import com.ixlanor.secondo.provider.ProviderFactory;
import com.ixlanor.secondo.screens.BaseFragment;
import com.ixlanor.secondo.screens.watch.imageprovider.WatchImageProviderFactory;

/**
 * The details screen of one behaviour, made by its plugin for one slot: the arguments carry the
 * slot ("slot") and the behaviour's type ("type").
 */
public abstract class BaseDetailsFragment extends BaseFragment {
    protected int mSlot;

    /** The arguments every details fragment carries: its slot and its behaviour's type. */
    protected static BaseDetailsFragment withArguments(BaseDetailsFragment fragment, int slot, String type) {
        Bundle args = new Bundle();
        args.putInt("slot", slot);
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSlot = getArguments().getInt("slot");
    }

    /** The behaviour with its saved settings. */
    protected Behaviour getBehaviour() {
        // The behaviour is fetched from the watch on every call rather than cached, so callers get
        // whatever the watch returns at that moment.
        return ProviderFactory.getWatch().getBehaviourWithSettings(getArguments().getString("type"));
    }

    /** The picture of the watch with the given slot marked. */
    protected int getWatchTriggerImageResource(int slot) {
        return new WatchImageProviderFactory().createWatchImageProvider(ProviderFactory.getWatch().getDeviceType())
                .getWatchTriggerImageResource(slot);
    }

    @Override
    public String getName() {
        // Each subclass reports its own class name, not this base class's name.
        return getClass().getSimpleName();
    }

    @Override
    protected boolean accessEvenIfDisconnected() {
        return true;
    }
}
