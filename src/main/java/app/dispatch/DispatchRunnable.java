/*
 * Runs one of several deferred actions, chosen by the integer kind fixed at construction, and
 * casts target and argument to the types that kind expects. Kinds 0 to 6 each have a branch, and
 * any other value, negatives included, takes the default branch. The actions run a wrapped task
 * and then schedule the next one, deliver a loaded typeface, post a delayed profile-install task
 * on the main looper, show a date-format error, toggle an item's selection, open a date picker, or
 * hand a value to a consumer. A target or argument of the wrong type fails with ClassCastException
 * only when run is called.
 */
package app.dispatch;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.core.os.HandlerCompat;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.DateFieldFormatWatcher;
import com.google.android.material.datepicker.DateValidatorPointForward;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.UtcToday;
import com.google.android.material.textfield.TextInputLayout;
import com.thebrokenrail.mtudining.R;
import com.thebrokenrail.mtudining.activity.menu.MenuActivity;

import app.adapter.SelectionController;
import app.adapter.SelectionList;
import app.flags.Flags;
import app.menu.DatePickerHolder;
import app.menu.FontLoadCallback;
import app.model.SelectableItem;
import app.model.SelectionEvent;

import java.util.Calendar;
import java.util.Date;
import java.util.Random;
import java.util.TimeZone;
import java.util.function.Consumer;

/**
 * Runnable that performs one of several deferred actions, selected by {@code kind}.
 */
public final class DispatchRunnable implements Runnable {

   /**
    * Selects the branch in run; it is set once and never changes.
    */
   public final int kind;

   /**
    * Its type depends on kind: for example, a SelectionController for kind 4 and a Date for kind
    * 5.
    */
   public final Object target;

   /**
    * Paired with target; for kind 4 it is the SelectableItem to toggle, for kind 5 the clicked
    * View.
    */
   public final Object argument;

   public DispatchRunnable(Object target, int kind, Object argument) {
      this.kind = kind;
      this.target = target;
      this.argument = argument;
   }

   @Override
   @SuppressWarnings("unchecked")
   public final void run() {
      Handler handler;
      switch (kind) {
         case 0:
            ScopedTask scopedTask = (ScopedTask) target;
            Runnable runnable = (Runnable) argument;
            // The finally block calls scheduleNext even when the runnable throws, and the
            // exception still propagates afterwards.
            try {
               runnable.run();
               return;
            } finally {
               scopedTask.scheduleNext();
            }
         case 1:
            ((FontLoadCallback) target).onFontLoaded((Typeface) argument);
            return;
         case 2:
            Context context = (Context) argument;
            // Chooses how the main-thread handler is built based on the SDK level.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
               handler = HandlerCompat.createAsync(Looper.getMainLooper());
            } else {
               handler = new Handler(Looper.getMainLooper());
            }
            // The random part is 0 to 999 ms on top of 5000 ms, so a draw of 437 posts the task
            // 5437 ms later.
            int delay = new Random().nextInt(1000);
            handler.postDelayed(new ProfileInstallTask(context, 1),
                                delay + 5000);
            return;
         case 3:
            DateFieldFormatWatcher checker = (DateFieldFormatWatcher) target;
            String pattern = (String) argument;
            TextInputLayout textInputLayout = checker.textInputLayout;
            Context layoutContext = textInputLayout.getContext();
            String string = layoutContext.getString(R.string.mtrl_picker_invalid_format);
            // Spaces in the pattern become non-breaking spaces (char 160), so the pattern is not
            // wrapped across lines.
            String format =
                    String.format(layoutContext.getString(R.string.mtrl_picker_invalid_format_use),
                                  pattern.replace(' ',
                                                  (char) 160));
            String exampleTemplate = layoutContext.getString(R.string.mtrl_picker_invalid_format_example);
            // Today's date, from UtcToday and formatted with the watcher's dateFormat, gives the
            // user a sample of valid input.
            Date today = new Date(UtcToday.getTodayCalendar().getTimeInMillis());
            // The error text has three lines joined by newlines: the invalid-format message, the
            // expected pattern and the example.
            textInputLayout.setError(
                    string + "\n" + format + "\n" + String.format(exampleTemplate, checker.dateFormat.format(
                            today).replace(
                            ' ',
                            (char) 160)));
            checker.selectorField.getError();
            checker.listener.onInvalidDate();
            return;
         case 4:
            SelectionController selectionController = (SelectionController) target;
            SelectableItem selectableItem = (SelectableItem) argument;
            // The flag is flipped in place on the shared item, before the adapter is told to
            // redraw it.
            selectableItem.selected = !selectableItem.selected;
            // The adapter position is the list index plus one, so the item at index 0 refreshes
            // position 1; an item not in the list gives index -1 and position 0.
            selectionController.changeNotifier.notifyItemChanged(
                    ((SelectionList) selectionController.source).items.indexOf(selectableItem) + 1, null);
            return;
         case 5:
            Date selectedDate = (Date) target;
            // The clicked view's context must be a MenuActivity to supply the fragment manager.
            FragmentManager fragmentManager =
                    ((MenuActivity)((View) argument).getContext()).getSupportFragmentManager();
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(selectedDate);
            // The local year, month and day are copied onto a UTC calendar, so the selection is
            // that calendar day in UTC rather than in the device zone.
            Calendar utcCalendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            utcCalendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
            utcCalendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
            utcCalendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH));
            // Only the date fields were set, so the hour and minutes keep the current UTC time; a
            // local day 5 becomes day 5 in UTC.
            Long selectionMillis = utcCalendar.getTimeInMillis();
            // A forward validator starting at Long.MIN_VALUE accepts every date, so no day is
            // disabled.
            CalendarConstraints constraints = new CalendarConstraints.Builder()
                    .setValidator(DateValidatorPointForward.from(Long.MIN_VALUE)).build();
            MaterialDatePicker<Long> datePicker = MaterialDatePicker.Builder.datePicker()
                    .setSelection(selectionMillis)
                    .setCalendarConstraints(constraints)
                    .setTitleText(R.string.select_date)
                    .build();
            datePicker.show(fragmentManager, "menu_date_picker");
            DatePickerHolder datePickerHolder = new DatePickerHolder(datePicker);
            // The holder is called with the chosen selection when the user confirms the dialog.
            datePicker.addOnPositiveButtonClickListener(datePickerHolder);
            return;
         case 6:
            ((Consumer) target).accept(argument);
            return;
         default:
            Consumer consumer = (Consumer) target;
            SelectionEvent selectionEvent = (SelectionEvent) argument;
            // Reading the field makes sure Flags is initialized before the event is delivered
            int flagsMode = Flags.mode;
            consumer.accept(selectionEvent);
            return;
      }
   }
}
