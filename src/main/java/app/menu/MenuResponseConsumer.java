/*
 * Builds one meal period's sections from one menu response and counts down a counter shared by the
 * consumers of a load; the consumer that brings it to zero hands the full list to the presenter.
 */
package app.menu;

import api.MenuCategory;
import api.MenuResponse;

import java.util.Collections;
import java.util.Comparator;
import java.util.function.Consumer;

import model.MenuSection;

public final class MenuResponseConsumer implements Consumer {
    public final MenuPresenter presenter;
    /**
     * Reporting happens only when this reaches exactly zero, so it has to start at the number of
     * responses expected for the list.
     */
    public final int[] pendingCount;
    public final long timestamp;
    public final MenuPeriodList menuList;
    public final MenuPeriod period;

    public MenuResponseConsumer(MenuPresenter presenter, MenuPeriod period, int[] pendingCount, long timestamp, MenuPeriodList menuList) {
        this.presenter = presenter;
        this.period = period;
        this.pendingCount = pendingCount;
        this.timestamp = timestamp;
        this.menuList = menuList;
    }

    @Override
    public final void accept(Object value) {
        MenuResponse response = (MenuResponse) value;
        // Categories and then their items are sorted ascending by sort_order, which fixes the
        // order sections and items appear in.
        Collections.sort(response.menu.periods.categories, Comparator.comparingInt(new SortOrderKey(1)));
        for (MenuCategory category : response.menu.periods.categories) {
            MenuSection section = new MenuSection(category.name);
            Collections.sort(category.items, Comparator.comparingInt(new SortOrderKey(2)));
            section.items.addAll(category.items);
            // A category with no items adds no section, so a period can end up with zero sections.
            if (section.items.size() > 0) {
                period.sections.add(section);
            }
        }
        // Decremented only after this period is filled, so the last consumer reports periods that
        // are already complete.
        pendingCount[0]--;
        if (pendingCount[0] == 0) {
            presenter.onMenusLoaded(timestamp, menuList);
        }
    }
}
