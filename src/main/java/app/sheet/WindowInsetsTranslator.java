package app.sheet;

import android.view.View;
import android.view.WindowInsets;

import app.anim.Interpolation;
import app.views.InsetsAnimationWrapper;
import app.views.InsetsSnapshot;

import java.util.List;

/**
 * Shifts a view vertically while an IME insets animation is running.
 */
public final class WindowInsetsTranslator {

    public final View view;
    public final int[] location = new int[2];

    public int initialBottom;
    public int initialTop;
    public WindowInsets lastInsets;

    public WindowInsetsTranslator(View view) {
        this.view = view;
    }

    /**
     * Only the first running animation carrying the IME bit moves the view; the others are
     * ignored.
     */
    public final void applyInsets(InsetsSnapshot insets, List<InsetsAnimationWrapper> runningAnimations) {
        for (InsetsAnimationWrapper runningAnimation : runningAnimations) {
            // 8 is the IME insets type
            if ((runningAnimation.impl.getTypeMask() & 8) != 0) {
                // The offset is recomputed each frame from initialBottom, 0 and the current
                // animation fraction.
                float offset = Interpolation.lerp(initialBottom, 0, runningAnimation.impl.getFraction());
                view.setTranslationY(offset);
                break;
            }
        }
    }
}
