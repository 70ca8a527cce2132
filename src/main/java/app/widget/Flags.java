package app.widget;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * Base view of the list's item rows: a vertical stack.
 */
public class Flags extends LinearLayout {

    public Flags(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }
}
