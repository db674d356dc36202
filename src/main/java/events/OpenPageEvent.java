/*
 * Event carrying the name of a page to open, fixed at construction.
 */
package events;

public final class OpenPageEvent {
    public final String page;

    public OpenPageEvent(String page) {
        this.page = page;
    }
}
