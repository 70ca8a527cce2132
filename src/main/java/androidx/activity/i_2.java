package androidx.activity;

import app.sheet.BottomSheetBehavior;
import app.sheet.SheetSettleHelper;

/**
 * The bottom sheet's settle step (kind 9): frees the slot, then applies the latest requested state.
 */
public final class i_2 implements Runnable {
    public final SheetSettleHelper helper;

    public i_2(int kind, SheetSettleHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void run() {
        helper.settlePosted = false;
        ((BottomSheetBehavior) helper.sheet).D(helper.pendingState);
    }
}
