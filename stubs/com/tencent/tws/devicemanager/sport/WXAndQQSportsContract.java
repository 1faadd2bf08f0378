/* Stand-in for the TWS device manager's sport accounts (the host program): the screen and its presenter. */
package com.tencent.tws.devicemanager.sport;

public interface WXAndQQSportsContract {
    /** The values the app's settings read; 1 is an authorization in progress there. */
    int STATE_UNBOUND = 0;
    int STATE_BOUND = 2;

    interface View {
        void updateQQSportsState(int state);
        void updateWXSportsState(int state);
        void showWXUninstalledDlg();
        void showQQUninstalledDlg();
    }

    interface Presenter {
        void attachUI(View view);
        void detachUI(View view);
        void loadQQSportsStatus();
        void loadWXSportsStatus();
        void openQQSports();
        void openWechatSports();
    }
}
