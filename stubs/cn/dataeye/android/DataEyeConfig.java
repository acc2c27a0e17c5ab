// Stand-in for the DataEye analytics SDK's configuration (see README).
package cn.dataeye.android;

import android.content.Context;

public class DataEyeConfig {

    public enum ModeEnum { NORMAL, DEBUG }

    final Context context;
    final String appId;
    final String serverUrl;
    ModeEnum mode = ModeEnum.NORMAL;

    private DataEyeConfig(Context context, String appId, String serverUrl) {
        this.context = context;
        this.appId = appId;
        this.serverUrl = serverUrl;
    }

    public static DataEyeConfig getInstance(Context context, String appId, String serverUrl) {
        return new DataEyeConfig(context, appId, serverUrl);
    }

    public void setMode(ModeEnum mode) {
        this.mode = mode;
    }
}
