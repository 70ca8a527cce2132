/*
 * Lazily creates one shared instance that owns an ExecutorHelper, using double-checked locking on
 * a volatile field so the lock is taken only until the instance exists.
 */
package app.core;

import app.menu.FontLoadCallback;

public final class AppSingleton extends FontLoadCallback {

    public final ExecutorHelper helper;

    public static volatile AppSingleton instance;

    public AppSingleton() {
        this.helper = new ExecutorHelper();
    }

    public static AppSingleton getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (AppSingleton.class) {
            if (instance == null) {
                instance = new AppSingleton();
            }
        }
        return instance;
    }
}
