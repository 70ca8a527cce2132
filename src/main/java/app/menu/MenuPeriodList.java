/*
 * Holds the loaded meal periods in order; an empty list means no menu is available.
 */
package app.menu;

import java.util.ArrayList;

public final class MenuPeriodList {
    public final ArrayList<MenuPeriod> menus;

    public MenuPeriodList() {
        menus = new ArrayList<>();
    }
}
