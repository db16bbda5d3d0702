/*
 * Divides two ints into a double rounded to two decimal places, returning 0 when either operand is
 * zero so division by zero never occurs.
 */
package com.company.util.util;

import java.math.BigDecimal;

public class MathematicsUtils {
    /**
     *  计算率，精确2位小数点 x/y
     */
        public static double getDivision(int x, int y) {
            if (x == 0 || y == 0) {
                return 0.00;
            }else {
                // Example: 2 and 3 give 0.666…, which HALF_UP rounds to 0.67.
                BigDecimal result=BigDecimal.valueOf(x).divide(BigDecimal.valueOf(y),2,BigDecimal.ROUND_HALF_UP);
                return result.doubleValue();
            }
        }

}
