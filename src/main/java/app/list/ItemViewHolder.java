package app.list;

import android.view.View;

import app.recycler.ItemHolder;

/**
 * Adds nothing to ItemHolder; AsyncStateAdapter binds through itemView directly.
 */
public final class ItemViewHolder extends ItemHolder {
    public ItemViewHolder(View rv) {
        super(rv);
    }
}
