package app.menu;

import android.view.View;
import android.widget.AdapterView;

import androidx.lifecycle.SavedStateHandle;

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
        if (!s.equals((String) ((SavedStateHandle) viewModelWrapper.handle).get("selected_meal"))) {
            // The count is taken before the selection changes, because the item count depends on
            // the selected period.
            int previousSelected = viewProvider.getItemCount();
            ((SavedStateHandle) viewModelWrapper.handle).set("selected_meal", s);
            viewProvider.refreshItems(previousSelected);
        }
    }
}
