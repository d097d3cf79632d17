/*
 * Static conversions between epoch milliseconds, Date and text, each building a fresh
 * SimpleDateFormat per call.
 */
package in.nortavan.ssms.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Date formatting with SimpleDateFormat patterns in the default locale.
 */
public class DateTime {

    public static String getFromMillies(long millis, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(millis));
    }

    /**
     * Same as getFromMillies.
     */
    public static String getFromMillis(long millis, String pattern) {
        return getFromMillies(millis, pattern);
    }

    /**
     * Re-formats a date, for example ("07-03-2024", "dd-MM-yyyy", "yyyy-MM-dd") gives
     * "2024-03-07".
     */
    public static String getDateTime(String date, String fromPattern, String toPattern) throws ParseException {
        // Throws ParseException when the start of the text does not fit fromPattern. The Date is
        // read in the device's default time zone.
        Date parsed = new SimpleDateFormat(fromPattern).parse(date);
        return new SimpleDateFormat(toPattern).format(parsed);
    }

    public static long getInMillis(String date, String pattern) throws ParseException {
        // For a pattern with no time part, this is midnight of the parsed day in the default time
        // zone.
        return new SimpleDateFormat(pattern).parse(date).getTime();
    }
}
