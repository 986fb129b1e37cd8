package unnamed;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Numbers kept in the default SharedPreferences; an absent one reads as 0.
 */
public class SharedPreferencesUtils {

    public static long getLong(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getLong(key, 0);
    }

    public static void putLong(Context context, String key, long value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putLong(key, value).commit();
    }
}
