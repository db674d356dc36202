// Stand-in for the Branch SDK's ContentMetadata (obfuscated/private fields called): a product's commerce data.
package io.branch.referral.util;

import java.util.HashMap;

public final class ContentMetadata {
    /** Custom metadata. */
    public final HashMap<String, String> C = new HashMap<>();
    /** Content schema. */
    public ga.b_2 a;
    /** Quantity. */
    public Double h;
    /** Price. */
    public Double i;
    /** Currency. */
    public ga.e_2 j;
    /** Product variant. */
    public String p;
}
