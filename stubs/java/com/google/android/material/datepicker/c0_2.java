package com.google.android.material.datepicker;

import com.google.android.material.textfield.TextInputLayout;

import java.text.DateFormat;

/**
 * Stand-in for Material's private date-format checker of a date text field: the members that
 * DispatchRunnable kind 3 reads.
 */
public class c0_2 {
    public TextInputLayout a; // the field
    public DateFormat c; // the format it expects
    public TextInputLayout j; // the field whose error the selector keeps
    public Listener i; // told that the text is no date

    public interface Listener {
        void a();
    }
}
