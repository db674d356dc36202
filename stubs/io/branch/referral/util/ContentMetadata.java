// Stand-in for the Branch SDK's ContentMetadata (obfuscated/private fields called): a product's commerce data.
package io.branch.referral.util;

import java.util.HashMap;

public final class ContentMetadata {
    public final HashMap<String, String> C = new HashMap<>(); // custom metadata
    public ga.b_2 a; // content schema
    public Double h; // quantity
    public Double i; // price
    public ga.e_2 j; // currency
    public String p; // product variant
}
