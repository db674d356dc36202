/*
 * Plain View subclass, inflatable from layout XML, that ListPlaceholderView extends.
 */
package placeholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class PlaceholderView extends View {
    public PlaceholderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
