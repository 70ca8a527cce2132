/*
 * Reports a load that ended without menu data by calling onMenusLoaded with the request's
 * timestamp and a null list, so the presenter completes it without touching the selection; every
 * mode value leads to that same call.
 */
package app.menu;

public final class MenuLoadRunnable implements Runnable {
    public final int mode;
    public final MenuPresenter presenter;
    public final long timestamp;

    public MenuLoadRunnable(MenuPresenter menuPresenter, long timestamp, int mode) {
        this.mode = mode;
        presenter = menuPresenter;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                presenter.onMenusLoaded(timestamp, null);
                return;
            default:
                presenter.onMenusLoaded(timestamp, null);
        }
    }
}
