package app.dispatch;

import app.list.TimedRequest;
import app.sheet.SheetSettleHelper;
import app.sheet.SideSheetBehavior;

/**
 * Deferred actions by kind: 8 is the side sheet's settle step, any other (12) restarts a request.
 */
public final class DeferredAction implements Runnable {
    public final int kind;
    public final Object target;

    public DeferredAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // kind decides the cast, so a target of the wrong type throws ClassCastException.
        switch (kind) {
            case 8:
                SheetSettleHelper helper = (SheetSettleHelper) target;
                // Frees the slot, then applies the latest requested state.
                helper.settlePosted = false;
                ((SideSheetBehavior) helper.sheet).state = helper.pendingState;
                return;
            // Every kind other than 8 starts the target as a TimedRequest.
            default:
                ((TimedRequest) target).start();
        }
    }
}
