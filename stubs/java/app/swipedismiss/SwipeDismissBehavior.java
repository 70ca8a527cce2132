package app.swipedismiss;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.customview.widget.ViewDragHelper;

/**
 * Stand-in for Material's SwipeDismissBehavior, whose fields that the swipe helpers read are
 * private in the served library.
 */
public class SwipeDismissBehavior extends CoordinatorLayout.Behavior<View> {
    public ViewDragHelper viewDragHelper;
    // Set while the behavior itself asks the parent not to intercept.
    public boolean requestingDisallowInterceptTouchEvent;
    public int swipeDirection = 2; // 0 toward the end, 1 toward the start, 2 either
    public float dragDismissThreshold = 0.5f; // share of the width that dismisses without a fling
    public float alphaStartSwipeDistance = 0f; // share of the width where fading starts
    public float alphaEndSwipeDistance = 0.5f; // share of the width where the view is gone

    public boolean canSwipeDismissView(View view) {
        return true;
    }
}
