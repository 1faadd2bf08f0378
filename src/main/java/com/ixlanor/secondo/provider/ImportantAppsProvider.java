/*
 * Builds the important-apps list from a fixed package list plus the extra apps read as JSON from
 * the local config. It also tells whether a package on that list is switched on in the
 * notification settings.
 */
package com.ixlanor.secondo.provider;

import android.content.Context;

import com.google.gson.Gson;
import com.ixlanor.firebase.FirebaseLocalConfig;
import com.ixlanor.firebase.config.ImportantAppsConfig;
import com.ixlanor.secondo.screens.notification.NotificationConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The apps whose notifications may go to the watch: the known messaging and mail apps and the
 * remote config's extra apps, each only once the user switches it on under Important apps.
 */
public class ImportantAppsProvider {

    public ImportantAppsProvider(Context context) {

    }

    public List<String> getImportantApps() {
        List<String> apps = new ArrayList<>(NotificationConfig.APP_PKGNAME_LIST);
        ImportantAppsConfig config = new Gson().fromJson(FirebaseLocalConfig.getInstance().getString("app_important_apps_config"),
                ImportantAppsConfig.class);
        // A config that is missing or has no extraApps leaves just the fixed list; duplicates are
        // not removed.
        if (config != null && config.extraApps != null) {
            apps.addAll(Arrays.asList(config.extraApps));
        }
        return apps;
    }

    public boolean isEnabled(String packageName) {
        if (!getImportantApps().contains(packageName)) {
            return false;
        }
        // A package on the list but absent from the saved app settings counts as off. The first
        // entry with a matching name decides.
        for (NotificationConfig.ImportAppInfo app : NotificationConfig.getAppConfig()) {
            if (app.getAppPkgName().equals(packageName)) {
                return app.isSwitch();
            }
        }
        return false;
    }
}
