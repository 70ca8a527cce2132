package com.google.android.material.datepicker;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Stand-in for Material's private UTC date helper: f() is today's date at midnight UTC.
 */
public final class f0_2 {

    public static Calendar f() {
        Calendar local = Calendar.getInstance();
        Calendar today = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        today.clear();
        today.set(local.get(1), local.get(2), local.get(5));
        return today;
    }
}
