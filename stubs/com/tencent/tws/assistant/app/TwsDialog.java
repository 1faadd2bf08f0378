/* Stand-in for the TWS ROM's dialog type (the host program's UI, not served by any registry): what its AlertDialog offers beyond Android's. */
package com.tencent.tws.assistant.app;

public interface TwsDialog {
    void show();

    void dismiss();

    void setTitleTextColor(int color);

    void setTitleTextSize(float size);
}
