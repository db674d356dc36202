package androidx.appcompat.view.menu;

import java.text.Collator;
import java.util.Locale;

/** The app's title-sorting helper (R8 placed it in this package). */
public final class a_2 {
    /** The text collation rules of the given language and country, e.g. ("tr", "TR"). */
    public static Collator c(String language, String country) {
        return Collator.getInstance(new Locale(language, country));
    }
}
