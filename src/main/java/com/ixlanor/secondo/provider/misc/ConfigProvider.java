/*
 * Read-only access to build and version details and to the user's locale settings.
 */
package com.ixlanor.secondo.provider.misc;

import android.support.annotation.NonNull;

import java.util.Locale;

public interface ConfigProvider {
    String getVersion();

    String getVersionName();

    boolean isFactoryBuild();

    String getBuildType();

    String getUpdateType();

    @NonNull
    Locale getUserLocale();

    /**
     * Declared non-null, unlike the string getters above.
     */
    @NonNull
    Locale getTranslationCompatibleLocale();
}
