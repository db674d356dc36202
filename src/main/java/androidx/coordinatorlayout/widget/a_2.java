package androidx.coordinatorlayout.widget;

import android.content.SharedPreferences;

/** The app's preference helper (R8 placed it in this package). */
public final class a_2 {
    /** Removes key at once, so a changed set can be stored again under it. */
    public static boolean b(SharedPreferences preferences, String key) {
        return preferences.edit().remove(key).commit();
    }
}
