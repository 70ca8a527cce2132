package app.sheet;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.customview.widget.ViewDragHelper;

import com.google.android.material.shape.MaterialShapeDrawable;

import java.lang.ref.WeakReference;

/**
 * Stand-in for Material's BottomSheetBehavior, whose members that the sheet helpers read are
 * private in the served library: just those fields, the state constants, and plain methods.
 */
public class BottomSheetBehavior extends CoordinatorLayout.Behavior<View> {
    public static final int STATE_DRAGGING = 1;
    public static final int STATE_SETTLING = 2;
    public static final int STATE_EXPANDED = 3;
    public static final int STATE_COLLAPSED = 4;
    public static final int STATE_HIDDEN = 5;
    public static final int STATE_HALF_EXPANDED = 6;

    // Tops of the sheet: fitToContentsOffset expanded to fit its contents, halfExpandedOffset
    // half-expanded, collapsedOffset collapsed; parentHeight the parent's height.
    public int fitToContentsOffset;
    public int halfExpandedOffset;
    public int collapsedOffset;
    public int parentHeight;
    public int state = STATE_COLLAPSED;
    public int activePointerId = ViewDragHelper.INVALID_POINTER;
    public int significantVelocityThreshold; // downward fling speed that hides
    public int peekHeight;
    public boolean hideable;
    public boolean fitToContents = true;
    public boolean skipCollapsed;
    public boolean draggable = true;
    public boolean touchingScrollingChild;
    public WeakReference<View> viewRef; // the sheet
    public WeakReference<View> nestedScrollingChildRef; // its scrolling child
    public MaterialShapeDrawable materialShapeDrawable;
    public final SheetSettleHelper settleHelper = new SheetSettleHelper(this);

    /** The expanded top. */
    public int getExpandedOffset() {
        return fitToContents ? fitToContentsOffset : 0;
    }

    public void setStateInternal(int state) {
        this.state = state;
    }

    /** Slide callbacks are not part of the stand-in. */
    public void dispatchOnSlide(int top) {
    }

    /** Whether a release should hide the sheet: when collapsing is skipped or it is below collapsed. */
    public boolean shouldHide(View child, float yvel) {
        // yvel is ignored, unlike Material, which also projects the fling against the peek height.
        return skipCollapsed || child.getTop() > collapsedOffset;
    }

    public void startSettling(View child, int state, boolean animate) {
        // No animation runs here; Material moves the view.
        this.state = STATE_SETTLING;
        settleHelper.postStateChange(state);
    }
}
