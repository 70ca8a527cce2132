/*
 * A named meal period whose section list starts empty and is filled in place by the response
 * consumer.
 */
package app.menu;

import java.util.ArrayList;

import model.MenuSection;

public final class MenuPeriod {
    public final ArrayList<MenuSection> sections;
    public final String name;

    public MenuPeriod(String name) {
        sections = new ArrayList<>();
        this.name = name;
    }
}
