/*
 * Holds an event name with its JSON properties, to be passed to Bi.track. The JSONObject is stored
 * and returned as the same reference, so later edits by the caller show through.
 */
package com.renritra.iidentifier.ui;

import org.json.JSONObject;

/**
 * An event for Bi.track: its name and properties.
 */
public class BiEventModel {

    private final String eventName;
    private final JSONObject properties;

    public BiEventModel(String eventName, JSONObject properties) {
        this.eventName = eventName;
        this.properties = properties;
    }

    public String getEventName() {
        return eventName;
    }

    public JSONObject getPropertiesJsonObject() {
        return properties;
    }
}
