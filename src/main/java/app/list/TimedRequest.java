package app.list;

import java.util.ArrayList;

public abstract class TimedRequest {

    public Long currentId; // The ID of the request, or null if there is no request in progress.
    public int state; // 1 idle, 2 running, 3 finished with a result, 4 finished without a result
    public Object result; // The result of the request, or null if there was no result.
    public final ArrayList<AsyncStateAdapter> listeners;

    public TimedRequest() {
        this.state = 1;
        this.currentId = null;
        this.result = null;
        this.listeners = new ArrayList<>();
    }

    public final void notifyListeners() {
        for (AsyncStateAdapter listener : listeners) {
            listener.updateState(state, (state == 3) ? result : null);
        }
    }

    public final void start() {
        // A timestamp serves as the request id; completeRequest drops results whose id no longer
        // matches.
        currentId = System.currentTimeMillis();
        state = 2;
        result = null;
        onStarted(currentId);
        notifyListeners();
    }

    public final void completeRequest(long id, Object result) {
        // Stale or unrequested completions are ignored, so only the latest start() can finish.
        if (currentId == null || id != currentId) {
            return;
        }
        this.result = result;
        this.state = (result != null) ? 3 : 4;
        notifyListeners();
        // Cleared after notifying, so a repeated completion with the same id is ignored.
        currentId = null;
    }

    public abstract void onStarted(long id);
}
