/*
 * Reads an integer sort_order for Comparator.comparingInt, casting by kind: 1 for a category, 0
 * for an ordered entry, and any other value for a menu item. A value of the wrong type throws
 * ClassCastException.
 */
package app.menu;

import java.util.function.ToIntFunction;

import api.MenuCategory;
import api.MenuItem;
import api.OrderedEntry;

public final class SortOrderKey implements ToIntFunction {
    public final int kind;

    public SortOrderKey(int kind) {
        this.kind = kind;
    }

    @Override
    public final int applyAsInt(Object value) {
        switch (kind) {
            case 1:
                return ((MenuCategory) value).sort_order;
            default:
                return ((MenuItem) value).sort_order;
            case 0:
                return ((OrderedEntry) value).sort_order;
        }
    }
}
