package com.thebrokenrail.mtudining.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.material.textfield.TextInputLayout;

/**
 * A text field that runs its drop-down action when tapped, instead of taking typed text.
 */
public final class CustomDropDownView extends TextInputLayout implements View.OnClickListener {
    public Runnable onDropDown;

    public CustomDropDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A tap on the field itself runs onDropDown instead of editing text.
        setOnClickListener(this);
    }

    public final void setOnDropDown(Runnable action) {
        onDropDown = action;
    }

    @Override
    public final void onClick(View view) {
        // setOnDropDown must have run before the first tap, or this throws.
        onDropDown.run();
    }
}
