package app.sheet;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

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

    // Tops of the sheet: D expanded to fit its contents, E half-expanded, G collapsed; T the
    // parent's height.
    public int D;
    public int E;
    public int G;
    public int T;
    public int L = STATE_COLLAPSED; // state
    public int Y = -1; // active pointer
    public int d; // downward fling speed that hides
    public int e; // peek height
    public boolean I; // hideable
    public boolean b = true; // fit to contents
    public boolean J; // skip collapsed
    public boolean K = true; // draggable
    public boolean a0; // touching the scrolling child
    public WeakReference<View> U; // the sheet
    public WeakReference<View> V; // its scrolling child
    public MaterialShapeDrawable i;
    public final SheetSettleHelper settleHelper = new SheetSettleHelper(this);

    /** The expanded top. */
    public int y() {
        return b ? D : 0;
    }

    public void D(int state) {
        L = state;
    }

    /** Slide callbacks are not part of the stand-in. */
    public void v(int top) {
    }

    /** Whether a release should hide the sheet: when collapsing is skipped or it is below collapsed. */
    public boolean E(View child, float yvel) {
        return J || child.getTop() > G;
    }

    public void F(View child, int state, boolean animate) {
        L = STATE_SETTLING;
        settleHelper.postStateChange(state);
    }
}
