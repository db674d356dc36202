package placeholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** Grey stand-in shown where content is still loading (its look comes from the layout). */
public class PlaceholderView extends View {
    public PlaceholderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
