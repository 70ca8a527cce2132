package app.menu;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.SavedStateHandle;

import api.RequestRunner;

import java.util.Date;

import state.StateStore;

/**
 * Holds the saved-state-backed store and the presenter, seeding defaults only for keys not already
 * restored.
 */
public final class MenuViewModel extends ViewModel {
    public final StateStore store;
    public final MenuPresenter presenter;

    public MenuViewModel(SavedStateHandle handle) {
        StateStore viewModelWrapper;
        viewModelWrapper = new StateStore();
        viewModelWrapper.handle = handle;

        SavedStateHandle savedState;
        savedState = (SavedStateHandle) viewModelWrapper.handle;
        // Restored state is kept; the date is stored as epoch milliseconds.
        if (!savedState.contains("date")) {
            // Default to today
            Date today = new Date();
            SavedStateHandle initSavedState = (SavedStateHandle) viewModelWrapper.handle;
            initSavedState.set("date", today.getTime());
        }

        savedState = (SavedStateHandle) viewModelWrapper.handle;
        if (!savedState.contains("selected_meal")) {
            // No meal selected yet
            String defaultMeal = "";
            SavedStateHandle initSavedState = (SavedStateHandle) viewModelWrapper.handle;
            initSavedState.set("selected_meal", defaultMeal);
        }

        store = viewModelWrapper;
        RequestRunner loader = new RequestRunner(9);
        presenter = new MenuPresenter(loader, store);
    }
}
