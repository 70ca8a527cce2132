package app.menu;

import androidx.activity.result.d_2;
import androidx.lifecycle.SavedStateHandle;

import api.MenuRequest;
import app.list.TimedRequest;
import callbacks.LoadCallback;

import java.util.ArrayList;

import state.StateStore;

/**
 * Loads menus for the stored date and keeps the stored meal selection valid for each result.
 */
public final class MenuPresenter extends TimedRequest {
    public final d_2 launcher;
    public String mealKey;
    public final StateStore store;

    public MenuPresenter(d_2 launcher, StateStore viewModelWrapper) {
        this.launcher = launcher;
        store = viewModelWrapper;
    }

    @Override
    public final void onStarted(long timestamp) {
        d_2 menuLoader = launcher;
        menuLoader.f();
        // The request is tied to its timestamp, so the result can be matched to the load that
        // asked for it.
        menuLoader.z(new MenuRequest(0, mealKey, store.getDate()), new LoadCallback(this, timestamp, 1), new MenuLoadRunnable(this, timestamp, 0));
    }

    /**
     * A null or empty list is published as is and leaves the selection untouched.
     */
    public final void onMenusLoaded(long timestamp, MenuPeriodList menuList) {
        if (menuList != null && menuList.menus.size() > 0) {
            String selectedCollection = (String) ((SavedStateHandle) store.handle).get("selected_meal");
            // If not null, handle case where the previous selection no longer exists
            if (selectedCollection != null) {
                // Does selection still exist
                for (MenuPeriod menuPeriod : (ArrayList<MenuPeriod>) menuList.menus) {
                    if (selectedCollection.equals(menuPeriod.name)) {
                        // Yes, keep it selected
                        completeRequest(timestamp, menuList);
                        return;
                    }
                }
            }

            // Select first
            String newSelectedCollection = ((MenuPeriod) menuList.menus.get(0)).name;
            ((SavedStateHandle) store.handle).set("selected_meal", newSelectedCollection);
        }

        completeRequest(timestamp, menuList);
    }
}
