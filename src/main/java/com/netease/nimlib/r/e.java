/*
 * Wraps org.json reads and writes so they never throw JSONException. Getters fall back to 0, false
 * or null, setters drop the failure, and the two parsers return null for malformed text. As a
 * result, a missing key and a stored zero or false look the same to the caller, so a caller that
 * needs to tell them apart must test the key itself.
 */
package com.netease.nimlib.r;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class e {
    public static final int a(JSONObject json, String key) {
        try {
            return json.getInt(key);
        } catch (JSONException e) {
            // This is also returned when the value cannot be read as an int, so 0 does not prove
            // the key exists.
            return 0;
        }
    }

    public static final void a(JSONObject json, String key, int value) {
        try {
            // On JSONException nothing is written, and json keeps its previous value for key, if
            // any.
            json.put(key, value);
        } catch (JSONException e) {
        }
    }

    public static final void a(JSONObject json, String key, long value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
        }
    }

    public static final void a(JSONObject json, String key, String value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
        }
    }

    public static final void a(JSONObject json, String key, boolean value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
        }
    }

    public static final long b(JSONArray array, int index) {
        try {
            // An index out of range gives 0, the same result as a stored 0.
            return array.getLong(index);
        } catch (JSONException e) {
            return 0;
        }
    }

    public static final long b(JSONObject json, String key) {
        try {
            return json.getLong(key);
        } catch (JSONException e) {
            return 0;
        }
    }

    public static final JSONObject a(String json) {
        try {
            // Malformed text gives null rather than an empty object, so callers must check for
            // null before reading.
            return new JSONObject(json);
        } catch (JSONException e) {
            return null;
        }
    }

    public static final JSONArray b(String json) {
        try {
            return new JSONArray(json);
        } catch (JSONException e) {
            return null;
        }
    }

    public static final boolean c(JSONObject json, String key) {
        try {
            return json.getBoolean(key);
        } catch (JSONException e) {
            return false;
        }
    }

    public static final double d(JSONObject json, String key) {
        try {
            return json.getDouble(key);
        } catch (JSONException e) {
            return 0;
        }
    }

    public static final String e(JSONObject json, String key) {
        try {
            return json.getString(key);
        } catch (JSONException e) {
            // Callers get null both for a missing key and for any value that getString rejects.
            return null;
        }
    }

    public static final String a(JSONArray ja, int i) {
        try {
            return ja.getString(i);
        } catch (JSONException e) {
            return null;
        }
    }

    public static final JSONObject f(JSONObject json, String key) {
        try {
            return json.getJSONObject(key);
        } catch (JSONException e) {
            return null;
        }
    }

    public static final JSONArray g(JSONObject json, String key) {
        try {
            return json.getJSONArray(key);
        } catch (JSONException e) {
            return null;
        }
    }

    public static Map<String, String> a(JSONObject json) {
        if (json == null) {
            return null;
        }

        // The map is created before the loop, so an exception partway through returns the entries
        // read so far rather than null. Only a null json yields null.
        Map<String, String> map = null;
        try {
            map = new HashMap<String, String>();

            Iterator<String> iter = (Iterator<String>) json.keys();
            while (iter.hasNext()) {
                String key = iter.next();
                String value = json.getString(key);
                map.put(key, value);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return map;
    }
}
