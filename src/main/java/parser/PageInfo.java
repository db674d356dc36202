/*
 * Immutable paging result that records only whether another page follows.
 */
package parser;

public final class PageInfo {
    public final boolean hasMore;

    public PageInfo(boolean hasMore) {
        this.hasMore = hasMore;
    }
}
