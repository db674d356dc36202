// Stand-in for the Branch SDK's Defines.Jsonkey (obfuscated name s_2; private key field called).
package io.branch.referral;

public enum s_2 {
    TransactionID("transaction_id");

    public final String key;

    s_2(String key) {
        this.key = key;
    }
}
