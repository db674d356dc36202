// Stand-in for the Branch SDK's Defines.Jsonkey.
package io.branch.referral;

public final class Defines {
    /**
     * Only TransactionID, of Branch's many keys.
     */
    public enum Jsonkey {
        TransactionID("transaction_id");

        private final String key;

        Jsonkey(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }
}
