package com.melnorel.cloudnetworkcafe.main.utils;

import java.math.BigDecimal;

public class NumUtilis {

    /**
     * Exact decimal product, so 0.456 * 100 gives 45.6 and not 45.599999.
     */
    public static double mul(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).multiply(new BigDecimal(Double.toString(v2))).doubleValue();
    }
}
