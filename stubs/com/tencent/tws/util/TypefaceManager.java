/* Stand-in for the TWS utilities' typeface helper (the host program's library): the system's medium sans serif. */
package com.tencent.tws.util;

import android.graphics.Typeface;

public final class TypefaceManager {
    private static final TypefaceManager INSTANCE = new TypefaceManager();

    private TypefaceManager() {
    }

    public static TypefaceManager getInstance() {
        return INSTANCE;
    }

    public Typeface getAkrobatSemiBoldType() {
        return Typeface.create("sans-serif-medium", Typeface.NORMAL);
    }
}
