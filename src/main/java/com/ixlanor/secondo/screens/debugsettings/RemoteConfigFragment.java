/*
 * Debug screen that lists every remote-config entry as plain text. onCreateView keeps the layout's
 * text view, and each onResume clears it and rebuilds it from the controller's current key/value
 * map, so the list is refreshed every time the screen comes back into view.
 */
package com.ixlanor.secondo.screens.debugsettings;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixlanor.secondo.KronabyApplication;
import com.ixlanor.secondo.R;
import com.ixlanor.secondo.app.RemoteConfigController;
import com.ixlanor.secondo.screens.BaseFragment;

import java.util.Map;

public class RemoteConfigFragment extends BaseFragment {

    private TextView mText;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_remoteconfig, container, false);
        mText = (TextView) view.findViewById(R.id.remoteconfig_text);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Cleared first because the loop below only appends; without this, every resume would add
        // another copy of the list.
        mText.setText("");

        RemoteConfigController controller = RemoteConfigController.getInstance(KronabyApplication.getContext());
        Map<String, String> all = controller.getAll();
        for (String key : all.keySet()) {
            String value = all.get(key);
            // Each entry becomes a key line followed by an indented value line, e.g. key "a" with
            // value "1" gives "a:\n  1\n"; the order follows the map's key iteration.
            mText.append(key + ":\n  " + value + "\n");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public String getName() {
        return "RemoteConfig";
    }

    @Override
    public String getFeaturePathName () {
        return getString(R.string.feature_path_settings);
    }

    public static RemoteConfigFragment create(Context ctx) {
        return new RemoteConfigFragment();
    }
}
