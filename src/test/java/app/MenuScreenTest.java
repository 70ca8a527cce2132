/*
 * Drives the real MenuActivity under Robolectric against a local HTTP server listening on the port
 * of the app's API address, then reads the list back as plain text to compare with expected
 * screens. The helpers open the screen for a given day by writing the date into saved state and
 * starting the presenter. They pump the main looper until a condition holds, and flatten visible
 * views into lines. The tests cover a normal load, a day without periods, choosing a meal or a
 * date, retry after a failed load, ignored stale completions and the item details dialog.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.list.TimedRequest;
import app.menu.MenuViewModel;
import app.widget.StateView;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;
import com.sun.net.httpserver.HttpServer;
import com.thebrokenrail.mtudining.R;
import com.thebrokenrail.mtudining.activity.menu.MenuActivity;

import dining.DiningServer;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The tall screen qualifier gives the list room to lay out all its rows, since
 * findViewHolderForAdapterPosition returns null for rows that have not been laid out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MenuScreenTest {
    /**
     * This is the expected text for 14 December: the date and the period name, then each section
     * with its items indented by two spaces.
     */
    static final String LUNCH_1214 = "Monday, December 14, 2026\nLunch\n"
            + "Entrees\n  Roast Chicken\n  Pasta Primavera\nSalad Bar\n  Caesar Salad\n";

    HttpServer server;

    @After
    public void stopServer() {
        // Tests that never start a server, such as the stale-completion one, leave this field
        // null.
        if (server != null) {
            server.stop(0);
        }
    }

    /** Starts the stand-in API on the port of the app's setting. */
    static HttpServer startServer() throws Exception {
        // Only the port is taken from the api_url string, so the server listens where the
        // activity's runner will connect.
        return DiningServer.start(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.api_url)).getPort());
    }

    static MenuViewModel model(MenuActivity activity) {
        return new ViewModelProvider(activity).get(MenuViewModel.class);
    }

    /** Starts the screen, sets the day (yyyy-MM-dd) as the date picker does, and waits for the load. */
    static MenuActivity open(String day) throws Exception {
        MenuActivity activity = Robolectric.buildActivity(MenuActivity.class).setup().get();
        MenuViewModel model = model(activity);
        if (day != null) {
            // The date is stored as epoch milliseconds of local midnight, parsed in the default
            // time zone, which is the Long that StateStore.getDate reads back.
            model.store.handle.set("date", new SimpleDateFormat("yyyy-MM-dd").parse(day).getTime());
            // start() is called after the date is written, so the load uses that day.
            model.presenter.start();
        }
        // A state above 2 counts as finished; the stale-completion test sees 2 while a request is
        // pending and 3 once it completes.
        waitFor(() -> model.presenter.state > 2);
        return activity;
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 500 times with a 10 ms sleep each time, about five seconds in all, and idles
        // the main looper on each pass so results posted from the worker thread get handed on.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // A final second of looper time flushes delayed posts; with waitFor(() -> true), this is
        // the only waiting that happens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** What the list shows, row by row: texts of visible views, item lines indented. */
    static String screen(MenuActivity activity) {
        RecyclerView list = activity.findViewById(R.id.menu_list);
        // Measuring and laying out at the list's current size makes the RecyclerView bind a holder
        // for each adapter position before the rows are read.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                     View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            dump(list.findViewHolderForAdapterPosition(i).itemView, out);
        }
        return out.toString();
    }

    static void dump(View view, StringBuilder out) {
        // Hidden views and their children are skipped, so a StateView contributes either
        // "(loading)" or its message and Retry, never both.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof ProgressBar) {
            out.append("(loading)\n");
        } else if (view instanceof TextView) {
            // Integer-tagged text views are item lines from MenuSectionView and get a two-space
            // indent; a Button is a TextView, so Retry and OK print as plain text.
            out.append(view.getTag() instanceof Integer ? "  " : "").append(((TextView) view).getText()).append('\n');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                dump(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void showsSortedSectionsOfFirstPeriod() throws Exception {
        server = startServer();
        assertEquals(LUNCH_1214, screen(open("2026-12-14")));
    }

    @Test
    public void dayWithoutPeriodsShowsNotAvailable() throws Exception {
        server = startServer();
        MenuActivity activity = open("2026-12-16");
        // A day without periods yields only these two lines, and the meal field is disabled.
        assertEquals("Wednesday, December 16, 2026\nNot available\n", screen(activity));
        assertFalse(((TextInputLayout) activity.findViewById(R.id.menu_meal_field)).isEnabled());
    }

    @Test
    public void pickingMealShowsItsSections() throws Exception {
        server = startServer();
        MenuActivity activity = open("2026-12-14");
        MaterialAutoCompleteTextView meal = activity.findViewById(R.id.menu_meal);
        // As the dropdown's list does on a tap: the listener gets the list and the row tapped.
        ListView choices = new ListView(activity);
        choices.setAdapter(meal.getAdapter());
        // Position 1, with id 1, picks the second period in sorted order, which the expected text
        // shows as Dinner.
        meal.getOnItemClickListener().onItemClick(choices, null, 1, 1);
        waitFor(() -> true);
        assertEquals("Monday, December 14, 2026\nDinner\nSoups\n  Chili\nGrill\n  Cheeseburger\n  Veggie Burger\n",
                     screen(activity));
    }

    @Test
    public void pickingDateLoadsThatDay() throws Exception {
        server = startServer();
        MenuActivity activity = open("2026-12-14");
        View dateText = activity.findViewById(R.id.menu_date);
        long now = SystemClock.uptimeMillis();
        // A DOWN and UP pair at the same point counts as a tap; the picker is looked up by its tag
        // only after the looper has run.
        dateText.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        dateText.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
        waitFor(() -> true);
        DialogFragment picker = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("menu_date_picker");
        View dialog = picker.requireDialog().getWindow().getDecorView();
        // The header toggle switches the Material date picker from the calendar to text entry, so
        // the new date can be typed.
        dialog.findViewById(com.google.android.material.R.id.mtrl_picker_header_toggle).performClick();
        waitFor(() -> true);
        TextInputLayout input = dialog.findViewById(com.google.android.material.R.id.mtrl_picker_text_input_date);
        // The text field starts on the currently loaded day, in month/day/year form.
        assertEquals("12/14/2026", input.getEditText().getText().toString());
        input.getEditText().setText("12/15/2026");
        dialog.findViewById(com.google.android.material.R.id.confirm_button).performClick();
        // The test waits on the state again because confirming a date starts a fresh load.
        waitFor(() -> model(activity).presenter.state > 2);
        assertEquals("Tuesday, December 15, 2026\nBreakfast\nHot Line\n  Pancakes\n", screen(activity));
    }

    @Test
    public void retryAfterFailedLoadShowsMenu() throws Exception {
        // No server is running yet, so the fetch fails and the status row shows "No menu" with
        // Retry.
        MenuActivity activity = open("2026-12-14");
        assertEquals("Monday, December 14, 2026\n\nNo menu\nRetry\n", screen(activity));
        server = startServer();
        RecyclerView list = activity.findViewById(R.id.menu_list);
        ((StateView) list.findViewHolderForAdapterPosition(1).itemView).retry.performClick();
        // Straight after the click, the spinner shows in place of the message, before the worker
        // has answered.
        assertEquals("Monday, December 14, 2026\n\n(loading)\n", screen(activity));
        waitFor(() -> model(activity).presenter.state > 2);
        assertEquals(LUNCH_1214, screen(activity));
    }

    @Test
    public void staleCompletionIsIgnored() throws Exception {
        // onStarted does nothing, so only TimedRequest's own id and state bookkeeping is
        // exercised.
        TimedRequest request = new TimedRequest() {
            @Override
            public void onStarted(long id) {
            }
        };
        request.start();
        long first = request.currentId;
        // The pause is there so that the second start yields a currentId different from first.
        Thread.sleep(2);
        request.start();
        // A completion carrying the older id is dropped: state stays at 2 and no result is stored.
        request.completeRequest(first, "old");
        assertEquals(2, request.state);
        assertNull(request.result);
        // Completing with the current id moves the state to 3.
        request.completeRequest(request.currentId, "new");
        assertEquals(3, request.state);
    }

    @Test
    public void tappingItemShowsItsDetails() throws Exception {
        server = startServer();
        MenuActivity activity = open("2026-12-14");
        RecyclerView list = activity.findViewById(R.id.menu_list);
        ((ViewGroup) list.findViewHolderForAdapterPosition(1).itemView).getChildAt(2).performClick();
        waitFor(() -> true);
        DialogFragment details = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("menu_item");
        View dialog = details.requireDialog().getWindow().getDecorView();
        StringBuilder text = new StringBuilder();
        dump(dialog, text);
        // The dumped dialog shows the item name as its title, the description as its message, then
        // the OK button.
        assertEquals("Pasta Primavera\nPenne with spring vegetables\nOK\n", text.toString());
        // button1 is the dialog's positive button; clicking it dismisses the fragment, so the
        // lookup by tag then returns null.
        dialog.findViewById(android.R.id.button1).performClick();
        waitFor(() -> true);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("menu_item"));
    }
}
