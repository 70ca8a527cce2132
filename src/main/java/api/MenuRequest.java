package api;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A request to the dining API: kind 0 lists the meal periods of a location (key) on a day, kind 1
 * gives the menu of one period (key) on that day.
 */
public final class MenuRequest {
    public final int kind;
    public final String key;
    public final Date date;

    public MenuRequest(int kind, String key, Date date) {
        this.kind = kind;
        this.key = key;
        this.date = date;
    }

    /**
     * The path below the API's address.
     */
    public final String path() {
        // A new formatter on each call, because SimpleDateFormat is not thread-safe and path()
        // runs on workers.
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
        // Kind 0 with key K on 2026-12-14 gives location/K/periods?date=2026-12-14; any other kind
        // builds the period path.
        return (kind == 0 ? "location/" + key + "/periods" : "periods/" + key) + "?date=" + day;
    }

    public final Class<?> resultType() {
        // Must agree with path(): kind 0 answers with a JSON array.
        return kind == 0 ? OrderedEntry[].class : MenuResponse.class;
    }
}
