/*
 * Supplies build and locale configuration to the app. Version, build type and factory flag come
 * from constants, the user locale comes from the system default, and the translation locale is
 * chosen by comparing that default against a string resource.
 */
package com.ixlanor.secondo.provider;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.ixlanor.secondo.R;
import com.ixlanor.secondo.provider.misc.ConfigProvider;

import java.util.Locale;

class ConfigProviderImpl implements ConfigProvider {

    private final Context mContext;

    ConfigProviderImpl(@NonNull Context appContext) {
        mContext = appContext;
    }

    @NonNull @Override
    public String getVersionName() {
        return "1.0.debug";
    }

    @NonNull @Override
    public String getVersion() {
        // Returns the constant as its decimal string, "2100000001".
        return String.valueOf(2100000001);
    }

    @Override
    public String getUpdateType() {
        // The update type always mirrors the build type, here "debug".
        return getBuildType();
    }

    @NonNull @Override
    public String getBuildType() {
        return "debug";
    }

    @Override
    public boolean isFactoryBuild() {
        return "factory".equals("factory");
    }

    @NonNull @Override
    public Locale getUserLocale() {
        return Locale.getDefault();
    }

    /**
     * Returns the user's locale when its language matches the compat tag, and otherwise a locale
     * built from the fallback resource string.
     */
    @NonNull @Override
    public Locale getTranslationCompatibleLocale() {
        final Resources res = mContext.getResources();
        final Locale userLocale = getUserLocale();

        boolean userLanguageCompliant = false;

        // The one-argument Locale constructor leaves the country empty, so the country test below
        // passes and a language match alone decides. For example, a compat tag of "de" with a user
        // locale of de_AT returns de_AT.
        final Locale compatLocale = new Locale(res.getString(R.string.language_tag_compat));
        if (!compatLocale.getLanguage().equalsIgnoreCase(userLocale.getLanguage())) {
        } else {
            if (TextUtils.isEmpty(compatLocale.getCountry()) ||
                    compatLocale.getCountry().equalsIgnoreCase(userLocale.getCountry())) {
                userLanguageCompliant = true;
            }
        }
        if (userLanguageCompliant) {
            return userLocale;
        } else {
            return new Locale(res.getString(R.string.language_tag_when_not_compat));
        }
    }
}
