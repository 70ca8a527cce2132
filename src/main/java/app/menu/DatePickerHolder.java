package app.menu;

import com.google.android.material.datepicker.t_2;

/**
 * Holds a date picker reference.
 */
public final class DatePickerHolder {
    public final t_2 picker;

    public DatePickerHolder(t_2 picker) {
        this.picker = picker;
    }
}
