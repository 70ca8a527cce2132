package app.menu;

import androidx.activity.result.d_2;
import androidx.lifecycle.j0_2;

import api.MenuRequest;
import callbacks.LoadCallback;

import java.util.ArrayList;

import loading.DataLoader;
import state.StateStore;

/**
 * Loads menus for the stored date and keeps the stored meal selection valid for each result.
 */
public final class MenuPresenter extends DataLoader {
    public final d_2 launcher;
    public String mealKey;
    public final StateStore store;

    public MenuPresenter(d_2 launcher, StateStore viewModelWrapper) {
        this.launcher = launcher;
        store = viewModelWrapper;
    }

    @Override
    public final void loadMenus(long timestamp) {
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
            String selectedCollection = (String) ((j0_2) store.handle).b("selected_meal");
            // If not null, handle case where the previous selection no longer exists
            if (selectedCollection != null) {
                // Does selection still exist
                for (MenuPeriod menuPeriod : (ArrayList<MenuPeriod>) menuList.menus) {
                    if (selectedCollection.equals(menuPeriod.name)) {
                        // Yes, keep it selected
                        publish(timestamp, menuList);
                        return;
                    }
                }
            }

            // Select first
            String newSelectedCollection = ((MenuPeriod) menuList.menus.get(0)).name;
            ((j0_2) store.handle).c(newSelectedCollection, "selected_meal");
        }

        publish(timestamp, menuList);
    }
}
