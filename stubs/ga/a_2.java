// Stand-in for the Branch SDK's BRANCH_STANDARD_EVENT (obfuscated name ga.a_2).
package ga;

public enum a_2 {
    INITIATE_PURCHASE
}
