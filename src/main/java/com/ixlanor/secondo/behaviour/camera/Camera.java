/*
 * Behaviour that opens the camera screen when triggered. It can occupy slots 5 and 4, asks for
 * camera and external-storage write permissions, and takes its display name and description from
 * string resources through the context held by its BehaviourContext.
 */
package com.ixlanor.secondo.behaviour.camera;

import android.content.Context;

import com.ixlanor.behaviour.BehaviourContext;
import com.ixlanor.secondo.R;
import com.ixlanor.secondo.behaviour.BaseBehaviour;
import com.ixlanor.secondo.screens.camera.CameraActivity;

public class Camera extends BaseBehaviour {
    public static final String TYPE = Camera.class.getSimpleName();

    private static final String CAMERA_NAME = "camera";
    private final Context mContext;

    public Camera(BehaviourContext behaviourContext) {
        super(behaviourContext);
        mContext = behaviourContext.getContext();
    }

    @Override
    public int getWeight() {
        // Higher than the 0 that BaseBehaviour returns.
        return 80;
    }

    @Override
    public int[] compatibleSlots() {
        // CameraFragment shows slot 4 as the top slot; slot 5 falls under its bottom case.
        return new int[]{5, 4};
    }

    @Override
    public String getType() {
        return TYPE;
    }

    @Override
    public String getHumanReadableName() {
        return mContext.getString(R.string.behaviour_name_camera);
    }

    @Override
    public String getName() {
        return CAMERA_NAME;
    }

    @Override
    public String getDescription() {
        return mContext.getString(R.string.camera_behaviour_description);
    }

    @Override
    public int getIconResourceId() {
        return R.drawable.camera_icon;
    }

    @Override
    public String[] getRequiredPermissions() {
        return new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};
    }

    @Override
    public void execute(int command) {
        // The command value is ignored, so every command opens the same activity.
        CameraActivity.start(mContext);
    }
}
