package com.norverex.assistant.mp.util.medkit;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date text conversions.
 */
public class DateUtils {

    /**
     * Reads a date written as "yyyy", "yyyy-MM", "yyyy-MM-dd", "yyyy-MM-dd HH:mm" or
     * "yyyy-MM-dd HH:mm:ss" and writes it with the pattern: ("2019", "yyyy-MM-dd") gives
     * "2019-01-01". Text in none of these forms is returned unchanged.
     */
    public static String formatDateStrByType(String date, String pattern) {
        if (date == null) return null;
        String[] inputs = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy-MM", "yyyy"};
        for (String input : inputs) {
            if (date.trim().length() != input.length()) continue;
            try {
                SimpleDateFormat in = new SimpleDateFormat(input, Locale.CHINA);
                in.setLenient(false);
                Date parsed = in.parse(date.trim());
                return new SimpleDateFormat(pattern, Locale.CHINA).format(parsed);
            } catch (ParseException e) {
                // try the next form
            }
        }
        return date;
    }

    /**
     * Whole days from startDate to endDate, both read with format; negative when endDate is
     * earlier.
     */
    public static long getDiffDay(String startDate, String endDate, DateFormat format) throws ParseException {
        long start = format.parse(startDate).getTime();
        start += format.getTimeZone().getOffset(start);
        long end = format.parse(endDate).getTime();
        end += format.getTimeZone().getOffset(end);
        return (end - start) / (24L * 60 * 60 * 1000);
    }
}
