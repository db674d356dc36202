package parser;

/** Paging state of a product-list answer. */
public final class PageInfo {
    public final boolean hasMore;

    public PageInfo(boolean hasMore) {
        this.hasMore = hasMore;
    }
}
