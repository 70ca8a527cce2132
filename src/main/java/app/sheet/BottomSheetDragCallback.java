package app.sheet;

import android.view.View;

import androidx.core.math.MathUtils;

import app.menu.DragCallback;

public final class BottomSheetDragCallback extends DragCallback {

    public final BottomSheetBehavior sheet;

    public BottomSheetDragCallback(BottomSheetBehavior sheet) {
        this.sheet = sheet;
    }

    /**
     * The top is bounded by sheet.y() and getViewVerticalDragRange(), the same values that position-based
     * choices in onViewReleased compare against.
     */
    @Override
    public final int clampViewPositionVertical(View child, int top, int dy) {
        return MathUtils.clamp(top, sheet.y(), getViewVerticalDragRange(child));
    }

    /**
     * Returning the current left means horizontal drags never move the child.
     */
    @Override
    public final int clampViewPositionHorizontal(View child, int left, int dx) {
        return child.getLeft();
    }

    @Override
    public final int getViewVerticalDragRange(View child) {
        // The vertical range switches with sheet.I, using T when set and G otherwise.
        if (sheet.I) {
            return sheet.T;
        }

        return sheet.G;
    }

    @Override
    public final void onViewDragStateChanged(int state) {
        if (state == BottomSheetBehavior.STATE_DRAGGING && sheet.K) {
            sheet.D(BottomSheetBehavior.STATE_DRAGGING);
        }
    }

    @Override
    public final void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
        sheet.v(top);
    }

    /**
     * Chooses a target state from release velocity and position, then hands the child and that
     * state to sheet.F.
     */
    @Override
    public final void onViewReleased(View child, float xvel, float yvel) {
        int top;
        int targetState;
        BottomSheetBehavior sheet = this.sheet;
        if (yvel < 0) { // Moving up
            if (sheet.b) {
                targetState = BottomSheetBehavior.STATE_EXPANDED;
            } else {
                int currentTop = child.getTop();
                System.currentTimeMillis();
                if (currentTop <= sheet.E) {
                    targetState = BottomSheetBehavior.STATE_EXPANDED;
                } else {
                    targetState = BottomSheetBehavior.STATE_HALF_EXPANDED;
                }
            }
        } else if (sheet.I && sheet.E(child, yvel)) {
            // A mostly vertical fling faster than sheet.d hides outright; otherwise the release
            // position decides.
            if (Math.abs(xvel) < Math.abs(yvel) && yvel > sheet.d) {
                targetState = BottomSheetBehavior.STATE_HIDDEN;
            } else {
                int currentTop = child.getTop();
                targetState = BottomSheetBehavior.STATE_HIDDEN;
                // At or above the midpoint of y() and T the sheet opens instead of hiding; e.g.
                // y()=100, T=900 gives 500, so a top of 600 hides.
                if (currentTop <= (sheet.y() + sheet.T) / 2) {
                    if (sheet.b) {
                        targetState = BottomSheetBehavior.STATE_EXPANDED;
                    } else if (Math.abs(child.getTop() - sheet.y()) < Math.abs(child.getTop() - sheet.E)) {
                        targetState = BottomSheetBehavior.STATE_EXPANDED;
                    } else {
                        targetState = BottomSheetBehavior.STATE_HALF_EXPANDED;
                    }
                }
            }
        } else if (yvel == 0 || Math.abs(xvel) > Math.abs(yvel)) {
            // If sliding to nearest state...
            top = child.getTop();
            if (sheet.b) {
                // The closer of D and G wins; equal distances go to collapsed.
                targetState = Math.abs(top - sheet.D) < Math.abs(top - sheet.G) ? BottomSheetBehavior.STATE_EXPANDED : BottomSheetBehavior.STATE_COLLAPSED;
            } else {
                int currentTop = sheet.E;
                if (top < currentTop) {
                    targetState = top < Math.abs(top - sheet.G) ? BottomSheetBehavior.STATE_EXPANDED : BottomSheetBehavior.STATE_HALF_EXPANDED;
                } else if (Math.abs(top - currentTop) < Math.abs(top - sheet.G)) {
                    targetState = BottomSheetBehavior.STATE_HALF_EXPANDED;
                } else {
                    targetState = BottomSheetBehavior.STATE_COLLAPSED;
                }
            }
        } else if (sheet.b) {
            targetState = BottomSheetBehavior.STATE_COLLAPSED;
        } else if (Math.abs((top = child.getTop()) - sheet.E) < Math.abs(top - sheet.G)) {
            targetState = BottomSheetBehavior.STATE_HALF_EXPANDED;
        } else {
            targetState = BottomSheetBehavior.STATE_COLLAPSED;
        }
        // Throws NullPointerException if sheet is null, before F is called.
        sheet.getClass();
        sheet.F(child, targetState, true);
    }

    @Override
    public final boolean tryCaptureView(View child, int pointerId) {
        BottomSheetBehavior sheet = this.sheet;
        // No new capture while a drag is already in progress.
        if (sheet.L == BottomSheetBehavior.STATE_DRAGGING) {
            return false;
        }
        if (sheet.a0) {
            return false;
        }
        // While expanded, the active pointer is refused if the scrolling child can still scroll
        // up, so the content scrolls before the sheet moves.
        if (sheet.L == BottomSheetBehavior.STATE_EXPANDED && sheet.Y == pointerId) {
            View scrollingChild = null;
            if (sheet.V != null) {
                scrollingChild = (View) sheet.V.get();
            }
            if (scrollingChild != null && scrollingChild.canScrollVertically(-1)) {
                // Let the content scroll up
                return false;
            }
        }
        System.currentTimeMillis();
        // Only the view held in U can be captured; a cleared reference captures nothing.
        return sheet.U != null && sheet.U.get() == child;
    }
}
