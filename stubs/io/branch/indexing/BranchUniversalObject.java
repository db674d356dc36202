// Stand-in for the Branch SDK's BranchUniversalObject (private fields called): one piece of content an event is about.
package io.branch.indexing;

import io.branch.referral.util.ContentMetadata;

public final class BranchUniversalObject {
    public String canonicalIdentifier;
    public String title;
    public ContentMetadata metadata;
    public CONTENT_INDEX_MODE indexMode;
    public CONTENT_INDEX_MODE localIndexMode;

    public enum CONTENT_INDEX_MODE {
        PUBLIC
    }
}
