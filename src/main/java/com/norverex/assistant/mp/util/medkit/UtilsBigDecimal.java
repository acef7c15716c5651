package com.norverex.assistant.mp.util.medkit;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Decimal arithmetic on doubles without binary rounding errors (0.1 + 0.2 gives 0.3).
 */
public class UtilsBigDecimal {

    private static final int DEF_DIV_SCALE = 10;

    /**
     * v1 / v2 rounded half up to ten decimals.
     */
    public static double div(double v1, double v2) {
        return div(v1, v2, DEF_DIV_SCALE);
    }

    public static double div(double v1, double v2, int scale) {
        return new BigDecimal(Double.toString(v1))
                .divide(new BigDecimal(Double.toString(v2)), scale, RoundingMode.HALF_UP)
                .doubleValue();
    }
}
