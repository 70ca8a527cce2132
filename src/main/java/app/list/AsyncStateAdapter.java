/*
 * Shows a TimedRequest's progress as a RecyclerView list. Position 0 is always a spacer, followed
 * either by a single status row or, once the request holds a result (state 3), by the subclass's
 * content rows. The request calls updateState on each registered adapter, and the adapter then
 * replaces every row after the spacer. When told the request is idle, the adapter starts it.
 */
package app.list;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.DeferredAction;
import app.widget.RowView;
import app.widget.StateView;

import com.thebrokenrail.mtudining.R;

public abstract class AsyncStateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Object payload;
    public int state;
    public final TimedRequest request;

    public AsyncStateAdapter(TimedRequest request) {
        this.request = request;
        // The contains check keeps the same request from notifying one adapter twice.
        if (!request.listeners.contains(this)) {
            request.listeners.add(this);
        }
    }

    @Override
    public final int getItemCount() {
        // Every state except 3 gives the spacer plus one status row, so content items occupy
        // positions from 1 upward.
        if (state != 3) {
            return 2;
        }
        return 1 + getContentCount();
    }

    public abstract int getContentCount();

    // View types: 0 = item, 1 = status row, 2 = spacer
    @Override
    public final int getItemViewType(int position) {
        if (position == 1 && state != 3) return 1;
        if (position == 0) return 2;
        return 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        View view = holder.itemView;
        if (type == 1) {
            ((StateView) view).showLoading(state == 4, new DeferredAction(12, request));
        } else if (type == 0) {
            bindItem(view, position);
        } else if (type == 2) {
            bindSpacer(view);
        }
    }

    public abstract void bindItem(View itemView, int position);

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group, int viewType) {
        RecyclerView parent = (RecyclerView) group;
        if (viewType == 1) {
            StateView stateView = new StateView(parent.getContext());
            stateView.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new ItemViewHolder(stateView);
        } else if (viewType == 0) {
            return new ItemViewHolder(createItemView(parent));
        } else if (viewType == 2) {
            return new ItemViewHolder(createSpacer(parent));
        }
        throw new RuntimeException();
    }

    public abstract RowView createItemView(RecyclerView parent);

    public View createSpacer(RecyclerView parent) {
        View space = new View(parent.getContext());
        int padding = parent.getResources().getDimensionPixelSize(R.dimen.margin);
        space.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, padding));
        return space;
    }

    public void bindSpacer(View spacer) {

    }

    public final void refreshItems(int current) {
        // Example: going from loading (2 rows) to a result of 5 items removes 1 row at position 1,
        // then inserts 5 rows; current must be the count from before the state changed.
        notifyItemChanged(0, new Object());
        notifyItemRangeRemoved(1, current - 1);
        notifyItemRangeInserted(1, getItemCount() - 1);
    }

    public final void updateState(int state, Object payload) {
        // The count is read before state changes because refreshItems needs the old row count to
        // remove the right range.
        int current = getItemCount();
        this.state = state;
        this.payload = payload;

        if (state != 2 && state != 1) {
            refreshItems(current);
        } else {
            refreshItems(current);
            // start() sets the request's state to 2 and calls notifyListeners, which re-enters
            // updateState, so an idle request moves straight on to showing loading.
            if (state == 1) {
                request.start();
            }
        }
    }
}
