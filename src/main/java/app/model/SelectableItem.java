/*
 * Carries one selected flag for an item, false until it is set.
 */
package app.model;

public final class SelectableItem {
    public boolean selected;
}
