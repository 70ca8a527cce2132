package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Ties a list of selectable items to the adapter whose rows show them.
 */
public final class SelectionController {
    /**
     * Both fields start null and must be set before the selection is used.
     */
    public RecyclerView.Adapter changeNotifier;
    public Object source;
}
