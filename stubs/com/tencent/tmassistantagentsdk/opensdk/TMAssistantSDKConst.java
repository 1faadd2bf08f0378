/* Stand-in for the app store SDK (an app-store service, not served by any registry): the names of its parameters. */
package com.tencent.tmassistantagentsdk.opensdk;

public final class TMAssistantSDKConst {
    public static final String PARAM_SNG_APPID = "SNGAppId";
    public static final String PARAM_TASK_PACKAGENAME = "taskPackageName";
    public static final String PARAM_IS_AUTO_DOWNLOAD = "isAutoDownload";
    public static final String PARAM_IS_AUTO_INSTALL = "isAutoInstall";
    public static final String PARAM_TASK_APPID = "taskAppId";
    public static final String PARAM_CHANNELID = "channelId";
    public static final String PARAM_TASK_VERSIONCODE = "taskVersion";
    public static final String PARAM_VIA = "via";

    private TMAssistantSDKConst() {
    }
}
