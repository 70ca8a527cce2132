package app.menu;

import androidx.activity.result.d_2;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.j0_2;

import java.util.Date;

import state.StateStore;

/**
 * Holds the saved-state-backed store and the presenter, seeding defaults only for keys not already
 * restored.
 */
public final class MenuViewModel extends ViewModel {
    public final StateStore store;
    public final MenuPresenter presenter;

    public MenuViewModel(j0_2 handle) {
        StateStore viewModelWrapper;
        viewModelWrapper = new StateStore();
        viewModelWrapper.handle = handle;

        j0_2 savedState;
        savedState = (j0_2) viewModelWrapper.handle;
        // Restored state is kept; the date is stored as epoch milliseconds.
        if (!savedState.a.containsKey("date")) {
            // Default to today
            Date today = new Date();
            j0_2 initSavedState = (j0_2) viewModelWrapper.handle;
            initSavedState.c(today.getTime(), "date");
        }

        savedState = (j0_2) viewModelWrapper.handle;
        if (!savedState.a.containsKey("selected_meal")) {
            // No meal selected yet
            String defaultMeal = "";
            j0_2 initSavedState = (j0_2) viewModelWrapper.handle;
            initSavedState.c(defaultMeal, "selected_meal");
        }

        store = viewModelWrapper;
        d_2 loader = new d_2(9);
        presenter = new MenuPresenter(loader, store);
    }
}
