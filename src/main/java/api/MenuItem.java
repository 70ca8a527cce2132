package api;

/**
 * One dish of a menu category.
 */
public final class MenuItem {
    public String name;
    /**
     * Becomes the message of the item's details dialog; null is passed as given.
     */
    public String description;
    public int sort_order;
}
