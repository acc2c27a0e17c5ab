package com.renritra.iidentifier.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import cn.dataeye.android.DataEyeAnalyticsSDK;
import cn.dataeye.android.DataEyeConfig;
import cn.dataeye.android.DataEyeFirstEvent;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.renritra.iidentifier.ui.track.BiKeyEventModel;

import java.util.ArrayList;
import java.util.List;

import l.c.a.a.a;
import l.c.a.a.b;
import l.c.a.a.c;
import l.c.a.a.d;
import l.c.a.a.e;
import l.c.a.a.f;
import l.c.a.a.g;
import l.c.a.a.h;

import org.json.JSONException;
import org.json.JSONObject;

public class Bi {

    private static DataEyeAnalyticsSDK sThinkingAnalyticsSDK;

    private Bi(Builder builder) {


    }

    /**
     * 将缓存在本地的数据立刻上报.
     */
    public static void flush() {
        if (sThinkingAnalyticsSDK != null) {
            sThinkingAnalyticsSDK.flush();
        }
    }

    private static String getBaseUrl() {
        String h5Url = g.d(StringFog.decrypt(""));
        if (!TextUtils.isEmpty(h5Url)) {
            return h5Url;
        } else {
            return StringFog.decrypt(g.a(StringFog.decrypt("")) ? "" : "");
        }
    }

    /**
     * 获取 deviceID
     *
     * @return deviceId.
     */
    public static String getDeviceId() {
        if (sThinkingAnalyticsSDK != null) {
            return sThinkingAnalyticsSDK.getDeviceId();
        }
        return "";
    }

    public static String getDistinctId() {
        if (sThinkingAnalyticsSDK != null) {
            return sThinkingAnalyticsSDK.getDistinctId();
        }
        return "";
    }

    public static String getId(Context context) {
        return a.a(context);
    }

    /**
     * 获取ta sdk
     */
    public static DataEyeAnalyticsSDK getThinkingAnalyticsSDK() {
        if (sThinkingAnalyticsSDK != null) {
            return sThinkingAnalyticsSDK;
        }
        return null;
    }

    public static void h5Report(final Context context) {
        b.a(new Runnable() {
            @Override
            public void run() {
                try {
                    String base = g.d(StringFog.decrypt(""));
                    if (TextUtils.isEmpty(base)) {
                        e.b(StringFog.decrypt(""), StringFog.decrypt(""));
                        return;
                    }
                    e.b(StringFog.decrypt(""), StringFog.decrypt("") + base);
                    String url = getBaseUrl() + StringFog.decrypt("");
                    url = url + base;
                    url = url + StringFog.decrypt("") + a.d(context);
                    url = url + StringFog.decrypt("") + a.a(context);
                    url = url + StringFog.decrypt("") + a.c(context);
                    url = url + StringFog.decrypt("") + System.currentTimeMillis();
                    e.b(StringFog.decrypt(""), url);
                    String md5 = d.a(url);
                    e.b(StringFog.decrypt(""), c.a(md5));
                } catch (Exception ex) {
                    e.b(StringFog.decrypt(""), ex.getMessage());
                }
            }
        });
    }

    public static void impressionReport(final Context context, final double ecpm) {
        b.a(new Runnable() {
            @Override
            public void run() {
                try {
                    String url = getBaseUrl() + StringFog.decrypt("");
                    url = url + StringFog.decrypt("") + ecpm;
                    url = url + StringFog.decrypt("") + a.a(context);
                    url = url + StringFog.decrypt("") + context.getPackageName();
                    e.b(StringFog.decrypt(""), url);
                    String md5 = d.a(url);
                    e.b(StringFog.decrypt(""), c.a(md5));
                } catch (Exception ex) {
                    e.b(StringFog.decrypt(""), ex.getMessage());
                }
            }
        });
    }

    /**
     * 初始化ta sdk
     */
    public static DataEyeAnalyticsSDK initBI(Context application, String appId, String serverUrl, String channel) {
        return initBI(application, appId, serverUrl, channel, false);
    }

