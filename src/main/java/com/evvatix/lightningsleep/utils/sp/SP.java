/*
 * Reads and writes typed strings and booleans in one private preferences file, "sp_data", keyed by
 * caller-chosen keys. Saves use apply(), which updates the in-memory values at once and writes the
 * file in the background, so a load right after a save sees the new value.
 */
package com.evvatix.lightningsleep.utils.sp;

import android.content.Context;
import android.content.SharedPreferences;

import com.evvatix.lightningsleep.App;

/**
 * SharedPreferences over one file of the app, reached through the application context.
 */
public class SP {
    private static final String NAME = "sp_data";

    private SharedPreferences sp;

    public SP() {
        sp = App.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public String load(String key, String def) {
        return sp.getString(key, def);
    }

    public boolean load(String key, boolean def) {
        return sp.getBoolean(key, def);
    }

    public void save(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public void save(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }
}
