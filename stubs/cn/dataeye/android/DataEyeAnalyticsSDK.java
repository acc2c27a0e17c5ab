// Stand-in for the DataEye analytics SDK: events are kept in memory, in `events`, not uploaded (see README).
package cn.dataeye.android;

import android.provider.Settings;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class DataEyeAnalyticsSDK {

    public enum AutoTrackEventType { APP_INSTALL, APP_START, APP_END, APP_CRASH }

    public interface DynamicSuperPropertiesTracker {
        JSONObject getDynamicSuperProperties();
    }

    private static final Map<String, DataEyeAnalyticsSDK> INSTANCES = new HashMap<>();
    private static boolean sTrackLog;

    /** Tracked events: {"name", "properties" (super properties merged in), "firstCheckId" for first events}. */
    public final List<JSONObject> events = new CopyOnWriteArrayList<>();
    private final String deviceId;
    private final String distinctId = UUID.randomUUID().toString();
    private final JSONObject superProperties = new JSONObject();
    private final JSONObject userProperties = new JSONObject();
    private DynamicSuperPropertiesTracker dynamicTracker;

    private DataEyeAnalyticsSDK(DataEyeConfig config) {
        String androidId = Settings.Secure.getString(config.context.getContentResolver(), Settings.Secure.ANDROID_ID);
        deviceId = androidId != null ? androidId : UUID.randomUUID().toString();
    }

    public static synchronized DataEyeAnalyticsSDK sharedInstance(DataEyeConfig config) {
        DataEyeAnalyticsSDK sdk = INSTANCES.get(config.appId);
        if (sdk == null) {
            sdk = new DataEyeAnalyticsSDK(config);
            INSTANCES.put(config.appId, sdk);
        }
        return sdk;
    }

    /** The stand-in keeps the device's time. */
    public static void calibrateTimeWithNtp(String... ntpServers) {
    }

    public static void enableTrackLog(boolean enable) {
        sTrackLog = enable;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDistinctId() {
        return distinctId;
    }

    /** The stand-in uploads nothing: the events stay in memory. */
    public void flush() {
    }

    public void enableAutoTrack(List<AutoTrackEventType> types) {
        for (AutoTrackEventType type : types) {
            if (type == AutoTrackEventType.APP_INSTALL || type == AutoTrackEventType.APP_START) {
                track(type.name().toLowerCase(Locale.ROOT), new JSONObject());
            }
        }
    }

    public void user_set(JSONObject properties) {
        merge(userProperties, properties);
    }

    public void setSuperProperties(JSONObject properties) {
        merge(superProperties, properties);
    }

    public void setDynamicSuperPropertiesTracker(DynamicSuperPropertiesTracker tracker) {
        dynamicTracker = tracker;
    }

    /** Lets the page's JavaScript track events: DataEye.track(name, propertiesJson). */
    public void setJsBridge(WebView webView) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void track(String name, String properties) throws JSONException {
                DataEyeAnalyticsSDK.this.track(name, new JSONObject(properties));
            }
        }, "DataEye");
    }

    public void track(DataEyeFirstEvent event) {
        JSONObject recorded = record(event.name, event.properties);
        try {
            recorded.put("firstCheckId", event.firstCheckId);
        } catch (JSONException e) {
        }
    }

    public void track(String name, JSONObject properties) {
        record(name, properties);
    }

    private JSONObject record(String name, JSONObject properties) {
        JSONObject all = new JSONObject();
        merge(all, superProperties);
        if (dynamicTracker != null) {
            merge(all, dynamicTracker.getDynamicSuperProperties());
        }
        merge(all, properties);
        JSONObject event = new JSONObject();
        try {
            event.put("name", name).put("properties", all);
        } catch (JSONException e) {
        }
        events.add(event);
        if (sTrackLog) {
            Log.d("DataEye", event.toString());
        }
        return event;
    }

    private static void merge(JSONObject into, JSONObject from) {
        if (from == null) {
            return;
        }
        for (Iterator<String> keys = from.keys(); keys.hasNext(); ) {
            String key = keys.next();
            try {
                into.put(key, from.get(key));
            } catch (JSONException e) {
            }
        }
    }
}
