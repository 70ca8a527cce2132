package api;

import java.util.ArrayList;

/**
 * One period's menu for a day (request kind 1): menu.periods.categories.
 */
public final class MenuResponse {
    public Menu menu;

    public static final class Menu {
        /**
         * Holds a single period, though the JSON key is plural.
         */
        public Period periods;
    }

    public static final class Period {
        public ArrayList<MenuCategory> categories;
    }
}
