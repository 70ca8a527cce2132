package app.menu;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Holds a date picker reference; a confirmed day becomes the stored date and its menu is loaded.
 */
public final class DatePickerHolder implements MaterialPickerOnPositiveButtonClickListener<Long> {
    public final MaterialDatePicker picker;

    public DatePickerHolder(MaterialDatePicker picker) {
        this.picker = picker;
    }

    @Override
    public final void onPositiveButtonClick(Long selection) {
        // The picker's UTC day is taken as the same calendar day in the device zone.
        Calendar utcCalendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        utcCalendar.setTimeInMillis(selection);
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(utcCalendar.get(Calendar.YEAR), utcCalendar.get(Calendar.MONTH), utcCalendar.get(Calendar.DAY_OF_MONTH));
        MenuViewModel viewModel = new ViewModelProvider(picker.requireActivity()).get(MenuViewModel.class);
        viewModel.store.handle.set("date", calendar.getTimeInMillis());
        viewModel.presenter.start();
    }
}
