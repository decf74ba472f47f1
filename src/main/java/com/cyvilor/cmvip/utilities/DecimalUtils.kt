/*
 * Divides two doubles through BigDecimal and truncates toward zero at the given scale, so
 * divide2(10.0, 3.0, 2) gives 3.33.
 */
package com.cyvilor.cmvip.utilities

import java.math.BigDecimal

class DecimalUtils {

    companion object {
        fun divide2(dividend: Double, divisor: Double, scale: Int): Double {
            return BigDecimal.valueOf(dividend).divide(BigDecimal.valueOf(divisor), scale, BigDecimal.ROUND_DOWN).setScale(
                scale,
                BigDecimal.ROUND_DOWN
            ).toDouble()
        }
    }
}
