/*
 * Keeps a JSONObject preference under the key held in b: d stores it as text, e parses the stored
 * text back into a, and c supplies a new empty object.
 */
package app.settings;

import android.content.SharedPreferences;

import androidx.appcompat.view.menu.e_2;

import java.util.concurrent.FutureTask;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonObjectPreference extends e_2 {
    public JsonObjectPreference(FutureTask settingsActivity, String str) {
        super(settingsActivity, str);
    }

    @Override
    public final void d(SharedPreferences.Editor editor, Object obj) {
        String str;
        JSONObject jSONObject = (JSONObject) obj;
        // A null object is written as a null string, and the editor treats that as removing the
        // key.
        if (jSONObject == null) {
            str = null;
        } else {
            str = jSONObject.toString();
        }
        editor.putString((String) this.b, str);
        editor.apply();
    }

    @Override
    public final void e(SharedPreferences sharedPreferences) {
        String string = sharedPreferences.getString((String) this.b, null);
        // When nothing is stored, an empty JSONObject is handed to f rather than assigned to a
        // directly.
        if (string == null) {
            f(new JSONObject());
            return;
        }
        try {
            this.a = new JSONObject(string);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final Object c() {
        return new JSONObject();
    }
}
