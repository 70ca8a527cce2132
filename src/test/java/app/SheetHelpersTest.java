/*
 * Exercises the sheet and swipe helpers in isolation on a 200 by 100 view inside a FrameLayout of
 * a Robolectric activity, setting behavior fields directly instead of laying out a real sheet. The
 * tests check bottom-sheet drag capture, clamping and release outcomes, and the one-post settle
 * step. They also cover saved-state parceling and animator updates that feed a shape and a text
 * field label. Swipe-to-dismiss fading and dismissal are checked too, as is inset translation
 * during keyboard animation. Looper time is advanced by hand through idle, so posted settle steps
 * and animations run when a test chooses.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.os.Looper;
import android.os.Parcel;
import android.view.ContextThemeWrapper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.WindowInsetsAnimationCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.customview.widget.ViewDragHelper;

import app.sheet.BottomSheetBehavior;
import app.sheet.BottomSheetDragCallback;
import app.sheet.BottomSheetSavedState;
import app.sheet.SheetSettleHelper;
import app.sheet.SideSheetBehavior;
import app.sheet.WindowInsetsTranslator;
import app.swipedismiss.DismissDragCallback;
import app.swipedismiss.SwipeDismissBehavior;

import com.google.android.material.internal.CollapsingTextHelper;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.textfield.AnimatorUpdateDispatcher;
import com.google.android.material.textfield.TextInputLayout;
import com.thebrokenrail.mtudining.R;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SheetHelpersTest {
    Activity activity;
    FrameLayout parent;
    View sheetView;

    @Before
    public void attach() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        parent = new FrameLayout(activity);
        sheetView = new View(activity);
        parent.addView(sheetView, new FrameLayout.LayoutParams(200, 100));
        activity.setContentView(parent);
        // Runs pending main-thread work, including the first layout pass, so that later reads of
        // the view's position are real.
        idle(0);
    }

    static void idle(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A view whose top is at top, for releases. */
    View at(int top) {
        View child = new View(activity);
        // Only the top is read for a release here; the 200 width and 100 height match the sheet
        // view.
        child.layout(0, top, 200, top + 100);
        return child;
    }

    @Test
    public void bottomSheetDragCapturesClampsAndSettles() {
        BottomSheetBehavior sheet = new BottomSheetBehavior();
        sheet.viewRef = new WeakReference<>(sheetView);
        // The offsets read as tops: expanded at 100, half-expanded at 500 and collapsed at 800, in
        // a parent 1000 tall.
        sheet.fitToContentsOffset = 100;
        sheet.halfExpandedOffset = 500;
        sheet.collapsedOffset = 800;
        sheet.parentHeight = 1000;
        sheet.significantVelocityThreshold = 1000;
        BottomSheetDragCallback callback = new BottomSheetDragCallback(sheet);
        assertTrue(callback.tryCaptureView(sheetView, 0));
        // Only the sheet's own view can be captured; any other view is refused.
        assertFalse(callback.tryCaptureView(at(0), 0));
        sheet.state = BottomSheetBehavior.STATE_DRAGGING;
        // A sheet that is already dragging refuses a new capture.
        assertFalse(callback.tryCaptureView(sheetView, 0));
        sheet.state = BottomSheetBehavior.STATE_EXPANDED;
        sheet.activePointerId = 0;
        sheet.nestedScrollingChildRef = new WeakReference<>(new View(activity) {
            @Override
            public boolean canScrollVertically(int direction) {
                return true;
            }
        });
        // When the sheet is expanded and the nested child can still scroll, the active pointer 0
        // is left to the child, while a different pointer, 1, may still capture the sheet.
        assertFalse(callback.tryCaptureView(sheetView, 0));
        assertTrue(callback.tryCaptureView(sheetView, 1));

        // Tops are clamped between the expanded offset of 100 and the collapsed offset of 800;
        // setting hideable raises the lower limit to the parent height of 1000.
        assertEquals(100, callback.clampViewPositionVertical(sheetView, 50, 0));
        assertEquals(800, callback.clampViewPositionVertical(sheetView, 2000, 0));
        sheet.hideable = true;
        assertEquals(1000, callback.clampViewPositionVertical(sheetView, 2000, 0));

        // In these rows, an upward fling expands the sheet, a downward fling of 2000 above the
        // 1000 threshold hides it since hideable is set, a stop at 300 expands it, and a top of
        // 600 collapses it whether it stops or moves slowly down at 500.
        int[][] releases = {
                // top, x velocity, y velocity, expected state
                {600, 0, -500, BottomSheetBehavior.STATE_EXPANDED},
                {900, 0, 2000, BottomSheetBehavior.STATE_HIDDEN},
                {300, 0, 0, BottomSheetBehavior.STATE_EXPANDED},
                {600, 0, 0, BottomSheetBehavior.STATE_COLLAPSED},
                {600, 0, 500, BottomSheetBehavior.STATE_COLLAPSED},
        };
        for (int[] release : releases) {
            callback.onViewReleased(at(release[0]), release[1], release[2]);
            assertEquals(BottomSheetBehavior.STATE_SETTLING, sheet.state);
            // The final state appears only after the posted settle work has run on the looper.
            idle(20);
            assertEquals(release[3], sheet.state);
        }
    }

    @Test
    public void settleHelperPostsOnceAndLatestStateWins() {
        SideSheetBehavior side = new SideSheetBehavior();
        SheetSettleHelper helper = new SheetSettleHelper(side);
        // Without a view reference, nothing is posted and the flag stays false.
        helper.postStateChange(3);
        assertFalse(helper.settlePosted);
        side.viewRef = new WeakReference<>(sheetView);
        helper.postStateChange(3);
        // Two requests made before the looper runs post a single settle step, and the later state
        // 5 replaces 3 as the pending state.
        helper.postStateChange(5);
        assertTrue(helper.settlePosted);
        // The state is untouched until DeferredAction kind 8 runs, which clears the flag and then
        // applies the pending state.
        assertEquals(0, side.state);
        idle(20);
        assertEquals(5, side.state);
        assertFalse(helper.settlePosted);
    }

    @Test
    public void savedStateComesBackFromParcel() {
        BottomSheetBehavior sheet = new BottomSheetBehavior();
        sheet.state = BottomSheetBehavior.STATE_EXPANDED;
        sheet.peekHeight = 120;
        sheet.hideable = true;
        sheet.fitToContents = false;
        sheet.skipCollapsed = true;
        Parcel parcel = Parcel.obtain();
        new BottomSheetSavedState(android.view.AbsSavedState.EMPTY_STATE, sheet).writeToParcel(parcel, 0);
        // Rewinding to the start is required, because otherwise reading would begin where writing
        // stopped.
        parcel.setDataPosition(0);
        BottomSheetSavedState state = BottomSheetSavedState.CREATOR.createFromParcel(parcel);
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, state.state);
        assertEquals(120, state.peekHeight);
        assertTrue(state.hideable);
        assertFalse(state.fitToContents);
        assertTrue(state.skipCollapsed);
    }

    @Test
    public void animatorFeedsShapeAndLabel() throws Exception {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        // A null interpolator makes the animator linear, so the animated value equals the
        // fraction, 0.25.
        animator.setInterpolator(null);
        animator.setCurrentFraction(0.25f);
        BottomSheetBehavior sheet = new BottomSheetBehavior();
        sheet.materialShapeDrawable = new MaterialShapeDrawable();
        // Kind 0 feeds the animated value to the sheet's shape drawable as its interpolation.
        new AnimatorUpdateDispatcher(0, sheet).onAnimationUpdate(animator);
        assertEquals(0.25f, sheet.materialShapeDrawable.getInterpolation(), 0f);
        // The app theme supplies the Material attributes that TextInputLayout needs in order to be
        // built.
        TextInputLayout field = new TextInputLayout(new ContextThemeWrapper(activity, R.style.Theme_App));
        new AnimatorUpdateDispatcher(1, field).onAnimationUpdate(animator);
        Field helper = TextInputLayout.class.getDeclaredField("collapsingTextHelper");
        helper.setAccessible(true);
        // The label's expansion fraction is read through reflection because the collapsing text
        // helper is a private field.
        assertEquals(0.25f, ((CollapsingTextHelper) helper.get(field)).getExpansionFraction(), 0f);
    }

    void touch(int action, int x, long time) {
        // y is fixed at 50, inside the 100-high view, while x and the event time set the position
        // and the speed.
        swipe.viewDragHelper.processTouchEvent(MotionEvent.obtain(0, time, action, x, 50, 0));
    }

    SwipeDismissBehavior swipe;

    @Test
    public void swipeFadesThenReturnsOrDismisses() {
        swipe = new SwipeDismissBehavior();
        DismissDragCallback callback = new DismissDragCallback(swipe);
        // The drag helper works over the parent, so it can find the sheet view under the touch
        // point.
        swipe.viewDragHelper = ViewDragHelper.create(parent, callback);
        // A slow drag of 80 fades between the thresholds, then a stop short of half the width
        // returns the view.
        touch(MotionEvent.ACTION_DOWN, 10, 0);
        assertFalse(callback.tryCaptureView(sheetView, 1));
        touch(MotionEvent.ACTION_MOVE, 90, 500);
        assertEquals(80, sheetView.getLeft());
        // The 80-pixel move over 500 ms leaves the view partly faded, at an alpha of 0.2.
        assertEquals(0.2f, sheetView.getAlpha(), 0.001f);
        // Holding still for 1.5 s before lifting leaves little tracked speed, so the release reads
        // as a stop rather than a fling.
        touch(MotionEvent.ACTION_MOVE, 90, 2000);
        touch(MotionEvent.ACTION_UP, 90, 2010);
        idle(1000);
        assertEquals(0, sheetView.getLeft());
        // A quick fling leftwards dismisses past the left edge.
        touch(MotionEvent.ACTION_DOWN, 100, 3000);
        touch(MotionEvent.ACTION_MOVE, 80, 3010);
        touch(MotionEvent.ACTION_UP, 60, 3020);
        idle(1000);
        // A move of 40 pixels to the left in 20 ms is a fling, and the view ends one full width,
        // 200, past the left edge.
        assertEquals(-200, sheetView.getLeft());
    }

    @Test
    public void translatorFollowsImeAnimationOnly() {
        WindowInsetsTranslator translator = new WindowInsetsTranslator(sheetView);
        translator.initialBottom = 200;
        WindowInsetsAnimationCompat bars = new WindowInsetsAnimationCompat(WindowInsetsCompat.Type.systemBars(), null, 100);
        bars.setFraction(0.5f);
        // An animation of the system bars alone leaves the view where it is.
        translator.applyInsets(WindowInsetsCompat.CONSUMED, List.of(bars));
        assertEquals(0f, sheetView.getTranslationY(), 0f);
        WindowInsetsAnimationCompat ime = new WindowInsetsAnimationCompat(WindowInsetsCompat.Type.ime(), null, 100);
        ime.setFraction(0.25f);
        translator.applyInsets(WindowInsetsCompat.CONSUMED, List.of(bars, ime));
        // With the IME animation at a fraction of 0.25, the translation is 150, which matches 200
        // × (1 − 0.25); the bars animation in the same list has no effect.
        assertEquals(150f, sheetView.getTranslationY(), 0f);
    }
}
