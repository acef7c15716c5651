package com.norverex.assistant.mp.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Whole-number display of amounts and counts. Every method takes a number or a numeric text and
 * rounds half up, so 2.5 gives 3 and -2.5 gives -3; blank input counts as 0.
 */
public class NumUtils {

    private static BigDecimal rounded(Object value) {
        return new BigDecimal(value.toString().trim()).setScale(0, RoundingMode.HALF_UP);
    }

    /**
     * The value rounded to a whole number, as text: 12.5 gives "13", "3.2" gives "3". Text that is
     * not a number is returned unchanged.
     */
    public static String getLongString(Object value) {
        if (Utils.isNullAndT(value)) return "0";
        try {
            return rounded(value).toPlainString();
        } catch (NumberFormatException e) {
            return value.toString();
        }
    }

    /**
     * Same rounding as getLongString, for values that arrive as text.
     */
    public static String getLongString2(Object value) {
        return getLongString(value);
    }

    /**
     * The rounded value without its sign: "-12.5" gives "13".
     */
    public static String getLongStringAbs(Object value) {
        if (Utils.isNullAndT(value)) return "0";
        try {
            return rounded(value).abs().toPlainString();
        } catch (NumberFormatException e) {
            return value.toString();
        }
    }

    /**
     * The value rounded to a whole number; blank or non-numeric input gives 0.
     */
    public static long getLong(Object value) {
        if (Utils.isNullAndT(value)) return 0;
        try {
            return rounded(value).longValue();
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static int getInt(Object value) {
        return (int) getLong(value);
    }

    /**
     * An amount of money: below 10000 it reads "8500元"; from 10000 up it is given in units of
     * ten thousand with at most two decimals, "125000" giving "12.5万" and "120000" "12万".
     */
    public static String getLongWanYuan(Object value) {
        if (Utils.isNullAndT(value)) return "0元";
        BigDecimal amount;
        try {
            amount = rounded(value);
        } catch (NumberFormatException e) {
            return value.toString();
        }
        if (amount.abs().compareTo(BigDecimal.valueOf(10000)) >= 0) {
            BigDecimal wan = amount.divide(BigDecimal.valueOf(10000), 2, RoundingMode.HALF_UP).stripTrailingZeros();
            return wan.toPlainString() + "万";
        }
        return amount.toPlainString() + "元";
    }
}
