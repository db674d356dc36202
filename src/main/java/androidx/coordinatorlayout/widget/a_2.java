package androidx.coordinatorlayout.widget;

import android.content.SharedPreferences;

public final class a_2 {
    public static boolean b(SharedPreferences preferences, String key) {
        return preferences.edit().remove(key).commit();
    }
}
