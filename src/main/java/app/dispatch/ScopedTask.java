package app.dispatch;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * Runs the tasks handed to it one after another on an executor: each task, when done, schedules
 * the next (DispatchRunnable kind 0).
 */
public final class ScopedTask implements Executor {
    public final Executor executor;
    public final ArrayDeque<Runnable> queue = new ArrayDeque<>();
    public Runnable active;

    public ScopedTask(Executor executor) {
        this.executor = executor;
    }

    @Override
    public final synchronized void execute(Runnable task) {
        // The wrapper starts the next queued task once this one ends.
        queue.offer(new DispatchRunnable(this, 0, task));
        // Starts now only when idle; otherwise the running task starts this one.
        if (active == null) {
            scheduleNext();
        }
    }

    public final synchronized void scheduleNext() {
        // active becomes null when the queue empties, so the next execute() starts at once.
        active = queue.poll();
        if (active != null) {
            executor.execute(active);
        }
    }
}
