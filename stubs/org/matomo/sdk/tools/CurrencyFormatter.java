// Stand-in for the Matomo SDK's CurrencyFormatter.
package org.matomo.sdk.tools;

import java.math.BigDecimal;

public final class CurrencyFormatter {
    public static String priceString(Integer cents) {
        return cents == null ? null : new BigDecimal(cents).movePointLeft(2).toPlainString();
    }
}
