/*
 * Plugin that registers the camera behaviour under Camera.TYPE, building a Camera for a given
 * BehaviourContext and a CameraFragment for a given slot.
 */
package com.ixlanor.secondo.behaviour.camera;

import android.support.v4.app.Fragment;

import com.ixlanor.behaviour.BehaviourContext;
import com.ixlanor.secondo.behaviour.BaseBehaviourPlugin;

public class CameraPlugin extends BaseBehaviourPlugin<Camera> {
    @Override
    public Camera createBehaviour(BehaviourContext behaviourContext) {
        return new Camera(behaviourContext);
    }

    @Override
    public String getType() {
        return Camera.TYPE;
    }

    @Override
    public Fragment createFragment(int slot) {
        return com.ixlanor.secondo.behaviour.camera.CameraFragment.newInstance(slot);
    }
}
