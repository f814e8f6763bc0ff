package d.e.a.c;

import android.content.Context;

/**
 * Reads and writes the app's "com.myspin" preferences.
 */
public class e_2 {

    public static String a(Context context, String key, String def) {
        return context.getSharedPreferences("com.myspin", Context.MODE_PRIVATE).getString(key, def);
    }

    public static int a(Context context, String key, int def) {
        return context.getSharedPreferences("com.myspin", Context.MODE_PRIVATE).getInt(key, def);
    }

    public static void b(Context context, String key, String value) {
        context.getSharedPreferences("com.myspin", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static void b(Context context, String key, int value) {
        context.getSharedPreferences("com.myspin", Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }
}
