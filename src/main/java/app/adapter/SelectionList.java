/*
 * Holds a raw, untyped list of items that starts out empty.
 */
package app.adapter;

import java.util.ArrayList;

public final class SelectionList {
    public final ArrayList items = new ArrayList<>();
}
