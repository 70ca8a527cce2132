/*
 * Keeps the menu screen's state in a SavedStateHandle so it survives recreation. It fills in
 * today's date and an empty meal selection only when they are absent, and builds the presenter
 * that loads menus with this store.
 */
package app.menu;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.SavedStateHandle;

import api.RequestRunner;

import java.util.Date;

import state.StateStore;

public final class MenuViewModel extends ViewModel {
    public final StateStore store;
    public final MenuPresenter presenter;

    public MenuViewModel(SavedStateHandle handle) {
        store = new StateStore();
        store.handle = handle;

        // Checking contains first keeps a restored value instead of overwriting it.
        if (!handle.contains("date")) {
            // Default to today
            handle.set("date", new Date().getTime());
        }

        if (!handle.contains("selected_meal")) {
            // No meal selected yet
            handle.set("selected_meal", "");
        }

        presenter = new MenuPresenter(new RequestRunner(9), store);
    }
}
