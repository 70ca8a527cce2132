package app.menu;

import android.view.View;
import android.widget.AdapterView;

import androidx.lifecycle.j0_2;

import state.StateStore;

/**
 * Stores the meal picked in the header dropdown as the new selection.
 */
public final class MealItemClickListener implements AdapterView.OnItemClickListener {
    public final MenuAdapter presenter;

    public MealItemClickListener(MenuAdapter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        MenuAdapter viewProvider = presenter;
        viewProvider.getClass();
        String s = (String) adapterView.getAdapter().getItem(position);
        StateStore viewModelWrapper = viewProvider.store;
        // Choosing the meal already selected does nothing, which avoids a needless refresh.
        if (!s.equals((String) ((j0_2) viewModelWrapper.handle).b("selected_meal"))) {
            // The count is taken before the selection changes, because the item count depends on
            // the selected period.
            int previousSelected = viewProvider.getTotalItemCount();
            ((j0_2) viewModelWrapper.handle).c(s, "selected_meal");
            viewProvider.notifyItemsChanged(previousSelected);
        }
    }
}
