package app.widget;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * Base view of the list's item rows: a vertical stack.
 */
public class RowView extends LinearLayout {

    public RowView(Context context) {
        super(context);
        // Children stack top to bottom in the order they are added.
        setOrientation(VERTICAL);
    }
}
