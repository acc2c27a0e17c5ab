/*
 * Wraps a DataEye analytics SDK and a set of signed HTTP GET reports behind static calls, with a
 * Builder that runs the setup steps in order. Builder.build checks the process, starts
 * preferences, lifecycle tracking and OAID lookup through initLife, stores options in BiPrefs,
 * then calls initBI. initBI keeps the SDK in one static field that every tracking method reads.
 * The report methods build a URL on a background executor from getBaseUrl, stored preferences and
 * AppInfo values, pass it through UrlSigner.sign, fetch the result with BiHttp.get and log the
 * response. BiPrefs.init must run before any of the preference reads or writes.
 */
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
import com.renritra.iidentifier.util.AppInfo;
import com.renritra.iidentifier.util.BiExecutor;
import com.renritra.iidentifier.util.BiHttp;
import com.renritra.iidentifier.util.BiLog;
import com.renritra.iidentifier.util.BiPrefs;
import com.renritra.iidentifier.util.ChannelUtils;
import com.renritra.iidentifier.util.NetworkUtils;
import com.renritra.iidentifier.util.UrlSigner;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Bi {

    /**
     * Shared SDK instance, null until initBI gets past sharedInstance; every wrapper below checks
     * it, so calls made before setup do nothing or return an empty value.
     */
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

    /**
     * A non-empty stored string wins; otherwise one of two fixed base addresses is chosen by a
     * stored boolean flag.
     */
    private static String getBaseUrl() {
        String h5Url = BiPrefs.getString(StringFog.decrypt(""));
        if (!TextUtils.isEmpty(h5Url)) {
            return h5Url;
        } else {
            return StringFog.decrypt(BiPrefs.getBoolean(StringFog.decrypt("")) ? "" : "");
        }
    }

    /**
     * 获取 deviceID
     *
     * @return deviceId.
     */
    public static String getDeviceId() {
        // Returns an empty string rather than null while the SDK is not set up, so callers can
        // append it without a null check.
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
        return AppInfo.getId(context);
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

    /**
     * The whole request runs on BiExecutor, so this returns at once; any exception, including a
     * network failure, is only logged by its message.
     */
    public static void h5Report(final Context context) {
        BiExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Without this stored value the report is skipped and only a log line is
                    // written.
                    String base = BiPrefs.getString(StringFog.decrypt(""));
                    if (TextUtils.isEmpty(base)) {
                        BiLog.d(StringFog.decrypt(""), StringFog.decrypt(""));
                        return;
                    }
                    BiLog.d(StringFog.decrypt(""), StringFog.decrypt("") + base);
                    // The URL is built by plain concatenation with no encoding, so values holding
                    // reserved characters go out unchanged.
                    String url = getBaseUrl() + StringFog.decrypt("");
                    url = url + base;
                    url = url + StringFog.decrypt("") + AppInfo.getPackageName(context);
                    url = url + StringFog.decrypt("") + AppInfo.getId(context);
                    url = url + StringFog.decrypt("") + AppInfo.getVersionCode(context);
                    url = url + StringFog.decrypt("") + System.currentTimeMillis();
                    BiLog.d(StringFog.decrypt(""), url);
                    // The signed string returned by UrlSigner.sign, not the raw URL, is what
                    // BiHttp.get fetches.
                    String md5 = UrlSigner.sign(url);
                    BiLog.d(StringFog.decrypt(""), BiHttp.get(md5));
                } catch (Exception ex) {
                    BiLog.d(StringFog.decrypt(""), ex.getMessage());
                }
            }
        });
    }

    /**
     * ecpm is appended through Java's double-to-string conversion, so 12.5 is sent as "12.5" and 3
     * as "3.0".
     */
    public static void impressionReport(final Context context, final double ecpm) {
        BiExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String url = getBaseUrl() + StringFog.decrypt("");
                    url = url + StringFog.decrypt("") + ecpm;
                    url = url + StringFog.decrypt("") + AppInfo.getId(context);
                    url = url + StringFog.decrypt("") + context.getPackageName();
                    BiLog.d(StringFog.decrypt(""), url);
                    String md5 = UrlSigner.sign(url);
                    BiLog.d(StringFog.decrypt(""), BiHttp.get(md5));
                } catch (Exception ex) {
                    BiLog.d(StringFog.decrypt(""), ex.getMessage());
                }
            }
        });
    }

    /**
     * 初始化ta sdk
     */
    public static DataEyeAnalyticsSDK initBI(Context application, String appId, String serverUrl, String channel) {
        // Same as the five-argument form with debug mode off.
        return initBI(application, appId, serverUrl, channel, false);
    }

    /**
     * 初始化ta sdk
     */
    public static DataEyeAnalyticsSDK initBI(Context application, String appId, String serverUrl, String channel, boolean isDebug) {
        // All four checks run outside the try block, so a null context or an empty appId,
        // serverUrl or channel throws to the caller. Builder.build reaches this whenever both
        // DataEye values are set, so a builder without setChannel throws here.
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
            // Time calibration is requested before the instance is created.
            DataEyeAnalyticsSDK.calibrateTimeWithNtp(StringFog.decrypt(""));
            sThinkingAnalyticsSDK = DataEyeAnalyticsSDK.sharedInstance(initConfig(application, appId, serverUrl, isDebug));
            if (BiLog.isLog()) {
                DataEyeAnalyticsSDK.enableTrackLog(true);
                BiLog.i(StringFog.decrypt(""), StringFog.decrypt("") + sThinkingAnalyticsSDK.getDeviceId());
            }
            // The first event, user channel, super properties and dynamic properties are all
            // registered before auto-tracking is turned on.
            setUserFirst(application, channel);
            setUserChannel(application, channel);
            setVersionCode(application, channel);
            setTrackTime(application);
            List<DataEyeAnalyticsSDK.AutoTrackEventType> eventTypeList = new ArrayList<>();
            eventTypeList.add(DataEyeAnalyticsSDK.AutoTrackEventType.APP_INSTALL);
            eventTypeList.add(DataEyeAnalyticsSDK.AutoTrackEventType.APP_START);
            eventTypeList.add(DataEyeAnalyticsSDK.AutoTrackEventType.APP_END);
            // Crash auto-tracking is added only when logging is off.
            if (!BiLog.isLog()) {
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
        // Only a true flag changes the mode; otherwise the config keeps the mode that getInstance
        // gave it.
        if (isDebug) {
            config.setMode(DataEyeConfig.ModeEnum.DEBUG);
        }
        return config;
    }

    public static void initDebug(boolean isDebug) {
        BiPrefs.putBoolean(StringFog.decrypt(""), isDebug);
    }

    public static void initExcludePath(String path) {
        BiPrefs.putString(StringFog.decrypt(""), path);
    }

    /**
     * Each non-null class name is followed by a separator, so two classes give "A" + sep + "B" +
     * sep. A null or empty array stores an empty string, which overwrites any earlier value.
     */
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
        BiPrefs.putString(StringFog.decrypt(""), ActNames);
    }

    /**
     * 关键事件模块，在传入key值后即可统计
     */
    public static void initKeyEvent(Context context, String key) {
        BiLog.d(StringFog.decrypt(""), StringFog.decrypt(""));
        if (context == null) {
            BiLog.d(StringFog.decrypt(""), StringFog.decrypt(""));
            return;
        }
        if (TextUtils.isEmpty(key)) {
            BiLog.d(StringFog.decrypt(""), StringFog.decrypt(""));
            return;
        }
        BiPrefs.putString(StringFog.decrypt(""), key);
        BiPrefs.putString(StringFog.decrypt(""), AppInfo.getId(context));
        BiPrefs.putString(StringFog.decrypt(""), context.getPackageName());
        BiPrefs.putLong(StringFog.decrypt(""), BiKeyEventModel.getActiveTime(key));

    }

    /**
     * 初始化生命周期监听
     */
    public static void initLife(Context application) {
        // BiPrefs is set up first because the OAID callback and every later preference write
        // depend on it.
        BiPrefs.init(application);
        BiLife.getInstance(application);
        initOAID(application);
    }

    /**
     * 初始化日志控制
     */
    public static void initLog(boolean isLog) {
        BiLog.setLog(isLog);
    }

    /**
     * 初始化多进程模式 true:多进程 false:单进程（默认）
     */
    public static boolean initMultiProcess(Context application, boolean isMultiProcess) {
        if (isMultiProcess) return true;
        if (application.getPackageName().equals(AppInfo.getProcessName(application))) {
            return true;
        } else {
            return false;
        }
    }

    private static void initOAID(Context context) {
        try {
            // The OAID is stored only from this listener and only when a supplier is passed; the
            // returned error code is just logged.
            int errorCode = MdidSdkHelper.InitSdk(context, true, new IIdentifierListener() {
                @Override
                public void OnSupport(boolean isSupport, IdSupplier idSupplier) {
                    if (idSupplier != null) {
                        String oaid = idSupplier.getOAID();
                        BiLog.d(StringFog.decrypt(""), StringFog.decrypt("") + oaid);
                        BiPrefs.putString(StringFog.decrypt(""), oaid);
                    }
                }
            });
            Log.e(StringFog.decrypt(""), StringFog.decrypt("") + errorCode);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty value is ignored and any exception is dropped without logging.
     */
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

    /**
     * Passes an empty ad type and -1, the value that keeps ecpm out of the URL.
     */
    public static void keyEventReport(int key) {
        keyEventReport(key, "", -1);
    }
    /**
     * Two gates come before the background request: a stored id string must be non-empty, and
     * BiKeyEventModel.isReport must accept the key, ad type and id.
     */
    public static void keyEventReport(final int key, String adType, final double ecpm) {
        final String localId = BiPrefs.getString(StringFog.decrypt(""));
        if (TextUtils.isEmpty(localId)) {
            BiLog.d(StringFog.decrypt(""), StringFog.decrypt(""));
            return;
        }
        boolean result = BiKeyEventModel.isReport(key, adType, localId);
        if (!result) {
            return;
        }
        BiLog.d(StringFog.decrypt(""), StringFog.decrypt(""));
        BiExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String url = getBaseUrl() + StringFog.decrypt("");
                    url = url + StringFog.decrypt("") + key;
                    url = url + StringFog.decrypt("") + BiPrefs.getString(StringFog.decrypt(""));
                    url = url + StringFog.decrypt("") + BiPrefs.getString(StringFog.decrypt(""));
                    // -1 marks "no ecpm", so 0.0 is still sent while -1 is left out.
                    if (ecpm != -1) {
                        url = url + StringFog.decrypt("") + ecpm;
                    }

                    url = url + StringFog.decrypt("") + BiPrefs.getLong(StringFog.decrypt(""));
                    BiLog.d(StringFog.decrypt(""), url);
                    String md5 = UrlSigner.sign(url);
                    BiLog.d(StringFog.decrypt(""), BiHttp.get(md5));
                } catch (Exception ex) {
                    BiLog.d(StringFog.decrypt(""), ex.getMessage());
                }
            }
        });
    }

    /**
     * Unlike keyEventReport there is no stored-id check and no isReport gate, so each call sends a
     * request.
     */
    public static void keyEventReportNotLimit(Context context, final int key) {
        BiExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String url = getBaseUrl() + StringFog.decrypt("");
                    url = url + StringFog.decrypt("") + key;
                    url = url + StringFog.decrypt("");
                    url = url + AppInfo.getId(context);
                    url = url + StringFog.decrypt("") + context.getPackageName();
                    BiLog.d(StringFog.decrypt(""), url);
                    String md5 = UrlSigner.sign(url);
                    BiLog.d(StringFog.decrypt(""), BiHttp.get(md5));
                } catch (Exception ex) {
                    BiLog.d(StringFog.decrypt(""), ex.getMessage());
                }
            }
        });
    }

    private static void setTrackTime(final Context context) {
        // Does nothing if the SDK is not set up, so it only has an effect when called from initBI
        // after sharedInstance.
        if (sThinkingAnalyticsSDK != null) {
            //设置动态公共属性
            DataEyeAnalyticsSDK.DynamicSuperPropertiesTracker dynamicSuperPropertiesTracker =
                    new DataEyeAnalyticsSDK.DynamicSuperPropertiesTracker() {
                        @Override
                        public JSONObject getDynamicSuperProperties() {
                            // Each call builds a fresh object holding the current time in
                            // milliseconds and the current network type; a JSON error leaves it
                            // partly filled and it is still returned.
                            JSONObject dynamicSuperProperty = new JSONObject();
                            try {
                                dynamicSuperProperty.put(StringFog.decrypt(""), System.currentTimeMillis());
                                dynamicSuperProperty.put(StringFog.decrypt(""), NetworkUtils.getNetworkType(context));
                            } catch (JSONException e) {
                            }
                            return dynamicSuperProperty;
                        }
                    };
            sThinkingAnalyticsSDK.setDynamicSuperPropertiesTracker(dynamicSuperPropertiesTracker);
        }
    }

    /**
     * Records the channel passed to initBI and the one ChannelUtils reads from the context, as two
     * separate user properties.
     */
    private static void setUserChannel(Context context, String channel) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringFog.decrypt(""), channel);
            jsonObject.put(StringFog.decrypt(""), ChannelUtils.getChannel(context));
            if (sThinkingAnalyticsSDK != null) {
                sThinkingAnalyticsSDK.user_set(jsonObject);
            }
        } catch (JSONException e) {
        }
    }

    private static void setUserFirst(Context context, String channel) {
        try {
            // The first event is sent only when AppInfo.getId gives a non-empty id, which is also
            // used as its first-check id.
            if (!TextUtils.isEmpty(AppInfo.getId(context))) {
                JSONObject properties = new JSONObject();
                properties.put(StringFog.decrypt(""), 0);
                properties.put(StringFog.decrypt(""), channel);
                properties.put(StringFog.decrypt(""), AppInfo.getVersionName(context));
                properties.put(StringFog.decrypt(""), AppInfo.getProcessName(context));
                DataEyeFirstEvent firstEvent = new DataEyeFirstEvent(StringFog.decrypt(""), properties);
                firstEvent.setFirstCheckId(AppInfo.getId(context));
                if (sThinkingAnalyticsSDK != null) {
                    sThinkingAnalyticsSDK.track(firstEvent);
                }
            }
        } catch (JSONException e) {
        }
    }

    /**
     * Sets static super properties: version name, channel, process name and OS version.
     */
    private static void setVersionCode(Context context, String channel) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringFog.decrypt(""), AppInfo.getVersionName(context));
            jsonObject.put(StringFog.decrypt(""), channel);
            jsonObject.put(StringFog.decrypt(""), AppInfo.getProcessName(context));
            jsonObject.put(StringFog.decrypt(""), AppInfo.getOsVersion());
            if (sThinkingAnalyticsSDK != null) {
                sThinkingAnalyticsSDK.setSuperProperties(jsonObject);
            }
        } catch (JSONException e) {
        }
    }

    /**
     * Links the WebView to the SDK's JS bridge; a null view or a missing SDK is ignored.
     */
    public static void track(WebView webView) {
        if (sThinkingAnalyticsSDK != null && webView != null) {
            sThinkingAnalyticsSDK.setJsBridge(webView);
        }
    }

    /**
     * 在ts sdk初始化后调用
     */
    public static void track(BiEventModel ta) {
        // ta must not be null; its event name and properties go straight to the SDK.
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


    /**
     * The deeplink is appended as given, between two fixed parts, before the app id and package
     * name.
     */
    public static void wzReport(final Context context, final String key, final String deeplink) {
        BiExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String url = getBaseUrl() + StringFog.decrypt("");
                    url = url + StringFog.decrypt("") + key;
                    url = url + StringFog.decrypt("");
                    url = url + deeplink;
                    url = url + StringFog.decrypt("");
                    url = url + AppInfo.getId(context);
                    url = url + StringFog.decrypt("") + context.getPackageName();
                    BiLog.d(StringFog.decrypt(""), url);
                    String md5 = UrlSigner.sign(url);
                    BiLog.d(StringFog.decrypt(""), BiHttp.get(md5));
                } catch (Exception ex) {
                    BiLog.d(StringFog.decrypt(""), ex.getMessage());
                }
            }
        });
    }

    /**
     * Holds options until build, which applies them in a fixed order. Empty strings and false
     * flags are skipped rather than written, so earlier stored values stay in place.
     */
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
            // In a process that fails the check, the returned object carries no setup at all: no
            // preferences, lifecycle tracking or SDK.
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
                BiPrefs.putString(StringFog.decrypt(""), url);
            }
            if (!TextUtils.isEmpty(path)) {
                initExcludePath(path);
            }
            if (!TextUtils.isEmpty(page)) {
                initExcludeUI(page);
            }
            // The SDK starts only when both id and URL are set; a missing channel then throws from
            // initBI.
            if (!TextUtils.isEmpty(dataEyeId) && !TextUtils.isEmpty(dataEyeUrl)) {
                initBI(context, dataEyeId, dataEyeUrl, channel, isDebug);
            }
            if (!TextUtils.isEmpty(h5Key)) {
                BiPrefs.putString(StringFog.decrypt(""), h5Key);
            }
            return new Bi(this);
        }

        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder setDataEye(String appId) {
            this.dataEyeId = appId;
            // Uses a fixed server address in place of a caller-supplied one.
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

        /**
         * Uses the same joining rule as Bi.initExcludeUI, but an empty result is not stored by
         * build.
         */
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
