package events;

import java.util.List;

/** Search-screen request: kind "SEARCH" (plain search) or "FILTER" (with the selected filters). */
public final class SearchFilterEvent {
    public final String kind;
    public List filters;

    public SearchFilterEvent(String kind) {
        this.kind = kind;
    }
}
