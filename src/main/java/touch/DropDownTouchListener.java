package touch;

import android.view.MotionEvent;
import android.view.View;

/**
 * Hands a tap on a field's text to the field's own click, and keeps the keyboard away.
 */
public final class DropDownTouchListener implements View.OnTouchListener {
    public final View field;

    public DropDownTouchListener(int kind, View field) {
        this.field = field;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Only the lift counts as a tap, so one press clicks once.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            field.performClick();
        }
        // Consuming every event keeps the field from taking focus and opening the keyboard.
        return true;
    }
}
