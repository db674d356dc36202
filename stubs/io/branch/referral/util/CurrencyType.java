// Stand-in for the Branch SDK's CurrencyType: any ISO 4217 code; valueOf rejects others like the enum does.
package io.branch.referral.util;

import java.util.Currency;

public final class CurrencyType {
    public final Currency currency;

    private CurrencyType(Currency currency) {
        this.currency = currency;
    }

    public static CurrencyType valueOf(String code) {
        return new CurrencyType(Currency.getInstance(code));
    }

    @Override
    public String toString() {
        return currency.getCurrencyCode();
    }
}
