package events;

/** Asks the checkout host to show a page, e.g. "shipping". */
public final class OpenPageEvent {
    public final String page;

    public OpenPageEvent(String page) {
        this.page = page;
    }
}
