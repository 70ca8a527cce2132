package app.menu;

import api.MenuCategory;
import api.MenuResponse;

import java.util.Collections;
import java.util.Comparator;
import java.util.function.Consumer;

import model.MenuSection;

/**
 * Handles one period's response: sorts it into sections, and the response that brings the shared
 * counter to zero publishes the full list.
 */
public final class MenuResponseConsumer implements Consumer {
    public final MenuPresenter presenter;
    public final int[] pendingCount;
    public final long timestamp;
    public final MenuPeriodList menuList;
    public final MenuPeriod target;

    public MenuResponseConsumer(MenuPresenter menuPresenter, MenuPeriod spec, int[] countHolder, long timestamp, MenuPeriodList list) {
        presenter = menuPresenter;
        target = spec;
        pendingCount = countHolder;
        this.timestamp = timestamp;
        menuList = list;
    }

    @Override
    public final void accept(Object value) {
        MenuResponse response = (MenuResponse) value;
        MenuPresenter menuPresenter = presenter;
        menuPresenter.getClass();
        // Categories and their items are both sorted in place by ascending sort_order before
        // copying.
        Collections.sort(response.menu.periods.categories, Comparator.comparingInt(new SortOrderKey(1)));
        for (MenuCategory category : response.menu.periods.categories) {
            MenuSection meal = new MenuSection(category.name);
            Collections.sort(category.items, Comparator.comparingInt(new SortOrderKey(2)));
            meal.items.addAll(category.items);
            // Sections with no items are dropped.
            if (meal.items.size() > 0) {
                target.meals.add(meal);
            }
        }
        int[] counter = pendingCount;
        // The counter is shared across all pending responses; publishing happens once, on the
        // exact transition to zero.
        counter[0] = counter[0] - 1;
        if (pendingCount[0] == 0) {
            menuPresenter.onMenusLoaded(timestamp, menuList);
        }
    }

    public final Consumer andThen(Consumer consumer) {
        return Consumer.super.andThen(consumer);
    }
}
