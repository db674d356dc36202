package androidx.appcompat.view.menu;

import java.text.Collator;
import java.util.Locale;

public final class a_2 {
    public static Collator c(String language, String country) {
        return Collator.getInstance(new Locale(language, country));
    }
}
