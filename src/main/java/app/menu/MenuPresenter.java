/*
 * Loads the menu for the stored date and location, and settles which meal is selected. Each start
 * cancels the runner's pending work and enqueues one menu request tagged with the start timestamp.
 * Results come back through onMenusLoaded, which fixes the selection before completing the request
 * with that same timestamp.
 */
package app.menu;


import api.MenuRequest;
import api.RequestRunner;
import app.list.TimedRequest;
import callbacks.LoadCallback;

import state.StateStore;

public final class MenuPresenter extends TimedRequest {
    public final RequestRunner runner;
    /**
     * Read on every start, so a change applies to the next load.
     */
    public String locationKey;
    public final StateStore store;

    public MenuPresenter(RequestRunner runner, StateStore store) {
        this.runner = runner;
        this.store = store;
    }

    @Override
    public final void onStarted(long timestamp) {
        runner.cancelPending();
        runner.enqueue(new MenuRequest(0, locationKey, store.getDate()), new LoadCallback(this, timestamp, 1), new MenuLoadRunnable(this, timestamp, 0));
    }

    /**
     * Null or empty results complete without touching the selection. Otherwise a stored name that
     * matches a period stays, while a null or unmatched name, including the initial empty string,
     * switches to the first period.
     */
    public final void onMenusLoaded(long timestamp, MenuPeriodList menuList) {
        if (menuList != null && menuList.menus.size() > 0) {
            String selectedMeal = store.handle.get("selected_meal");
            // If not null, handle case where the previous selection no longer exists
            if (selectedMeal != null) {
                // Does selection still exist
                for (MenuPeriod menuPeriod : menuList.menus) {
                    if (selectedMeal.equals(menuPeriod.name)) {
                        // Yes, keep it selected
                        completeRequest(timestamp, menuList);
                        return;
                    }
                }
            }

            // Select first
            store.handle.set("selected_meal", menuList.menus.get(0).name);
        }

        completeRequest(timestamp, menuList);
    }
}