    /**
     * 初始化ta sdk
     */
    public static DataEyeAnalyticsSDK initBI(Context application, String appId, String serverUrl, String channel, boolean isDebug) {
        if (application == null) {
            throw new RuntimeException(StringFog.decrypt(""));
        }
        if (TextUtils.isEmpty(appId)) {
            throw new RuntimeException(StringFog.decrypt(""));
        }
        if (TextUtils.isEmpty(serverUrl)) {
            throw new RuntimeException(StringFog.decrypt(""));
        }
        if (TextUtils.isEmpty(channel)) {
            throw new RuntimeException(StringFog.decrypt(""));
        }
        try {
            DataEyeAnalyticsSDK.calibrateTimeWithNtp(StringFog.decrypt(""));
            sThinkingAnalyticsSDK = DataEyeAnalyticsSDK.sharedInstance(initConfig(application, appId, serverUrl, isDebug));
            if (e.d()) {
                DataEyeAnalyticsSDK.enableTrackLog(true);
                e.a(StringFog.decrypt(""), StringFog.decrypt("") + sThinkingAnalyticsSDK.getDeviceId());
            }
            setUserFirst(application, channel);
            setUserChannel(application, channel);
            setVersionCode(application, channel);
            setTrackTime(application);
            List<DataEyeAnalyticsSDK.AutoTrackEventType> eventTypeList = new ArrayList<>();
            eventTypeList.add(DataEyeAnalyticsSDK.AutoTrackEventType.APP_INSTALL);
            eventTypeList.add(DataEyeAnalyticsSDK.AutoTrackEventType.APP_START);
            eventTypeList.add(DataEyeAnalyticsSDK.AutoTrackEventType.APP_END);
            if (!e.d()) {
                eventTypeList.add(DataEyeAnalyticsSDK.AutoTrackEventType.APP_CRASH);
            }
            sThinkingAnalyticsSDK.enableAutoTrack(eventTypeList);
            return sThinkingAnalyticsSDK;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sThinkingAnalyticsSDK;
    }

    private static DataEyeConfig initConfig(Context application, String appId, String serverUrl, boolean isDebug) {
        DataEyeConfig config = DataEyeConfig.getInstance(application, appId, serverUrl);
        if (isDebug) {
            config.setMode(DataEyeConfig.ModeEnum.DEBUG);
        }
        return config;
    }

    public static void initDebug(boolean isDebug) {
        g.f(StringFog.decrypt(""), isDebug);
    }

    public static void initExcludePath(String path) {
        g.h(StringFog.decrypt(""), path);
    }

    public static void initExcludeUI(Class<Activity>... activitys) {
        StringBuilder result = new StringBuilder();
        if (activitys != null && activitys.length > 0) {
            for (int i = 0; i < activitys.length; i++) {
                if (activitys[i] == null) {
                    continue;
                }
                result.append(activitys[i].getName());
                result.append(StringFog.decrypt(""));
            }
        }
        initExcludeUI(result.toString());
    }

    public static void initExcludeUI(String ActNames) {
        g.h(StringFog.decrypt(""), ActNames);
    }

    /**
     * 关键事件模块，在传入key值后即可统计
     */
    public static void initKeyEvent(Context context, String key) {
        e.b(StringFog.decrypt(""), StringFog.decrypt(""));
        if (context == null) {
            e.b(StringFog.decrypt(""), StringFog.decrypt(""));
            return;
        }
        if (TextUtils.isEmpty(key)) {
            e.b(StringFog.decrypt(""), StringFog.decrypt(""));
            return;
        }
        g.h(StringFog.decrypt(""), key);
        g.h(StringFog.decrypt(""), a.a(context));
        g.h(StringFog.decrypt(""), context.getPackageName());
        g.g(StringFog.decrypt(""), BiKeyEventModel.getActiveTime(key));

    }

    /**
     * 初始化生命周期监听
     */
    public static void initLife(Context application) {
        g.i(application);
        BiLife.getInstance(application);
        initOAID(application);
    }

    /**
     * 初始化日志控制
     */
    public static void initLog(boolean isLog) {
        e.c(isLog);
    }

    /**
     * 初始化多进程模式 true:多进程 false:单进程（默认）
     */
    public static boolean initMultiProcess(Context application, boolean isMultiProcess) {
        if (isMultiProcess) return true;
        if (application.getPackageName().equals(a.e(application))) {
            return true;
        } else {
            return false;
        }
    }

    private static void initOAID(Context context) {
        try {
            int errorCode = MdidSdkHelper.InitSdk(context, true, new IIdentifierListener() {
                @Override
                public void OnSupport(boolean isSupport, IdSupplier idSupplier) {
                    if (idSupplier != null) {
                        String oaid = idSupplier.getOAID();
                        e.b(StringFog.decrypt(""), StringFog.decrypt("") + oaid);
                        g.h(StringFog.decrypt(""), oaid);
                    }
                }
            });
            Log.e(StringFog.decrypt(""), StringFog.decrypt("") + errorCode);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void initSubChannel(String subChannel) {
        try {
            if (TextUtils.isEmpty(subChannel)) return;
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringFog.decrypt(""), subChannel);
            if (sThinkingAnalyticsSDK != null) {
                sThinkingAnalyticsSDK.user_set(jsonObject);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 初始化用户属性跟踪
     */
    public static void initUserProperty(JSONObject jsonObject) {
        try {
            if (jsonObject == null) return;
            if (sThinkingAnalyticsSDK != null) {
                sThinkingAnalyticsSDK.user_set(jsonObject);
            }
        } catch (Exception e) {
        }
    }

    public static void keyEventReport(int key) {
        keyEventReport(key, "", -1);
    }
    public static void keyEventReport(final int key, String adType, final double ecpm) {
        final String localId = g.d(StringFog.decrypt(""));
        if (TextUtils.isEmpty(localId)) {
            e.b(StringFog.decrypt(""), StringFog.decrypt(""));
            return;
        }
        boolean result = BiKeyEventModel.isReport(key, adType, localId);
        if (!result) {
            return;
        }
        e.b(StringFog.decrypt(""), StringFog.decrypt(""));
        b.a(new Runnable() {
            @Override
            public void run() {
                try {
                    String url = getBaseUrl() + StringFog.decrypt("");
                    url = url + StringFog.decrypt("") + key;
                    url = url + StringFog.decrypt("") + g.d(StringFog.decrypt(""));
                    url = url + StringFog.decrypt("") + g.d(StringFog.decrypt(""));
                    if (ecpm != -1) {
                        url = url + StringFog.decrypt("") + ecpm;
                    }

                    url = url + StringFog.decrypt("") + g.b(StringFog.decrypt(""));
                    e.b(StringFog.decrypt(""), url);
                    String md5 = d.a(url);
                    e.b(StringFog.decrypt(""), c.a(md5));
                } catch (Exception ex) {
                    e.b(StringFog.decrypt(""), ex.getMessage());
                }
            }
        });
    }

    public static void keyEventReportNotLimit(Context context, final int key) {
        b.a(new Runnable() {
            @Override
            public void run() {
                try {
                    String url = getBaseUrl() + StringFog.decrypt("");
                    url = url + StringFog.decrypt("") + key;
                    url = url + StringFog.decrypt("");
                    url = url + a.a(context);
                    url = url + StringFog.decrypt("") + context.getPackageName();
                    e.b(StringFog.decrypt(""), url);
                    String md5 = d.a(url);
                    e.b(StringFog.decrypt(""), c.a(md5));
                } catch (Exception ex) {
                    e.b(StringFog.decrypt(""), ex.getMessage());
                }
            }
        });
    }

    private static void setTrackTime(final Context context) {
        if (sThinkingAnalyticsSDK != null) {
            //设置动态公共属性
            DataEyeAnalyticsSDK.DynamicSuperPropertiesTracker dynamicSuperPropertiesTracker =
                    new DataEyeAnalyticsSDK.DynamicSuperPropertiesTracker() {
                        @Override
                        public JSONObject getDynamicSuperProperties() {
                            JSONObject dynamicSuperProperty = new JSONObject();
                            try {
                                dynamicSuperProperty.put(StringFog.decrypt(""), System.currentTimeMillis());
                                dynamicSuperProperty.put(StringFog.decrypt(""), f.a(context));
                            } catch (JSONException e) {
                            }
                            return dynamicSuperProperty;
                        }
                    };
            sThinkingAnalyticsSDK.setDynamicSuperPropertiesTracker(dynamicSuperPropertiesTracker);
        }
    }

    private static void setUserChannel(Context context, String channel) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringFog.decrypt(""), channel);
            jsonObject.put(StringFog.decrypt(""), h.a(context));
            if (sThinkingAnalyticsSDK != null) {
                sThinkingAnalyticsSDK.user_set(jsonObject);
            }
        } catch (JSONException e) {
        }
    }

    private static void setUserFirst(Context context, String channel) {
        try {
            if (!TextUtils.isEmpty(a.a(context))) {
                JSONObject properties = new JSONObject();
                properties.put(StringFog.decrypt(""), 0);
                properties.put(StringFog.decrypt(""), channel);
                properties.put(StringFog.decrypt(""), a.g(context));
                properties.put(StringFog.decrypt(""), a.e(context));
                DataEyeFirstEvent firstEvent = new DataEyeFirstEvent(StringFog.decrypt(""), properties);
                firstEvent.setFirstCheckId(a.a(context));
                if (sThinkingAnalyticsSDK != null) {
                    sThinkingAnalyticsSDK.track(firstEvent);
                }
            }
        } catch (JSONException e) {
        }
    }

    private static void setVersionCode(Context context, String channel) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringFog.decrypt(""), a.g(context));
            jsonObject.put(StringFog.decrypt(""), channel);
            jsonObject.put(StringFog.decrypt(""), a.e(context));
            jsonObject.put(StringFog.decrypt(""), a.b());
            if (sThinkingAnalyticsSDK != null) {
                sThinkingAnalyticsSDK.setSuperProperties(jsonObject);
            }
        } catch (JSONException e) {
        }
    }

    public static void track(WebView webView) {
        if (sThinkingAnalyticsSDK != null && webView != null) {
            sThinkingAnalyticsSDK.setJsBridge(webView);
        }
    }

    /**
     * 在ts sdk初始化后调用
     */
    public static void track(BiEventModel ta) {
        if (sThinkingAnalyticsSDK != null) {
            sThinkingAnalyticsSDK.track(ta.getEventName(), ta.getPropertiesJsonObject());
        }
    }

    public static void track(String eventName, JSONObject properties) {
        if (sThinkingAnalyticsSDK != null) {
            sThinkingAnalyticsSDK.track(eventName, properties);
        }
    }

    /**
     * 自定义属性设置（跟随数据上传）
     */
    public static void track(JSONObject jsonObject) {
        if (sThinkingAnalyticsSDK != null) {
            sThinkingAnalyticsSDK.setSuperProperties(jsonObject);
        }
    }


    public static void wzReport(final Context context, final String key, final String deeplink) {
        b.a(new Runnable() {
            @Override
            public void run() {
                try {
                    String url = getBaseUrl() + StringFog.decrypt("");
                    url = url + StringFog.decrypt("") + key;
                    url = url + StringFog.decrypt("");
                    url = url + deeplink;
                    url = url + StringFog.decrypt("");
                    url = url + a.a(context);
                    url = url + StringFog.decrypt("") + context.getPackageName();
                    e.b(StringFog.decrypt(""), url);
                    String md5 = d.a(url);
                    e.b(StringFog.decrypt(""), c.a(md5));
                } catch (Exception ex) {
                    e.b(StringFog.decrypt(""), ex.getMessage());
                }
            }
        });
    }

    public static class Builder {

        private Application context;
        private boolean isLog;
        private boolean isDebug;
        private boolean isMultiProcess;
        private String url;
        private String path;
        private String page;
        private String dataEyeId;
        private String dataEyeUrl;
        private String h5Key;
        private String channel;

        public Builder(Application application) {
            this.context = application;
        }

        public Bi build() {
            if (context == null) {
                throw new RuntimeException(StringFog.decrypt(""));
            }
            if (!initMultiProcess(context, isMultiProcess)) {
                return new Bi(this);
            }
            initLife(context);
            if (isLog) {
                initLog(isLog);
            }
            if (isDebug) {
                initDebug(isDebug);
            }
            if (!TextUtils.isEmpty(url)) {
                g.h(StringFog.decrypt(""), url);
            }
            if (!TextUtils.isEmpty(path)) {
                initExcludePath(path);
            }
            if (!TextUtils.isEmpty(page)) {
                initExcludeUI(page);
            }
            if (!TextUtils.isEmpty(dataEyeId) && !TextUtils.isEmpty(dataEyeUrl)) {
                initBI(context, dataEyeId, dataEyeUrl, channel, isDebug);
            }
            if (!TextUtils.isEmpty(h5Key)) {
                g.h(StringFog.decrypt(""), h5Key);
            }
            return new Bi(this);
        }

        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder setDataEye(String appId) {
            this.dataEyeId = appId;
            this.dataEyeUrl = StringFog.decrypt("");
            return this;
        }

        public Builder setDataEye(String appId, String url) {
            this.dataEyeId = appId;
            this.dataEyeUrl = url;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.isDebug = debug;
            return this;
        }

        public Builder setExcludePath(String path) {
            this.path = path;
            return this;
        }

        public Builder setExcludeUI(Class<? extends Activity>... activitys) {
            StringBuilder result = new StringBuilder();
            if (activitys != null && activitys.length > 0) {
                for (int i = 0; i < activitys.length; i++) {
                    if (activitys[i] == null) {
                        continue;
                    }
                    result.append(activitys[i].getName());
                    result.append(StringFog.decrypt(""));
                }
            }
            this.page = result.toString();
            return this;
        }

        public Builder setExcludeUI(String path) {
            this.page = path;
            return this;
        }

        public Builder setH5key(String h5Key) {
            this.h5Key = h5Key;
            return this;
        }

        public Builder setLog(boolean isLog) {
            this.isLog = isLog;
            return this;
        }

        public Builder setMultiProcess(boolean isMultiProcess) {
            this.isMultiProcess = isMultiProcess;
            return this;
        }

        public Builder setURL(String url) {
            this.url = url;
            return this;
        }
    }

}
