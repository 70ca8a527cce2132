package com.google.android.material.textfield;

import android.animation.ValueAnimator;

import app.sheet.BottomSheetBehavior;

import com.google.android.material.shape.MaterialShapeDrawable;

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
        // 0: target is a bottom sheet behavior, otherwise a text input layout
        switch (type) {
            case 0:
                float value = (float) animator.getAnimatedValue();
                MaterialShapeDrawable shapeDrawable = ((BottomSheetBehavior) target).materialShapeDrawable;
                // With no shape drawable set, the animated value is dropped for that frame.
                if (shapeDrawable != null) {
                    shapeDrawable.setInterpolation(value);
                }
                break;
            default:
                ((TextInputLayout) target).collapsingTextHelper.setExpansionFraction((float) animator.getAnimatedValue());
        }
    }
}
