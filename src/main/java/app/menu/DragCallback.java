package app.menu;

import androidx.customview.widget.ViewDragHelper;

import java.text.DateFormat;
import java.util.Date;

/**
 * Base of the app's drag callbacks; also formats the header's date field.
 */
public abstract class DragCallback extends ViewDragHelper.Callback {

    public static String formatDate(Date date) {
        // FULL style in the default locale, e.g. Monday, December 14, 2026.
        return DateFormat.getDateInstance(DateFormat.FULL).format(date);
    }
}
