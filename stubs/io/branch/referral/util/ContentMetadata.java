// Stand-in for the Branch SDK's ContentMetadata (private fields called): a product's commerce data.
package io.branch.referral.util;

import java.util.HashMap;

public final class ContentMetadata {
    public final HashMap<String, String> customMetadata = new HashMap<>();
    public BranchContentSchema contentSchema;
    public Double quantity;
    public Double price;
    public CurrencyType currencyType;
    public String productVariant;
}
