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
     * The top is bounded by sheet.getExpandedOffset() and getViewVerticalDragRange(), the same values
     * that position-based choices in onViewReleased compare against.
     */
    @Override
    public final int clampViewPositionVertical(View child, int top, int dy) {
        return MathUtils.clamp(top, sheet.getExpandedOffset(), getViewVerticalDragRange(child));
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
        // The vertical range switches with sheet.hideable, using parentHeight when set and
        // collapsedOffset otherwise.
        if (sheet.hideable) {
            return sheet.parentHeight;
        }

        return sheet.collapsedOffset;
    }

    @Override
    public final void onViewDragStateChanged(int state) {
        if (state == BottomSheetBehavior.STATE_DRAGGING && sheet.draggable) {
            sheet.setStateInternal(BottomSheetBehavior.STATE_DRAGGING);
        }
    }

    @Override
    public final void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
        sheet.dispatchOnSlide(top);
    }

    /**
     * Chooses a target state from release velocity and position, then hands the child and that
     * state to sheet.startSettling.
     */
    @Override
    public final void onViewReleased(View child, float xvel, float yvel) {
        int top;
        int targetState;
        if (yvel < 0) { // Moving up
            if (sheet.fitToContents) {
                targetState = BottomSheetBehavior.STATE_EXPANDED;
            } else {
                if (child.getTop() <= sheet.halfExpandedOffset) {
                    targetState = BottomSheetBehavior.STATE_EXPANDED;
                } else {
                    targetState = BottomSheetBehavior.STATE_HALF_EXPANDED;
                }
            }
        } else if (sheet.hideable && sheet.shouldHide(child, yvel)) {
            // A mostly vertical fling faster than sheet.significantVelocityThreshold hides outright;
            // otherwise the release position decides.
            if (Math.abs(xvel) < Math.abs(yvel) && yvel > sheet.significantVelocityThreshold) {
                targetState = BottomSheetBehavior.STATE_HIDDEN;
            } else {
                int currentTop = child.getTop();
                targetState = BottomSheetBehavior.STATE_HIDDEN;
                // At or above the midpoint of the expanded offset and parentHeight the sheet opens
                // instead of hiding; e.g. 100 and 900 give 500, so a top of 600 hides.
                if (currentTop <= (sheet.getExpandedOffset() + sheet.parentHeight) / 2) {
                    if (sheet.fitToContents) {
                        targetState = BottomSheetBehavior.STATE_EXPANDED;
                    } else if (Math.abs(child.getTop() - sheet.getExpandedOffset()) < Math.abs(child.getTop() - sheet.halfExpandedOffset)) {
                        targetState = BottomSheetBehavior.STATE_EXPANDED;
                    } else {
                        targetState = BottomSheetBehavior.STATE_HALF_EXPANDED;
                    }
                }
            }
        } else if (yvel == 0 || Math.abs(xvel) > Math.abs(yvel)) {
            // If sliding to nearest state...
            top = child.getTop();
            if (sheet.fitToContents) {
                // The closer of fitToContentsOffset and collapsedOffset wins; equal distances go to
                // collapsed.
                targetState = Math.abs(top - sheet.fitToContentsOffset) < Math.abs(top - sheet.collapsedOffset) ? BottomSheetBehavior.STATE_EXPANDED : BottomSheetBehavior.STATE_COLLAPSED;
            } else {
                if (top < sheet.halfExpandedOffset) {
                    targetState = top < Math.abs(top - sheet.collapsedOffset) ? BottomSheetBehavior.STATE_EXPANDED : BottomSheetBehavior.STATE_HALF_EXPANDED;
                } else if (Math.abs(top - sheet.halfExpandedOffset) < Math.abs(top - sheet.collapsedOffset)) {
                    targetState = BottomSheetBehavior.STATE_HALF_EXPANDED;
                } else {
                    targetState = BottomSheetBehavior.STATE_COLLAPSED;
                }
            }
        } else if (sheet.fitToContents) {
            targetState = BottomSheetBehavior.STATE_COLLAPSED;
        } else if (Math.abs((top = child.getTop()) - sheet.halfExpandedOffset) < Math.abs(top - sheet.collapsedOffset)) {
            targetState = BottomSheetBehavior.STATE_HALF_EXPANDED;
        } else {
            targetState = BottomSheetBehavior.STATE_COLLAPSED;
        }
        sheet.startSettling(child, targetState, true);
    }

    @Override
    public final boolean tryCaptureView(View child, int pointerId) {
        // No new capture while a drag is already in progress.
        if (sheet.state == BottomSheetBehavior.STATE_DRAGGING) {
            return false;
        }
        if (sheet.touchingScrollingChild) {
            return false;
        }
        // While expanded, the active pointer is refused if the scrolling child can still scroll
        // up, so the content scrolls before the sheet moves.
        if (sheet.state == BottomSheetBehavior.STATE_EXPANDED && sheet.activePointerId == pointerId) {
            View scrollingChild = null;
            if (sheet.nestedScrollingChildRef != null) {
                scrollingChild = sheet.nestedScrollingChildRef.get();
            }
            if (scrollingChild != null && scrollingChild.canScrollVertically(-1)) {
                // Let the content scroll up
                return false;
            }
        }
        // Only the view held in viewRef can be captured; a cleared reference captures nothing.
        return sheet.viewRef != null && sheet.viewRef.get() == child;
    }
}
