// Stand-in for the DataEye analytics SDK's first event: a named event with the id it is checked against (see README).
package cn.dataeye.android;

import org.json.JSONObject;

public class DataEyeFirstEvent {

    final String name;
    final JSONObject properties;
    String firstCheckId;

    public DataEyeFirstEvent(String name, JSONObject properties) {
        this.name = name;
        this.properties = properties;
    }

    public void setFirstCheckId(String firstCheckId) {
        this.firstCheckId = firstCheckId;
    }
}
