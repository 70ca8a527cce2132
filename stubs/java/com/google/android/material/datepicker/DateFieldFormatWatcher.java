package com.google.android.material.datepicker;

import com.google.android.material.textfield.TextInputLayout;

import java.text.DateFormat;

/**
 * Stand-in for Material's private date-format checker of a date text field: the members that
 * DispatchRunnable kind 3 reads.
 */
public class DateFieldFormatWatcher {
    public TextInputLayout textInputLayout; // the field
    public DateFormat dateFormat; // the format it expects
    public TextInputLayout selectorField; // the field whose error the selector keeps
    public Listener listener; // told that the text is no date

    public interface Listener {
        void onInvalidDate();
    }
}
