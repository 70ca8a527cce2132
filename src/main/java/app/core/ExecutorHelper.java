/*
 * Holds a fixed pool of four worker threads made by WorkerThreadFactory, and reports whether the
 * caller is running on the main looper's thread.
 */
package app.core;

import android.os.Looper;

import app.menu.FontLoadCallback;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ExecutorHelper extends FontLoadCallback {

    public Object token;

    public final ExecutorService executor;

    public ExecutorHelper() {
        executor = Executors.newFixedThreadPool(4, new WorkerThreadFactory());
    }

    public final boolean isOnMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }
}
