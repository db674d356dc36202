// Stand-in for the Branch SDK's BranchUniversalObject (obfuscated/private fields called): one piece of content an event is about.
package io.branch.indexing;

import io.branch.referral.util.ContentMetadata;

public final class BranchUniversalObject {
    public String a; // canonical identifier
    public String i; // title
    public ContentMetadata l; // metadata
    public b_2 m; // index mode
    public b_2 p; // local index mode

    public enum b_2 { // CONTENT_INDEX_MODE
        PUBLIC
    }
}
