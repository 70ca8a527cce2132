package state;

import androidx.lifecycle.SavedStateHandle;

import java.util.Date;

/**
 * The screen's saved state: handle holds "date" (epoch milliseconds) and "selected_meal".
 */
public final class StateStore {

    public Object handle;

    public final Date getDate() {
        return new Date((Long) ((SavedStateHandle) handle).get("date"));
    }
}
