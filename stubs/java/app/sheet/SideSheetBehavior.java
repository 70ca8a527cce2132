package app.sheet;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.lang.ref.WeakReference;

/**
 * Stand-in for Material's SideSheetBehavior: the sheet's view, which is private in the served
 * library, and its state.
 */
public class SideSheetBehavior extends CoordinatorLayout.Behavior<View> {
    public WeakReference<View> viewRef;
    public int state;
}
