package com.quaravia.app.adapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Gives the current date and time as text, the form in which scores store their times.
 */
public class DateManager {

    public static String getDateWithTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }
}
