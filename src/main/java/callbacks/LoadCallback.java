/*
 * Receives a day's meal periods, orders them by their sort key and builds a MenuPeriodList with
 * one MenuPeriod per period in that order. It then enqueues one kind 1 menu request per period on
 * the presenter's runner, dated from the store. Every consumer in the batch shares the same list,
 * counter and timestamp.
 */
package callbacks;

import api.MenuRequest;
import api.OrderedEntry;

import app.menu.MenuLoadRunnable;
import app.menu.MenuPeriod;
import app.menu.MenuPeriodList;
import app.menu.MenuPresenter;
import app.menu.MenuResponseConsumer;
import app.menu.SortOrderKey;

import java.util.Arrays;
import java.util.Comparator;
import java.util.function.Consumer;

/**
 * Takes a day's meal periods, sorted by sort_order, and asks for each period's menu; the answers
 * share one counter, so the list is published once all have come.
 */
public final class LoadCallback implements Consumer {
    public final MenuPresenter presenter;
    public final long timestamp;

    public LoadCallback(MenuPresenter presenter, long timestamp, int kind) {
        this.presenter = presenter;
        this.timestamp = timestamp;
    }

    @Override
    public final void accept(Object value) {
        OrderedEntry[] periods = (OrderedEntry[]) value;
        // Sorting comes before the loop because each MenuPeriod is appended before its request is
        // sent, so menuList keeps the sorted order whatever order the answers arrive in.
        Arrays.sort(periods, Comparator.comparingInt(new SortOrderKey(0)));
        MenuPeriodList menuList = new MenuPeriodList();
        // With no periods, no consumer would ever run to publish the list, so the empty list is
        // handed to the presenter here.
        if (periods.length == 0) {
            presenter.onMenusLoaded(timestamp, menuList);
            return;
        }
        // A one-element array lets every consumer of this batch read and change the same count,
        // which starts at the number of periods, for example 3 for three periods.
        int[] pendingCount = {periods.length};
        for (OrderedEntry period : periods) {
            MenuPeriod menuPeriod = new MenuPeriod(period.name);
            menuList.menus.add(menuPeriod);
            presenter.runner.enqueue(new MenuRequest(1, period.id, presenter.store.getDate()),
                                     new MenuResponseConsumer(presenter, menuPeriod, pendingCount, timestamp, menuList),
                                     new MenuLoadRunnable(presenter, timestamp, 0));
        }
    }
}
