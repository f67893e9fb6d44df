/*
 * Stands in for ThinkingData's TDUpdatableEvent (cn.thinkingdata.android), which is not served:
 * an event that a later event of the same id replaces.
 */
package cn.thinkingdata.android;

import org.json.JSONObject;

public class TDUpdatableEvent {
    private final String eventName;
    private final JSONObject properties;
    private final String eventId;

    public TDUpdatableEvent(String eventName, JSONObject properties, String eventId) {
        this.eventName = eventName;
        this.properties = properties;
        this.eventId = eventId;
    }

    public String getEventName() {
        return eventName;
    }

    public JSONObject getProperties() {
        return properties;
    }

    public String getEventId() {
        return eventId;
    }
}
