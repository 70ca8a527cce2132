/*
 * Moves the view by interpolating from initialBottom toward 0, following the first running
 * animation whose type mask includes the IME. Other animations are skipped.
 */
package app.sheet;

import android.view.View;
import android.view.WindowInsets;

import androidx.core.view.WindowInsetsAnimationCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.animation.AnimationUtils;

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

    public final void applyInsets(WindowInsetsCompat insets, List<WindowInsetsAnimationCompat> runningAnimations) {
        for (WindowInsetsAnimationCompat runningAnimation : runningAnimations) {
            if ((runningAnimation.getTypeMask() & WindowInsetsCompat.Type.ime()) != 0) {
                // Example: an initialBottom of 300 and an interpolated fraction of 0.25 give a
                // translation of 225; at fraction 1 the view is back at its resting position.
                float offset = AnimationUtils.lerp(initialBottom, 0, runningAnimation.getInterpolatedFraction());
                view.setTranslationY(offset);
                break;
            }
        }
    }
}
