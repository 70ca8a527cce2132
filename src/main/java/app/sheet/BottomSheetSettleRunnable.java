package app.sheet;

/**
 * The bottom sheet's settle step (kind 9): frees the slot, then applies the latest requested state.
 */
public final class BottomSheetSettleRunnable implements Runnable {
    public final SheetSettleHelper helper;

    /**
     * kind is not stored; this runnable only settles the bottom sheet.
     */
    public BottomSheetSettleRunnable(int kind, SheetSettleHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void run() {
        // Cleared first, so a state change requested from here on can post a fresh step.
        helper.settlePosted = false;
        ((BottomSheetBehavior) helper.sheet).setStateInternal(helper.pendingState);
    }
}
