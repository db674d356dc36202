/*
 * Caches typefaces by font name, so each is created once. It loads the font from assets first and
 * falls back to a system family of that name, and synchronized guards the shared map across
 * threads.
 */
package com.belrito.base.util;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

public final class FontUtils {
    private static final Map<String, Typeface> cache = new HashMap<>();

    public static synchronized Typeface getTypeface(Context context, String fontName) {
        Typeface typeface = cache.get(fontName);
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), fontName);
            } catch (RuntimeException notAnAsset) {
                // createFromAsset throws when no such asset exists; the fallback result is cached
                // too, so the asset lookup is not retried.
                typeface = Typeface.create(fontName, Typeface.NORMAL);
            }
            cache.put(fontName, typeface);
        }
        return typeface;
    }
}
