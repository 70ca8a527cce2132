package app.swipedismiss;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.customview.widget.ViewDragHelper;

/**
 * Stand-in for Material's SwipeDismissBehavior, whose fields that the swipe helpers read are
 * private in the served library.
 */
public class SwipeDismissBehavior extends CoordinatorLayout.Behavior<View> {
    public ViewDragHelper a;
    public boolean c; // set while the behavior itself asks the parent not to intercept
    public int d = 2; // swipe direction: 0 toward the end, 1 toward the start, 2 either
    public float e = 0.5f; // share of the width that dismisses without a fling
    public float f = 0f; // share of the width where fading starts
    public float g_3 = 0.5f; // share of the width where the view is gone

    public boolean s(View view) {
        return true;
    }
}
