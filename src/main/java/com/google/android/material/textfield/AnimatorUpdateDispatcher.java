package com.google.android.material.textfield;

import android.animation.ValueAnimator;

import app.sheet.BottomSheetBehavior;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.textfield.TextInputLayout;

/**
 * One listener for two kinds of target; type decides the cast, so it must match the object passed
 * in.
 */
public final class AnimatorUpdateDispatcher implements ValueAnimator.AnimatorUpdateListener {

    public final int type;
    public final Object target;

    public AnimatorUpdateDispatcher(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        int type = this.type;
        Object target = this.target;
        // 0: target is a bottom sheet behavior, otherwise a text input layout
        switch (type) {
            case 0:
                float value = (float) animator.getAnimatedValue();
                MaterialShapeDrawable callback = ((BottomSheetBehavior) target).materialShapeDrawable;
                // With no interpolation target set, the animated value is dropped for that frame.
                if (callback != null) {
                    callback.setInterpolation(value);
                }
                break;
            default:
                ((TextInputLayout) target).collapsingTextHelper.setExpansionFraction((float) animator.getAnimatedValue());
        }
    }
}
