package api;

/**
 * A meal period of a day, as the API lists it (request kind 0).
 */
public final class OrderedEntry {
    /**
     * Used as the key of the kind 1 request for this period's menu.
     */
    public String id;
    public String name;
    public int sort_order;
}
