/*
 * Base for behaviours: the constructor restores a settings object from the JSON string in the
 * BehaviourContext, falling back to a default instance, and getSettingsAsJson serialises it back
 * using the same class. Subclasses opt in to settings by overriding getSettingsClass; without
 * that, settings stay null. The remaining interface methods return neutral defaults (no
 * permissions, weight 0, -1 resource ids, not executing, selectable) for subclasses to override.
 * Registered listeners are told of changes through notifyDataChanged.
 */
package com.ixlanor.secondo.behaviour;

import android.support.annotation.LayoutRes;
import android.util.Log;

import com.ixlanor.behaviour.Behaviour;
import com.ixlanor.behaviour.BehaviourChangeListener;
import com.ixlanor.behaviour.BehaviourContext;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Constructor;
import java.util.HashSet;
import java.util.Set;

import qrom.component.log.QRomLog;

public abstract class BaseBehaviour implements Behaviour {
    private static final String TAG = BaseBehaviour.class.getSimpleName();

    /**
     * Stays null unless getSettingsClass returns a class and either parsing or default
     * construction yields an object; subclasses cast it to that class.
     */
    protected Object mSettings;

    /**
     * A set, so a listener registered twice is held once and notified once per change;
     * notification order is unspecified.
     */
    private final Set<BehaviourChangeListener> mChangeListeners = new HashSet<>();
    private final BehaviourContext mBehaviourContext;

    public BaseBehaviour(BehaviourContext behaviourContext) {
        mBehaviourContext = behaviourContext;
        // Runs from the constructor, so a subclass override of getSettingsClass or
        // createDefaultSettings runs before that subclass's own fields are assigned and must not
        // rely on them.
        loadSettings();
    }

    private void loadSettings() {
        String data = mBehaviourContext.getSettings();
        if (data != null) {
            Class settingsClass = getSettingsClass();
            if (settingsClass != null) {
                try {
                    mSettings = new Gson().fromJson(data, settingsClass);
                } catch (JsonSyntaxException e) {
                    QRomLog.i("", "Failed to recreate " + getSettingsClass() + " from: " + mSettings);
                }
            }
        }

        // Reached when there was no stored string, no settings class, or the JSON could not be
        // parsed.
        if (mSettings == null) {
            mSettings = createDefaultSettings();
        }
    }

    protected Object createDefaultSettings() {
        Class settingsClass = getSettingsClass();
        if (settingsClass != null) {
            try {
                // Uses the declared no-argument constructor, made accessible so a private one also
                // works; a class without one lands in the catch and the result is null.
                Constructor<?> constructor = settingsClass.getDeclaredConstructor();
                constructor.setAccessible(true);
                return constructor.newInstance();
            } catch (Exception e) {
                Log.d(TAG, "Failed to create instance of " + settingsClass, e);
            }
        }

        return null;
    }

    public Class getSettingsClass() {
        return null;
    }

    @Override
    public String getSettingsAsJson() {
        // Passing getSettingsClass keeps the output in the same shape loadSettings parses; with
        // the base defaults mSettings is null, so this returns null.
        return mSettings == null ? null : new Gson().toJson(mSettings, getSettingsClass());
    }

    @Override
    public void execute(int command) {
        // Only triggers override this, so calling it on any other behaviour throws.
        throw new UnsupportedOperationException("Only implemented by triggers");
    }

    @Override
    public String[] getRequiredPermissions() {
        return new String[]{};
    }

    @Override
    public int getDeviceComplicationMode() {
        return -1;
    }

    @LayoutRes
    @Override
    public int getConfigurationDescription() {
        return -1;
    }

    @Override
    public boolean isConfigured() {
        return true;
    }

    @Override
    public boolean isExecuting() {
        return false;
    }

    @Override
    public int getWeight() {
        return 0;
    }

    @Override
    public void activate(int slot) {

    }

    @Override
    public void deactivated(int slot) {

    }

    @Override
    public void startRefreshing() {
    }

    @Override
    public void stopRefreshing() {
    }

    @Override
    public void registerChangeListener(BehaviourChangeListener listener) {
        mChangeListeners.add(listener);
    }

    @Override
    public void unregisterChangeListener(BehaviourChangeListener listener) {
        mChangeListeners.remove(listener);
    }

    @Override
    public boolean isSelectable() {
        return true;
    }

    @Override
    public int getIconResourceId() {
        return -1;
    }

    /**
     * Subclasses call this after changing state; each registered listener gets onBehaviourChanged
     * on the calling thread.
     */
    protected void notifyDataChanged() {
        for (BehaviourChangeListener listener : mChangeListeners) {
            listener.onBehaviourChanged();
        }
    }

    protected BehaviourContext getBehaviourContext() {
        return mBehaviourContext;
    }
}
