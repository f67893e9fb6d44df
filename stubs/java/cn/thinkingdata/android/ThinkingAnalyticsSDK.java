/*
 * Stands in for ThinkingData's ThinkingAnalyticsSDK (cn.thinkingdata.android), which is not served.
 * It keeps the distinct id, the user properties and every tracked event in memory, in the order
 * they came, with the dynamic super properties of that moment merged into each event.
 */
package cn.thinkingdata.android;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ThinkingAnalyticsSDK {

    public interface DynamicSuperPropertiesTracker {
        JSONObject getDynamicSuperProperties();
    }

    /** One tracked event: its name and properties. */
    public static final class TrackedEvent {
        public final String name;
        public final JSONObject properties;

        TrackedEvent(String name, JSONObject properties) {
            this.name = name;
            this.properties = properties;
        }
    }

    private String distinctId;
    private DynamicSuperPropertiesTracker superPropertiesTracker;
    private final JSONObject userProperties = new JSONObject();
    private final List<TrackedEvent> events = new ArrayList<>();

    public String getDistinctId() {
        return distinctId;
    }

    public void login(String accountId) {
        distinctId = accountId;
    }

    public void logout() {
        distinctId = null;
    }

    public void setDynamicSuperPropertiesTracker(DynamicSuperPropertiesTracker tracker) {
        superPropertiesTracker = tracker;
    }

    public void user_set(JSONObject properties) {
        merge(userProperties, properties);
    }

    public void track(String eventName, JSONObject properties) {
        JSONObject all = new JSONObject();
        if (superPropertiesTracker != null) {
            merge(all, superPropertiesTracker.getDynamicSuperProperties());
        }
        merge(all, properties);
        synchronized (events) {
            events.add(new TrackedEvent(eventName, all));
        }
    }

    /** An updatable event replaces the earlier one of the same id. */
    public void track(TDUpdatableEvent event) {
        synchronized (events) {
            for (int i = events.size() - 1; i >= 0; i--) {
                TrackedEvent old = events.get(i);
                if (event.getEventId().equals(old.properties.optString("#event_id"))) {
                    events.remove(i);
                }
            }
        }
        JSONObject properties = new JSONObject();
        merge(properties, event.getProperties());
        try {
            properties.put("#event_id", event.getEventId());
        } catch (JSONException ignored) {
            // A string value under a string key is always accepted.
        }
        track(event.getEventName(), properties);
    }

    /** Tracks the screen by the simple name of the page object. */
    public void trackViewScreen(Object page) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("#screen_name", page == null ? "" : page.getClass().getSimpleName());
        } catch (JSONException ignored) {
            // A string value under a string key is always accepted.
        }
        track("ta_app_view", properties);
    }

    public void trackFragmentAppViewScreen() {
        track("ta_app_view_fragment", null);
    }

    public List<TrackedEvent> getEvents() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }

    private static void merge(JSONObject into, JSONObject from) {
        if (from == null) {
            return;
        }
        Iterator<String> keys = from.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                into.put(key, from.opt(key));
            } catch (JSONException ignored) {
                // Keys of a JSONObject are never null.
            }
        }
    }
}
