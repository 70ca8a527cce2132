package app.core;

import java.util.concurrent.ThreadFactory;

/**
 * Makes the executor's worker threads, as daemons so they never keep the process alive.
 */
public final class WorkerThreadFactory implements ThreadFactory {

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "worker");
        // Daemon threads let the process end while a request is still running.
        thread.setDaemon(true);
        return thread;
    }
}
