package app.dispatch;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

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
import app.os.AsyncHandlers;

import j$.util.DesugarTimeZone;

import java.util.Calendar;
import java.util.Date;
import java.util.Random;
import java.util.function.Consumer;

/**
 * Runnable that performs one of several deferred actions, selected by {@code kind}.
 */
public final class DispatchRunnable implements Runnable {

   /**
    * Selects the branch in run(): 0 to 6 each have their own action, and any other value takes the
    * default branch, which expects a Consumer target and a SelectionEvent argument.
    */
   public final int kind;

   /**
    * Its type depends on kind, and run() casts it without a check, so a mismatched pair fails with
    * ClassCastException.
    */
   public final Object target;

   public final Object argument;

   public DispatchRunnable(Object target, int kind, Object argument) {
      this.kind = kind;
      this.target = target;
      this.argument = argument;
   }

   @Override
   @SuppressWarnings("unchecked")
   public final void run() {
      int kind = this.kind;
      Handler handler;
      Object argument = this.argument;
      Object target = this.target;
      switch (kind) {
         case 0:
            ScopedTask scopedTask = (ScopedTask) target;
            Runnable runnable = (Runnable) argument;
            try {
               // The finally block still calls scheduleNext() if this throws, so one failing task
               // does not stop later ones from being scheduled.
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
            // Chooses how the main-thread handler is built based on SDK level 28.
            if (Build.VERSION.SDK_INT >= 28) {
               handler = AsyncHandlers.createAsync(Looper.getMainLooper());
            } else {
               handler = new Handler(Looper.getMainLooper());
            }
            // nextInt(1000) returns 0 to 999, so the task runs between 5000 and 5999 ms after
            // posting.
            int delay = new Random().nextInt(Math.max(1000, 1));
            handler.postDelayed(new ProfileInstallTask(context, 1),
                                delay + 5000);
            return;
         case 3:
            com.google.android.material.datepicker.c0_2 checker = (com.google.android.material.datepicker.c0_2) target;
            String pattern = (String) argument;
            TextInputLayout textInputLayout = checker.a;
            Context layoutContext = textInputLayout.getContext();
            String string = layoutContext.getString(R.string.mtrl_picker_invalid_format);
            // Spaces become U+00A0 non-breaking spaces so the pattern is not wrapped across lines
            // in the error text.
            String format =
                    String.format(layoutContext.getString(R.string.mtrl_picker_invalid_format_use),
                                  pattern.replace(' ',
                                                  (char) 160));
            String exampleTemplate = layoutContext.getString(R.string.mtrl_picker_invalid_format_example);
            Date today = new Date(
                    com.google.android.material.datepicker.f0_2.f().getTimeInMillis());
            // The error has three lines: the invalid-format message, the expected pattern, and
            // today's date formatted as an example.
            textInputLayout.setError(
                    string + "\n" + format + "\n" + String.format(exampleTemplate, new Object[]{checker.c.format(
                            today).replace(
                            ' ',
                            (char) 160)}));
            checker.j.getError();
            checker.i.a();
            return;
         case 4:
            SelectionController selectionController = (SelectionController) target;
            SelectableItem selectableItem = (SelectableItem) argument;
            // Toggles the selection, then notifies the changed position.
            selectableItem.selected = selectableItem.selected ? false : true;
            // The position is the list index plus one; an item not in the list has index -1, so
            // position 0 is notified.
            selectionController.changeNotifier.notifyChanged(
                    ((SelectionList) selectionController.source).items.indexOf(selectableItem) + 1, null);
            return;
         case 5:
            Date selectedDate = (Date) target;
            androidx.fragment.app.j0_2 fragmentManager =
                    ((MenuActivity)((View) argument).getContext()).r.c();
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(selectedDate);
            // The local year, month and day (Calendar fields 1, 2 and 5) are copied onto a UTC
            // calendar, so the selection is that calendar day in UTC rather than in the device
            // zone.
            Calendar utcCalendar = Calendar.getInstance(DesugarTimeZone.getTimeZone("UTC"));
            int year = calendar.get(1);
            int month = calendar.get(2);
            int day = calendar.get(5);
            utcCalendar.set(1, year);
            utcCalendar.set(2, month);
            utcCalendar.set(5, day);
            com.google.android.material.datepicker.d0_2 selector = new com.google.android.material.datepicker.d0_2();
            Long selectionMillis = utcCalendar.getTimeInMillis();
            com.google.android.material.datepicker.a_2 builder = new com.google.android.material.datepicker.a_2();
            builder.a = com.google.android.material.datepicker.a_2.f;
            builder.b = com.google.android.material.datepicker.a_2.g;
            builder.e =
                    new com.google.android.material.datepicker.h_2(Long.MIN_VALUE);
            com.google.android.material.datepicker.c_2 constraints = builder.a();
            if (selectionMillis != null) {
                selector.a = com.google.android.material.datepicker.f0_2.a(selectionMillis);
            }
            if (constraints.d == null) {
                boolean noSelection = selector.a().isEmpty();
                com.google.android.material.datepicker.v_2 end = constraints.b;
                com.google.android.material.datepicker.v_2 start = constraints.a;
                com.google.android.material.datepicker.v_2 openAt = noSelection ? null :
                        com.google.android.material.datepicker.v_2.c((Long) selector.a().iterator().next());
                // A selected month outside start to end is discarded, so the picker never opens
                // outside its bounds.
                if (openAt != null &&
                    (openAt.a(start) < 0 || openAt.a(end) > 0)) {
                    openAt = null;
                }
                // Fall back to the current month, or to the start when today is out of range
                if (openAt == null) {
                    openAt = new com.google.android.material.datepicker.v_2(com.google.android.material.datepicker.f0_2.f());
                    if (openAt.a(start) < 0 || openAt.a(end) > 0) {
                        openAt = start;
                    }
                }
                // Only set when constraints did not already have an opening month.
                constraints.d = openAt;
            }
            com.google.android.material.datepicker.t_2 datePicker = new com.google.android.material.datepicker.t_2<>();
            Bundle arguments = new Bundle();
            arguments.putInt("OVERRIDE_THEME_RES_ID", 0);
            arguments.putParcelable("DATE_SELECTOR_KEY", selector);
            arguments.putParcelable("CALENDAR_CONSTRAINTS_KEY", constraints);
            arguments.putParcelable("DAY_VIEW_DECORATOR_KEY", null);
            arguments.putInt("TITLE_TEXT_RES_ID_KEY", R.string.select_date);
            arguments.putCharSequence("TITLE_TEXT_KEY", null);
            arguments.putInt("INPUT_MODE_KEY", 0);
            arguments.putInt("POSITIVE_BUTTON_TEXT_RES_ID_KEY", 0);
            arguments.putCharSequence("POSITIVE_BUTTON_TEXT_KEY", null);
            arguments.putInt("POSITIVE_BUTTON_CONTENT_DESCRIPTION_RES_ID_KEY", 0);
            arguments.putCharSequence("POSITIVE_BUTTON_CONTENT_DESCRIPTION_KEY", null);
            arguments.putInt("NEGATIVE_BUTTON_TEXT_RES_ID_KEY", 0);
            arguments.putCharSequence("NEGATIVE_BUTTON_TEXT_KEY", null);
            arguments.putInt("NEGATIVE_BUTTON_CONTENT_DESCRIPTION_RES_ID_KEY", 0);
            arguments.putCharSequence("NEGATIVE_BUTTON_CONTENT_DESCRIPTION_KEY", null);
            datePicker.H(arguments);
            datePicker.g0 = false;
            datePicker.h0_3 = true;
            androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
            // The picker is added under the tag "menu_date_picker".
            transaction.e(0, datePicker, "menu_date_picker", 1);
            transaction.d(false);
            // The holder is registered on the picker after the transaction is created.
            DatePickerHolder datePickerHolder = new DatePickerHolder(datePicker);
            datePicker.j0.add(datePickerHolder);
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
