package api;

import android.os.Handler;
import android.os.Looper;

import app.core.AppSingleton;
import app.dispatch.DispatchRunnable;
import app.dispatch.ScopedTask;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.Consumer;

/**
 * The app's request runner: fetches each request from the API off the main thread, one after
 * another, and hands the parsed answer to its consumer on the main thread, or runs the failure
 * runnable there when there is none (no connection, an HTTP error, bad JSON).
 */
public final class RequestRunner {
    public final int timeoutSeconds;
    public final ScopedTask tasks;
    public final Handler mainHandler;
    /**
     * path() is appended with no separator, so this must end with one.
     */
    public String baseUrl;
    /**
     * Each Fetch copies this when built; a different value at delivery means its answer is
     * dropped.
     */
    public int generation;

    public RequestRunner(int timeoutSeconds) {
        this.timeoutSeconds = timeoutSeconds;
        // Requests run one at a time on the shared executor, in enqueue order.
        tasks = new ScopedTask(AppSingleton.getInstance().helper.executor);
        // Answers always go back to the main looper, whatever thread enqueued them.
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Drops what is still pending: answers to earlier requests are no longer handed on.
     */
    public final void cancelPending() {
        // Requests already running still finish; only their delivery, and their failure runnable,
        // is skipped.
        generation++;
    }

    public final void enqueue(MenuRequest request, Consumer onResult, Runnable onFailure) {
        tasks.execute(new Fetch(this, request, onResult, onFailure));
    }

    /**
     * Runs twice: on a worker thread it fetches and parses, then posts itself to the main thread,
     * where it hands on the answer unless cancelPending() was called in between.
     */
    public static final class Fetch implements Runnable {
        public final RequestRunner runner;
        public final MenuRequest request;
        public final Consumer onResult;
        public final Runnable onFailure;
        public final int generation;
        public Object result;

        public Fetch(RequestRunner runner, MenuRequest request, Consumer onResult, Runnable onFailure) {
            this.runner = runner;
            this.request = request;
            this.onResult = onResult;
            this.onFailure = onFailure;
            this.generation = runner.generation;
        }

        @Override
        public final void run() {
            // The first run is on a worker; the second, after the post below, is on the main
            // thread.
            if (!AppSingleton.getInstance().helper.isOnMainThread()) {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(runner.baseUrl + request.path()).openConnection();
                    // Seconds to milliseconds: a limit of 10 gives 10000 for connecting and for
                    // each read.
                    connection.setConnectTimeout(runner.timeoutSeconds * 1000);
                    connection.setReadTimeout(runner.timeoutSeconds * 1000);
                    // getInputStream throws for an HTTP error status, which ends in the catch
                    // below.
                    try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                        // An empty body parses to null, which is then treated as a failure too.
                        result = new Gson().fromJson(reader, request.resultType());
                    }
                } catch (Exception e) {
                    // Any failure, bad JSON included, leaves result null so the main-thread step
                    // runs onFailure.
                    result = null;
                }
                // Posting this same object makes the next run() take the main-thread branch.
                runner.mainHandler.post(this);
                return;
            }
            if (generation != runner.generation) {
                return;
            }
            if (result != null) {
                new DispatchRunnable(onResult, 6, result).run();
            } else {
                onFailure.run();
            }
        }
    }
}
