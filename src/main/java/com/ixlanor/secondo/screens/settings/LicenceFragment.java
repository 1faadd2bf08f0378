/*
 * Settings screen that shows the licence agreement. It inflates its layout and loads a bundled
 * HTML asset into a WebView with a transparent background. It also wires a back button and a title
 * into the layout's action bar. The scroll container is kept so the base fragment can reach it
 * through getScrollView.
 */
package com.ixlanor.secondo.screens.settings;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixlanor.secondo.R;
import com.ixlanor.secondo.screens.BaseFragment;

public class LicenceFragment extends BaseFragment {

    @SuppressWarnings("unused")
    private static final String TAG = LicenceFragment.class.getSimpleName();

    private ScrollView mFragmentContainer;

    @Override @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_licence, container, false);
        // Stored during creation because getScrollView returns this field, which is null until
        // onCreateView has run.
        mFragmentContainer = view.findViewById(R.id.fragment_container);
        addAllLicences(view);
        setupActionBar(view);
        return view;
    }

    private void setupActionBar(View view) {
        view.findViewById(R.id.actionbar_left_image).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Leaves the screen through the activity's normal back handling. getActivity() is
                // null if the fragment has been detached.
                getActivity().onBackPressed();
            }
        });

        ((TextView)view.findViewById(R.id.actionbar_title)).setText(R.string.setting_about_actionbar_title);
    }

    private void addAllLicences(View view) {
        WebView webView = view.findViewById(R.id.licence_text_holder);
        webView.loadUrl("file:///android_asset/common/kronaby_agreement.html");
        // Colour 0 is fully transparent. The background drawable's alpha is also cleared so that
        // what lies behind the page shows through.
        webView.setBackgroundColor(0);
        webView.getBackground().setAlpha(0);
    }

    @Override
    public String getName() {
        return "Licence";
    }

    @Override
    protected ScrollView getScrollView() {
        return mFragmentContainer;
    }

    @Override
    public String getFeaturePathName() {
        return getString(R.string.feature_path_activity);
    }

    public static LicenceFragment newInstance() {
        return new LicenceFragment();
    }
}
