/*
 * Placeholder view that can hide itself with GONE, so it stops taking up layout space.
 */
package placeholder;

import android.content.Context;
import android.util.AttributeSet;

public final class ListPlaceholderView extends PlaceholderView {
    public ListPlaceholderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
