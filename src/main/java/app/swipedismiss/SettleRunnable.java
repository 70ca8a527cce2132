/*
 * Steps a settling drag one animation frame at a time. Each run advances the behavior's
 * ViewDragHelper and reposts itself while motion continues, stopping once settling ends or the
 * helper is null.
 */
package app.swipedismiss;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

public final class SettleRunnable implements Runnable {
    public final SwipeDismissBehavior behavior;
    public final View view;

    public SettleRunnable(SwipeDismissBehavior behavior, View view, boolean dismiss) {
        this.behavior = behavior;
        this.view = view;
    }

    @Override
    public final void run() {
        ViewDragHelper viewDragHelper = behavior.viewDragHelper;
        if (viewDragHelper != null && viewDragHelper.continueSettling(true)) {
            ViewCompat.postOnAnimation(view, this);
        }
    }
}
