// Stand-in for the Branch SDK's BranchContentSchema (obfuscated name ga.b_2).
package ga;

public enum b_2 {
    COMMERCE_PRODUCT
}
