// Stand-in for the Branch SDK's CurrencyType (obfuscated name ga.e_2): any ISO 4217 code; valueOf rejects others like the enum does.
package ga;

import java.util.Currency;

public final class e_2 {
    public final Currency currency;

    private e_2(Currency currency) {
        this.currency = currency;
    }

    public static e_2 valueOf(String code) {
        return new e_2(Currency.getInstance(code));
    }

    @Override
    public String toString() {
        return currency.getCurrencyCode();
    }
}
