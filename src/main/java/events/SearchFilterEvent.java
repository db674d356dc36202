/*
 * Event with a fixed kind and a filters list that senders may set after construction.
 */
package events;

import java.util.List;

public final class SearchFilterEvent {
    public final String kind;
    public List filters;

    public SearchFilterEvent(String kind) {
        this.kind = kind;
    }
}
