// Stand-in for the Branch SDK's BranchUniversalObject (obfuscated/private fields called): one piece of content an event is about.
package io.branch.indexing;

import io.branch.referral.util.ContentMetadata;

public final class BranchUniversalObject {
    /** Canonical identifier. */
    public String a;
    /** Title. */
    public String i;
    /** Metadata. */
    public ContentMetadata l;
    /** Index mode. */
    public b_2 m;
    /** Local index mode. */
    public b_2 p;

    /** CONTENT_INDEX_MODE. */
    public enum b_2 {
        PUBLIC
    }
}
