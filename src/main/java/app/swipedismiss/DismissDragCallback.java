/*
 * Drives a horizontal swipe-to-dismiss drag for the behavior's ViewDragHelper. Capture records the
 * pointer and the starting left edge. Movement is clamped to one view width in the allowed
 * directions and fades the view. Release either dismisses or returns, based on fling direction or
 * travelled distance, and SettleRunnable then steps the settle each animation frame. startX and
 * activePointerId are shared by these callbacks, so capture has to run first.
 */
package app.swipedismiss;

import android.view.View;
import android.view.ViewParent;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import app.menu.DragCallback;

public final class DismissDragCallback extends DragCallback {
    /**
     * Pointer that owns the current drag, or INVALID_POINTER between drags.
     */
    public int activePointerId;
    public final SwipeDismissBehavior behavior;
    /**
     * Left edge at capture; every offset, clamp and target edge is measured from it.
     */
    public int startX;

    public DismissDragCallback(SwipeDismissBehavior behavior) {
        this.behavior = behavior;
        activePointerId = ViewDragHelper.INVALID_POINTER;
    }

    @Override
    public final boolean tryCaptureView(View child, int pointerId) {
        // Only one pointer may hold the view at a time; INVALID_POINTER means none is active, so
        // any pointer may capture until the release resets it.
        return (activePointerId == ViewDragHelper.INVALID_POINTER || activePointerId == pointerId) && behavior.canSwipeDismissView(child);
    }

    @Override
    public final void onViewCaptured(View capturedChild, int activePointerId) {
        // Storing the pointer here makes tryCaptureView refuse other pointers until release.
        this.activePointerId = activePointerId;
        startX = capturedChild.getLeft();
        ViewParent parent = capturedChild.getParent();
        if (parent != null) {
            // Stops the parent from intercepting the rest of this gesture; the behavior's flag is
            // true only during that call.
            behavior.requestingDisallowInterceptTouchEvent = true;
            parent.requestDisallowInterceptTouchEvent(true);
            behavior.requestingDisallowInterceptTouchEvent = false;
        }
    }

    @Override
    public final void onViewPositionChanged(View child, int left, int top, int dx, int dy) {
        // Alpha stays 1 up to width*alphaStartSwipeDistance of travel, drops linearly to 0 at
        // width*alphaEndSwipeDistance, and stays 0 beyond. For example, with width 400, a start of
        // 0.1 and an end of 0.6, an offset of 140 gives 1 -
        // (140-40)/(240-40) = 0.5.
        float fadeStart = child.getWidth() * behavior.alphaStartSwipeDistance;
        float fadeEnd = child.getWidth() * behavior.alphaEndSwipeDistance;
        float distance = Math.abs(left - startX);
        // If both fade distances are equal, every distance falls into the first two branches, so
        // the division below never sees a zero span.
        if (distance <= fadeStart) {
            child.setAlpha(1.0f);
        } else if (distance >= fadeEnd) {
            child.setAlpha(0.0f);
        } else {
            child.setAlpha(Math.min(Math.max(0.0f, 1.0f - ((distance - fadeStart) / (fadeEnd - fadeStart))), 1.0f));
        }
    }

    @Override
    public final void onViewReleased(View child, float xVelocity, float yVelocity) {
        int targetEdge;
        // Reset first so a new pointer can capture the view as soon as this one lets go.
        activePointerId = ViewDragHelper.INVALID_POINTER;
        int width = child.getWidth();
        boolean dismiss = true;
        if (xVelocity != 0.0f) {
            // Right-to-left flips which velocity sign counts as the allowed direction.
            boolean isRtl = ViewCompat.getLayoutDirection(child) == ViewCompat.LAYOUT_DIRECTION_RTL;
            // Only a fling in an allowed swipe direction dismisses
            switch (behavior.swipeDirection) {
                case 0:
                    dismiss = isRtl ? xVelocity < 0.0f : xVelocity > 0.0f;
                    break;
                case 1:
                    dismiss = isRtl ? xVelocity > 0.0f : xVelocity < 0.0f;
                    break;
                // Direction 2 accepts a fling either way, leaving dismiss true.
                case 2:
                    break;
                // Any other direction value never dismisses on a fling.
                default:
                    dismiss = false;
                    break;
            }
        } else {
            // With no fling, dismissal depends only on distance: the view must travel at least
            // width*dragDismissThreshold from its start, in either direction.
            int currentDragOffset = child.getLeft() - startX;
            int distancePxThreshold = Math.round(child.getWidth() * behavior.dragDismissThreshold);
            // For example, width 400 and threshold 0.5 need 200 pixels: an offset of 150 snaps
            // back, while 200 or -200 dismisses.
            if (Math.abs(currentDragOffset) < distancePxThreshold) {
                dismiss = false;
            }
        }
        if (dismiss) {
            // A leftward fling exits to the left; otherwise the view's side decides. With startX 0
            // and width 400, a view at left 30 heads to 400 and one at -30 heads to -400.
            targetEdge = xVelocity < 0.0f ? startX - width :
                    child.getLeft() >= startX ? width + startX : startX - width;
        } else {
            targetEdge = startX;
        }
        // settleCapturedViewAt returns true while motion remains, and the posted runnable keeps
        // stepping it on later frames.
        if (behavior.viewDragHelper.settleCapturedViewAt(targetEdge, child.getTop())) {
            ViewCompat.postOnAnimation(child, new SettleRunnable(behavior, child, dismiss));
        }
    }

    @Override
    public final int getViewHorizontalDragRange(View child) {
        // A non-zero range lets the helper treat horizontal motion as a drag.
        return child.getWidth();
    }

    @Override
    public final int clampViewPositionHorizontal(View child, int left, int dx) {
        int min;
        int max;
        boolean isRtl = ViewCompat.getLayoutDirection(child) == ViewCompat.LAYOUT_DIRECTION_RTL;
        switch (behavior.swipeDirection) {
            case 0:
                if (isRtl) {
                    min = startX - child.getWidth();
                    max = startX;
                } else {
                    min = startX;
                    max = startX + child.getWidth();
                }
                break;
            case 1:
                if (isRtl) {
                    min = startX;
                    max = startX + child.getWidth();
                } else {
                    min = startX - child.getWidth();
                    max = startX;
                }
                break;
            case 2:
                min = startX - child.getWidth();
                max = startX + child.getWidth();
                break;
            default:
                min = startX - child.getWidth();
                max = startX + child.getWidth();
                break;
        }
        // For example, left-to-right direction 0 with startX 0 and width 400 allows 0 to 400, so a
        // requested -50 becomes 0 and 450 becomes 400.
        return Math.min(Math.max(min, left), max);
    }

    @Override
    public final int clampViewPositionVertical(View child, int top, int dy) {
        // Returning the current top keeps the view from moving vertically.
        return child.getTop();
    }
}
