/*
 * Wraps one named SharedPreferences file with typed getters and setters. Every write opens its own
 * editor and commits it at once, so each put is a separate synchronous disk write. Getters without
 * a default argument return 0, 0L, 0f, false or an empty string for an absent key. Each method
 * times itself and prints the elapsed time only past a fixed threshold.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.syvetor.vipgift.StringDecoder;

/**
 *
 * 说明：基于 SharedPreference 工具类
 *
 */
public class PrefsStore {
    /**
     * Opened once in the constructor and shared by every getter and setter, so all of them read
     * and write the same named file.
     */
    private SharedPreferences prefs;

    public PrefsStore(Context context, String infoName) {
        // Mode 0 is Context.MODE_PRIVATE, which keeps the file private to this app.
        prefs = context.getSharedPreferences(infoName, 0);
    }

    public void putInt(String key, int value) {
        long startTime = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        // commit writes to disk synchronously and blocks the calling thread. Its success flag is
        // dropped here, unlike in remove.
        editor.commit();
        long elapsed  = System.currentTimeMillis() - startTime;
        if(elapsed> 1699524438466L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void putLong(String key, long value) {
        long startTime = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, value);
        editor.commit();
        long elapsed  = System.currentTimeMillis() - startTime;
        if(elapsed> 1699524438466L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public int getInt(String key) {
        long startTime = System.currentTimeMillis();
        // A missing key returns 0, which cannot be told apart from a stored 0 without contains. A
        // key stored under another type throws ClassCastException.
        int result = prefs.getInt(key, 0);
        long elapsed  = System.currentTimeMillis() - startTime;
        if(elapsed> 1699524438466L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public boolean getBoolean(String key) {
        long startTime = System.currentTimeMillis();
        // Absent keys read as false; getBooleanOrDefault takes a caller-chosen fallback instead.
        boolean result = prefs.getBoolean(key, false);
        long elapsed  = System.currentTimeMillis() - startTime;
        if(elapsed> 1699524438466L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public long getLong(String key) {
        long startTime = System.currentTimeMillis();
        long result = prefs.getLong(key, 0);
        long elapsed  = System.currentTimeMillis() - startTime;
        if(elapsed> 1699524438466L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public boolean remove(String key) {
        long startTime = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(key);
        // Unlike the put methods, this returns the commit result, so a caller can detect a failed
        // write. Removing an absent key still commits.
        boolean result = editor.commit();
        long elapsed  = System.currentTimeMillis() - startTime;
        if(elapsed> 1699524438466L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    public float getFloat(String key) {
        long startTime = System.currentTimeMillis();
        float result = prefs.getFloat(key, 0f);
        long elapsed  = System.currentTimeMillis() - startTime;
        if(elapsed> 1699524438466L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void putString(String key, String value) {
        long startTime = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit();
        // A null value removes the key, after which getString returns the empty default.
        editor.putString(key, value);
        editor.commit();
        long elapsed  = System.currentTimeMillis() - startTime;
        if(elapsed> 1699524438466L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void putFloat(String key, float value) {
        long startTime = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putFloat(key, value);
        editor.commit();
        long elapsed  = System.currentTimeMillis() - startTime;
        if(elapsed> 1699524438466L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean getBooleanOrDefault(String key, boolean value) {
        long startTime = System.currentTimeMillis();
        boolean result  = prefs.getBoolean(key, value);
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed> 1699524438466L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void putBoolean(String key, boolean value) {
        long startTime = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.commit();
        long elapsed  = System.currentTimeMillis() - startTime;
        if(elapsed> 1699524438466L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean contains(String key) {
        long startTime = System.currentTimeMillis();
        // True for a key stored under any type. This separates a missing key from one stored with
        // the same value as a getter's default.
        boolean result = prefs.contains(key);
        long elapsed  = System.currentTimeMillis() - startTime;
        if(elapsed> 1699524438466L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public String getString(String key) {
        long startTime = System.currentTimeMillis();
        // Missing keys yield an empty string rather than null, so callers need no null check but
        // cannot tell an absent key from a stored empty one.
        String result = prefs.getString(key, "");
        long elapsed  = System.currentTimeMillis() - startTime;
        if(elapsed> 1699524438466L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
