package placeholder;

import android.content.Context;
import android.util.AttributeSet;

/** Placeholder of a list's first page; hidden once the page arrives. */
public final class ListPlaceholderView extends PlaceholderView {
    public ListPlaceholderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
