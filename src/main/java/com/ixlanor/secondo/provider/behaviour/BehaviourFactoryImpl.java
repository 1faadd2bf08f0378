/*
 * Builds the catalogue of behaviour plugins once, at construction, keyed by each plugin's type,
 * and from then on makes behaviours from it on request. The types that may be offered are the
 * plugin set minus a disabled set. The remote config supplies that set at construction and
 * replaces it after every successful fetch, because the factory listens to it. getAllBehaviours
 * builds one fresh behaviour per known type through createBehaviour, keeps those that are
 * selectable, enabled and fit the slot, and orders them by weight. Every behaviour receives a
 * context that answers with the caller's Context, the optional settings string and the current
 * watch settings.
 */
package com.ixlanor.secondo.provider.behaviour;

import android.content.Context;

import com.ixlanor.behaviour.Behaviour;
import com.ixlanor.behaviour.BehaviourContext;
import com.ixlanor.behaviour.BehaviourFactory;
import com.ixlanor.behaviour.BehaviourPlugin;
import com.ixlanor.firebase.RemoteConfigListener;
import com.ixlanor.secondo.app.RemoteConfigController;
import com.ixlanor.secondo.provider.ProviderFactory;
import com.ixlanor.watch.WatchSettings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import qrom.component.log.QRomLog;

/**
 * Makes behaviours from the plugins found in the behaviour package. A type that the remote config
 * switches off is not offered; every slot's default is the plugin that says it is the default.
 */
public class BehaviourFactoryImpl implements BehaviourFactory, RemoteConfigListener {
    private static final String TAG = "BehaviourFactoryImpl";

    /**
     * Insertion-ordered, so iteration follows the order in which the classes were found; a second
     * plugin of the same type replaces the first one's value but keeps its position.
     */
    private final Map<String, BehaviourPlugin> mPlugins = new LinkedHashMap<>();
    private final RemoteConfigController mRemoteConfig;
    /**
     * Each setDisabledBehaviourTypes call replaces this set wholly; sets are never merged.
     */
    private final Set<String> mDisabledTypes = new HashSet<>();

    public BehaviourFactoryImpl(Context context, String basePackage, RemoteConfigController remoteConfig) {
        mRemoteConfig = remoteConfig;
        List<Class> classes;
        try {
            classes = ClassUtil.findConcreteClasses(context, basePackage, BehaviourPlugin.class);
        } catch (RuntimeException e) {
            // the app's dex cannot be read here: the plugins are the known ones
            classes = new ArrayList<>();
        }
        // Reached both when the scan threw and when it found nothing, so the fixed list is the
        // fallback in either case.
        if (classes.isEmpty()) {
            classes = ClassUtil.concreteClassesForKitkat();
        }
        for (Class clazz : classes) {
            BehaviourPlugin plugin = (BehaviourPlugin) ClassUtil.newInstance(clazz);
            // A class that newInstance could not instantiate gives null and is left out of the
            // catalogue.
            if (plugin != null) {
                mPlugins.put(plugin.getType(), plugin);
            }
        }
        // Read once here so the disabled set is right before any fetch completes; the listener
        // added next keeps it current.
        setDisabledBehaviourTypes(remoteConfig.getDisabledBehaviours());
        remoteConfig.addListener(this);
    }

    @Override
    public void onConfigFetched() {
        setDisabledBehaviourTypes(mRemoteConfig.getDisabledBehaviours());
    }

    @Override
    public void onConfigFetchedFailed(String message) {
        QRomLog.w(TAG, "remote config not fetched: " + message);
    }

    @Override
    public String getDefaultBehaviourForSlot(int slot) {
        // Returns the type of the first plugin, in catalogue order, that reports itself as
        // default, or null when none does.
        for (BehaviourPlugin plugin : mPlugins.values()) {
            if (plugin.isDefault()) {
                return plugin.getType();
            }
        }
        return null;
    }

    /** The selectable behaviours that fit the slot, heaviest first. */
    @Override
    public List<Behaviour> getAllBehaviours(Context context, int slot) {
        List<Behaviour> behaviours = new ArrayList<>();
        for (String type : mPlugins.keySet()) {
            Behaviour behaviour = createBehaviour(context, type);
            if (behaviour != null && behaviour.isSelectable() && isBehaviourTypeEnabled(type) && fits(behaviour, slot)) {
                behaviours.add(behaviour);
            }
        }
        // Sorts by descending weight, so weights 3, 7, 5 come out as 7, 5, 3. Collections.sort is
        // stable, so behaviours of equal weight keep catalogue order.
        Collections.sort(behaviours, new Comparator<Behaviour>() {
            @Override
            public int compare(Behaviour a, Behaviour b) {
                return Integer.compare(b.getWeight(), a.getWeight());
            }
        });
        return behaviours;
    }

    public static boolean fits(Behaviour behaviour, int slot) {
        // A behaviour whose compatibleSlots is empty fits no slot and so is never offered.
        for (int compatible : behaviour.compatibleSlots()) {
            if (compatible == slot) {
                return true;
            }
        }
        return false;
    }

    @Override
    public BehaviourPlugin getPlugin(String type) {
        return mPlugins.get(type);
    }

    @Override
    public boolean isBehaviourTypeEnabled(String type) {
        // A type with no plugin counts as disabled even if the remote config never names it.
        return mPlugins.containsKey(type) && !mDisabledTypes.contains(type);
    }

    @Override
    public void setDisabledBehaviourTypes(String[] types) {
        mDisabledTypes.clear();
        mDisabledTypes.addAll(Arrays.asList(types));
    }

    @Override
    public Behaviour createBehaviour(Context context, String type) {
        return createBehaviour(context, type, null);
    }

    /** Null for a type no plugin makes. */
    @Override
    public Behaviour createBehaviour(final Context context, String type, final String settings) {
        BehaviourPlugin plugin = mPlugins.get(type);
        if (plugin == null) {
            return null;
        }
        return plugin.createBehaviour(new BehaviourContext() {
            @Override
            public WatchSettings getWatchSettings() {
                // Looked up on every call, so the behaviour sees whichever watch the provider
                // holds at that moment, not the one it had at creation.
                return ProviderFactory.getWatch();
            }

            @Override
            public String getSettings() {
                return settings;
            }

            @Override
            public Context getContext() {
                return context;
            }
        });
    }
}
