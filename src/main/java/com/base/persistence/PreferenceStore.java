/*
 * Keeps key-value settings in one private SharedPreferences file behind a process-wide singleton
 * with typed getters and setters. Absent keys read as fixed defaults: "" for strings, false for
 * booleans and 0 for ints. The put, save and putX names all lead into the four put overloads. Each
 * of those writes one key with apply(), which updates memory at once and writes to disk in the
 * background. The app state is stored as its enum name under a key of its own.
 */
package com.base.persistence;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's key-value store, kept in one SharedPreferences file. Missing strings read as "", so
 * callers can compare the result directly.
 */
public class PreferenceStore {

    private static final String PREFS_NAME = "app_preferences";
    private static final String KEY_APP_STATE = "app_state";

    private static PreferenceStore instance;

    private final SharedPreferences prefs;

    private PreferenceStore(Context context) {
        // Holds the application context rather than the caller's, so the singleton does not keep
        // an Activity alive.
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so two first calls on different threads cannot create two instances; the
     * context passed on any later call is ignored.
     */
    public static synchronized PreferenceStore getInstance(Context context) {
        if (instance == null) {
            instance = new PreferenceStore(context);
        }
        return instance;
    }

    public String getString(String key) {
        return prefs.getString(key, "");
    }

    public String get(String key) {
        return getString(key);
    }

    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    // Showcase flags are plain booleans.
    public boolean isShown(String key) {
        return getBoolean(key);
    }

    public int getInt(String key) {
        return prefs.getInt(key, 0);
    }

    public void put(String key, String value) {
        // Each call opens its own editor, so writing several keys means several separate edits.
        prefs.edit().putString(key, value).apply();
    }

    public void put(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public void put(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public void put(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public void save(String key, String value) {
        put(key, value);
    }

    public void save(String key, int value) {
        put(key, value);
    }

    public void save(String key, boolean value) {
        put(key, value);
    }

    public void putString(String key, String value) {
        put(key, value);
    }

    public void putInt(String key, int value) {
        put(key, value);
    }

    public void putBoolean(String key, boolean value) {
        put(key, value);
    }

    /**
     * TUTORIAL until a state has been stored.
     */
    public AppState getAppState() {
        // valueOf throws IllegalArgumentException if the stored text is not one of the constant
        // names; after clear() the default applies again, so the result is TUTORIAL.
        return AppState.valueOf(prefs.getString(KEY_APP_STATE, AppState.TUTORIAL.name()));
    }

    public void setAppState(AppState state) {
        prefs.edit().putString(KEY_APP_STATE, state.name()).apply();
    }

    /**
     * Removes every stored value, the app state included.
     */
    public void clear() {
        prefs.edit().clear().apply();
    }
}
