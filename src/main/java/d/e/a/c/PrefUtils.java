/*
 * Each method opens the private "com.myspin" preferences afresh and reads or writes one key, so
 * there is no cached state; reading a key with the getter of the other type throws
 * ClassCastException.
 */
package d.e.a.c;

import android.content.Context;

/**
 * Reads and writes the app's "com.myspin" preferences.
 */
public class PrefUtils {

    public static String get(Context context, String key, String def) {
        return context.getSharedPreferences("com.myspin", Context.MODE_PRIVATE).getString(key, def);
    }

    public static int get(Context context, String key, int def) {
        return context.getSharedPreferences("com.myspin", Context.MODE_PRIVATE).getInt(key, def);
    }

    /**
     * apply updates the in-memory values at once and writes to disk in the background, so a get
     * right after sees the new value.
     */
    public static void put(Context context, String key, String value) {
        context.getSharedPreferences("com.myspin", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static void put(Context context, String key, int value) {
        context.getSharedPreferences("com.myspin", Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }
}
