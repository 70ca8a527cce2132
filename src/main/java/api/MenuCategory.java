package api;

import java.util.ArrayList;

/**
 * One category of a period's menu, with its items.
 */
public final class MenuCategory {
    /**
     * Category title shown above its items in the menu list.
     */
    public String name;
    /**
     * Field names match the JSON keys, since Gson maps them by name.
     */
    public int sort_order;
    public ArrayList<MenuItem> items;
}
