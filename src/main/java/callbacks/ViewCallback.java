/*
 * Shows a given dialog fragment under the tag "menu_item", using the fragment manager of the
 * activity that owns the stored row view.
 */
package callbacks;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import java.util.function.Consumer;

/**
 * Shows a dialog over the activity that holds the row.
 */
public final class ViewCallback implements Consumer {
    public final View itemView;

    public ViewCallback(View itemView, int kind) {
        this.itemView = itemView;
    }

    @Override
    public final void accept(Object dialog) {
        // The row's context must itself be a FragmentActivity for this cast to hold.
        FragmentActivity activity = (FragmentActivity) itemView.getContext();
        ((DialogFragment) dialog).show(activity.getSupportFragmentManager(), "menu_item");
    }
}
