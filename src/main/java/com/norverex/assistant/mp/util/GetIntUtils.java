/*
 * Rounds doubles and numeric strings to whole numbers or display strings, and shortens amounts of
 * 10000 or more to a 万 figure. The string methods share one pattern: if Utils.isNullAndT flags the
 * input they return "0"; otherwise they parse it with BigDecimal, and on any parse failure they
 * return the input unchanged. getLongWanYuan builds on getLongStringWan, and getLongString and
 * getLongDouble build on the other conversions.
 */
package com.norverex.assistant.mp.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class GetIntUtils {

    /**
     * double 四舍五入转为 long 类型(不带小数点)
     */
    public static long getLong(double value) {
        return Long.parseLong(new BigDecimal(value).setScale(0, RoundingMode.HALF_UP).toString());

    }

    public static int getInt(double value) {

        return Integer.parseInt(new BigDecimal(value).setScale(0, RoundingMode.HALF_UP).toString());
    }


    /**
     * HALF_DOWN sends exact halves toward zero, so 2.5 gives 2, while getInt gives 3.
     */
    public static int getIntD(double value) {

        return Integer.parseInt(new BigDecimal(value).setScale(0, RoundingMode.HALF_DOWN).toString());
    }

    public static Double getLongDouble(double value) {


        return Double.parseDouble(getLong(value) + "");

    }

    public static String getLongString(double value) {
        return getLongString2("" + value);


    }

    public static String getLongString2(String value) {
        if (Utils.isNullAndT(value)) return "0";
        try {
            return "" + Long.parseLong(new BigDecimal(value).setScale(0, RoundingMode.HALF_UP).toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return value;

    }

    public static String getLongWanYuan(String value) {

        String s = getLongStringWan(value);
        // A 万 result is returned as it is; other results get 元, so "999.5" rounds to 1000 and
        // gives "1000元".
        if (s.contains("万")) return s;
        return s + "元";
    }


    public static String getLongStringWan(String value) {
        if (Utils.isNullAndT(value)) return "0";
        try {
            BigDecimal bigDecimal = new BigDecimal(value).setScale(0, RoundingMode.HALF_UP);
            double v = bigDecimal.doubleValue();
            if (v >= 10000) {
                // For "123456", 12.3456 rounds to 12.35 and gives "12.35万".
                double p = BigDecimal.valueOf(v / 10000).setScale(2, RoundingMode.HALF_UP).doubleValue();
                // A whole number of 万 drops its ".0", so "150000" gives "15万" rather than "15.0万".
                if (Math.round(p) - p == 0)
                    return (long) p + "万";
                return p + "万";
            }
            return "" + Long.parseLong(bigDecimal.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return value;

    }

    public static String getLongStringAbs(String value) {
        if (Utils.isNullAndT(value)) return "0";
        try {
            return "" + Math.abs(Long.parseLong(new BigDecimal(value).setScale(0, RoundingMode.HALF_UP).toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return value;

    }

    //去掉 科学计数法
    public static long DoubleFormatLong(Double dou) {

        // The pattern has no grouping or exponent, so its plain digits can be read by
        // Long.parseLong.
        DecimalFormat df = new DecimalFormat("######0");
        return Long.parseLong(df.format(dou));

    }


    public static long ceilInt(double value) {
        // Rounds toward positive infinity: 2.1 gives 3 and -2.1 gives -2.
        return (long) Math.ceil(value);
    }

    //保留2位小数
    public static double doubleFun2(double mdata) {

        // Locale.US keeps the decimal point as '.', which Double.valueOf needs to parse the text.
        DecimalFormat fnum = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));  //这里保留两个小数点
        return Double.valueOf(fnum.format(mdata));


    }
}
