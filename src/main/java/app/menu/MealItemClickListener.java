/*
 * Handles a pick in the meal drop-down. A name equal to the stored selection is ignored; a new one
 * is saved under selected_meal and the adapter refreshes.
 */
package app.menu;

import android.view.View;
import android.widget.AdapterView;

public final class MealItemClickListener implements AdapterView.OnItemClickListener {
    public final MenuAdapter adapter;

    public MealItemClickListener(MenuAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        String meal = (String) adapterView.getAdapter().getItem(position);
        if (!meal.equals(adapter.store.handle.get("selected_meal"))) {
            // Read before the store changes, so refreshItems gets the count that belonged to the
            // old selection.
            int previousCount = adapter.getItemCount();
            adapter.store.handle.set("selected_meal", meal);
            adapter.refreshItems(previousCount);
        }
    }
}
