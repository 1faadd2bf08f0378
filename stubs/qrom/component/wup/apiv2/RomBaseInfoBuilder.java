/*
 * Stand-in for the QRom WUP component (Tencent, not served by any registry): the phone's base
 * info that requests carry. The GUID is made once and kept with the app.
 */
package qrom.component.wup.apiv2;

import android.app.Application;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.util.Base64;

import java.util.UUID;

import TRom.RomBaseInfo;

public class RomBaseInfoBuilder {

    public RomBaseInfo build() {
        Application app;
        try {
            app = (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no application is running", e);
        }
        SharedPreferences preferences = app.getSharedPreferences("qrom_wup", android.content.Context.MODE_PRIVATE);
        String guid = preferences.getString("guid", null);
        if (guid == null) {
            UUID uuid = UUID.randomUUID();
            guid = Base64.encodeToString(java.nio.ByteBuffer.allocate(16).putLong(uuid.getMostSignificantBits())
                    .putLong(uuid.getLeastSignificantBits()).array(), Base64.NO_WRAP);
            preferences.edit().putString("guid", guid).apply();
        }
        RomBaseInfo info = new RomBaseInfo();
        info.vGUID = Base64.decode(guid, Base64.NO_WRAP);
        info.sQUA = "SECONDO_" + app.getPackageName();
        info.sIMEI = Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
        info.sPackName = app.getPackageName();
        return info;
    }
}
