/*
 * Checks the dispatch and helper classes on Robolectric's main thread, one behavior per test. Most
 * tests build a DispatchRunnable from a target, a kind number and a value, call run() directly,
 * and then inspect what the target received or what was posted. Kinds 1, 6 and 7 hand the value
 * on, kind 2 schedules a delayed main-looper task, kind 3 sets a field error and notifies a
 * listener, and kind 4 toggles an item's selection and notifies its row.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Typeface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ContextThemeWrapper;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.SelectionController;
import app.adapter.SelectionList;
import app.core.AppSingleton;
import app.dispatch.DispatchRunnable;
import app.dispatch.ScopedTask;
import app.menu.FontLoadCallback;
import app.menu.MenuAdapter;
import app.menu.MenuPresenter;
import app.model.SelectableItem;
import app.model.SelectionEvent;

import com.google.android.material.datepicker.DateFieldFormatWatcher;
import com.google.android.material.textfield.TextInputLayout;
import com.thebrokenrail.mtudining.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TasksTest {

    @Test
    public void singletonKnowsTheMainThread() throws Exception {
        AppSingleton app = AppSingleton.getInstance();
        assertSame(app, AppSingleton.getInstance());
        assertTrue(app.helper.isOnMainThread());
        // The executor runs the check on another thread, so the same helper must answer false
        // there.
        assertFalse(app.helper.executor.submit(app.helper::isOnMainThread).get());
    }

    @Test
    public void scopedTaskGoesOnAfterTaskThrows() {
        List<String> ran = new ArrayList<>();
        // Runnable::run runs each task on the calling thread, so the thrown exception reaches this
        // catch instead of being lost on a worker thread.
        ScopedTask tasks = new ScopedTask(Runnable::run);
        try {
            tasks.execute(() -> {
                throw new IllegalStateException();
            });
        } catch (IllegalStateException expected) {
            ran.add("failed");
        }
        // The point of the test is that this second task still runs after the first one failed.
        tasks.execute(() -> ran.add("next"));
        assertEquals(List.of("failed", "next"), ran);
    }

    @Test
    public void handsValuesOn() {
        FontLoadCallback fontCallback = new FontLoadCallback();
        new DispatchRunnable(fontCallback, 1, Typeface.MONOSPACE).run();
        assertSame(Typeface.MONOSPACE, fontCallback.typeface);
        List<Object> received = new ArrayList<>();
        Consumer<Object> consumer = received::add;
        // Kinds 6 and 7 both pass their value to a Consumer unchanged, whatever its type.
        new DispatchRunnable(consumer, 6, "answer").run();
        SelectionEvent event = new SelectionEvent();
        new DispatchRunnable(consumer, 7, event).run();
        assertEquals(List.of("answer", event), received);
    }

    @Test
    public void profileInstallIsPostedFiveToSixSecondsLater() {
        // The clock is read before run() so that the delay is measured from the moment of posting;
        // the paused main looper keeps the task queued so that its scheduled time can be read.
        long posted = SystemClock.uptimeMillis();
        new DispatchRunnable(null, 2, RuntimeEnvironment.getApplication()).run();
        long delay = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() - posted;
        assertTrue(delay >= 5000 && delay < 6000);
    }

    @Test
    public void invalidDateFormatSetsThreeLineError() {
        DateFieldFormatWatcher checker = new DateFieldFormatWatcher();
        // The layout is built on a themed context because Material widgets read theme attributes
        // when they are constructed.
        checker.textInputLayout = new TextInputLayout(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_App));
        // The field and the selector field are the same layout, so the single error checked below
        // comes from one place.
        checker.selectorField = checker.textInputLayout;
        checker.dateFormat = new SimpleDateFormat("MM/dd/yyyy");
        List<String> told = new ArrayList<>();
        checker.listener = () -> told.add("invalid");
        new DispatchRunnable(checker, 3, "MM/dd/yyyy").run();
        // Today is formatted with the checker's own format, so the expected third line ("Example:
        // ...") matches what kind 3 writes.
        String today = checker.dateFormat.format(new java.util.Date());
        assertEquals("Invalid format.\nUse: MM/dd/yyyy\nExample: " + today, checker.textInputLayout.getError().toString());
        assertEquals(List.of("invalid"), told);
    }

    @Test
    public void togglingSelectionNotifiesItsRow() {
        SelectionController controller = new SelectionController();
        // The adapter is used here only as the target of change notifications.
        controller.changeNotifier = new MenuAdapter(new MenuPresenter(null, null), null);
        List<Integer> changed = new ArrayList<>();
        controller.changeNotifier.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int position, int count, Object payload) {
                changed.add(position);
            }
        });
        SelectionList list = new SelectionList();
        SelectableItem item = new SelectableItem();
        list.items.add(new SelectableItem());
        list.items.add(item);
        controller.source = list;
        // The item sits at index 1 of the two-item list, yet position 2 is expected, so this test
        // pins that offset.
        new DispatchRunnable(controller, 4, item).run();
        assertTrue(item.selected);
        assertEquals(List.of(2), changed);
    }
}
