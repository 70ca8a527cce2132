package model;

import api.MenuItem;

import java.util.ArrayList;

/**
 * One named section of a meal period, with its items in display order.
 */
public final class MenuSection {
    public final ArrayList<MenuItem> items;
    public final String name;

    public MenuSection(String name) {
        // Starts empty; the final field means the list itself is never replaced.
        items = new ArrayList<>();
        this.name = name;
    }
}
