/** Stand-in for AndroidUtilCode (com.blankj.utilcode.util): a key-value store kept as one file per key in the app's cache dir. */
package com.blankj.utilcode.util;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

public final class CacheDiskUtils {

    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static CacheDiskUtils instance;

    private final File dir;

    private CacheDiskUtils(File dir) {
        this.dir = dir;
    }

    public static synchronized CacheDiskUtils getInstance() {
        if (instance == null) {
            instance = new CacheDiskUtils(new File(Utils.getApp().getCacheDir(), "cacheUtils"));
        }
        return instance;
    }

    public void put(String key, String value) {
        write(key, value);
    }

    public void put(String key, JSONObject value) {
        write(key, value.toString());
    }

    public String getString(String key, String defaultValue) {
        String value = read(key);
        return value == null ? defaultValue : value;
    }

    public JSONObject getJSONObject(String key, JSONObject defaultValue) {
        String value = read(key);
        if (value == null) {
            return defaultValue;
        }
        try {
            return new JSONObject(value);
        } catch (JSONException e) {
            return defaultValue;
        }
    }

    /**
     * The file name comes from the key alone, so in this stub a string and a JSON value put under
     * the same key share one file, and getJSONObject reads what put(key, String) wrote. The
     * library keeps each value type under its own prefixed key.
     */
    private File file(String key) {
        StringBuilder name = new StringBuilder("cdu_");
        for (byte b : key.getBytes(UTF8)) {
            name.append(String.format("%02x", b));
        }
        return new File(dir, name.toString());
    }

    private synchronized void write(String key, String value) {
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return;
        }
        try (OutputStream out = new FileOutputStream(file(key))) {
            out.write(value.getBytes(UTF8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private synchronized String read(String key) {
        File file = file(key);
        if (!file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            return new String(bytes.toByteArray(), UTF8);
        } catch (IOException e) {
            return null;
        }
    }
}
