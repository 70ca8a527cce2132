package state;

import androidx.lifecycle.SavedStateHandle;

import java.util.Date;

/**
 * The screen's saved state: handle holds "date" (epoch milliseconds) and "selected_meal".
 */
public final class StateStore {

    public SavedStateHandle handle;

    public final Date getDate() {
        // Throws when "date" is unset, since a null Long cannot be unboxed.
        return new Date(handle.<Long>get("date"));
    }
}
