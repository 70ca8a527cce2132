package app.menu;

import java.util.ArrayList;

/**
 * A named meal period holding its sections in display order.
 */
public final class MenuPeriod {
    public final ArrayList meals;
    public final String name;

    public MenuPeriod(String string) {
        meals = new ArrayList<>();
        name = string;
    }
}
