/*
 * Merges state changes for a bottom or side sheet into one runnable posted on the sheet view's
 * next animation frame. The constructor sets kind, which picks the behavior type that sheet is
 * cast to and the runnable that is built. Calls made before the runnable runs only overwrite
 * pendingState, so the last requested state wins.
 */
package app.sheet;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import app.dispatch.DeferredAction;

/**
 * Helper for BottomSheetBehavior and SideSheetBehavior to defer changing the sheet state.
 */
public final class SheetSettleHelper {

    public int kind;
    public final CoordinatorLayout.Behavior sheet;
    public final Runnable settleRunnable;
    public boolean settlePosted; // Posting the runnable
    public int pendingState;

    public SheetSettleHelper(BottomSheetBehavior sheet) {
        this.kind = 0;
        this.sheet = sheet;
        this.settleRunnable = new BottomSheetSettleRunnable(9, this);
    }

    /**
     * flags is ignored, so this behaves exactly like the one-argument constructor.
     */
    public SheetSettleHelper(BottomSheetBehavior sheet, int flags) {
        this(sheet);
    }

    public SheetSettleHelper(SideSheetBehavior sheet) {
        this.kind = 1;
        this.sheet = sheet;
        this.settleRunnable = new DeferredAction(8, this);
    }

    public final void postStateChange(int state) {
        switch (kind) {
            case 0:
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) sheet;
                // With no attached view there is nothing to post on, so the request is dropped and
                // pendingState is left unchanged.
                if (bottomSheetBehavior.viewRef == null || bottomSheetBehavior.viewRef.get() == null) {
                    return;
                }
                pendingState = state;
                // Nothing in this method clears settlePosted; while it is true, further calls only
                // update pendingState.
                if (!settlePosted) {
                    ViewCompat.postOnAnimation(bottomSheetBehavior.viewRef.get(), settleRunnable);
                    settlePosted = true;
                }
                break;
            default:
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) sheet;
                if (sideSheetBehavior.viewRef == null || sideSheetBehavior.viewRef.get() == null) {
                    return;
                }
                pendingState = state;
                if (!settlePosted) {
                    ViewCompat.postOnAnimation(sideSheetBehavior.viewRef.get(), settleRunnable);
                    settlePosted = true;
                    return;
                }
                break;
        }
    }
}
