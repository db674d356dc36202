/*
 * Two StringBuilder helpers. One appends the current customer's session token, read from the
 * default Realm, and returns the whole text. The other wraps str between two characters in sb, but
 * builds its result from the separate sb2.
 */
package com.belrito.base.activity;

import com.belrito.base.util.AppSettings;

import formatting.Formatters;

public final class BuilderHelper {
    public static String appendSessionToken(StringBuilder sb) {
        sb.append(AppSettings.getCustomer(io.realm.Realm.getDefaultInstance()).getSessionToken());
        return sb.toString();
    }

    public static Formatters.EnclosedText appendEnclosed(StringBuilder sb, char c, String str, char c2, StringBuilder sb2) {
        sb.append(c);
        sb.append(str);
        sb.append(c2);
        return new Formatters.EnclosedText(sb2);
    }
}
