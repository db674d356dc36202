// Stand-in for the Matomo SDK's CurrencyFormatter (obfuscated name fg.c_2).
package fg;

import java.math.BigDecimal;

public final class c_2 {
    public static String a(Integer cents) {
        return cents == null ? null : new BigDecimal(cents).movePointLeft(2).toPlainString();
    }
}
