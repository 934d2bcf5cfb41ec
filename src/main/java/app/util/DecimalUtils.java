/*
 * Performs decimal arithmetic on numbers written as strings, using BigDecimal and rounding half up
 * to a caller-chosen scale, and holds a static flag with a setter.
 */
package app.util;

import java.math.BigDecimal;

public class DecimalUtils {
    public static boolean enabled;

    public static boolean setEnabled(boolean enabled) {
        // The argument is stored and also returned unchanged.
        DecimalUtils.enabled = enabled;
        return enabled;
    }

    /**
     * compareTo ignores scale, so "1.0" versus "1.00" gives false; text that does not parse throws
     * NumberFormatException.
     */
    public static boolean greaterThan(String a, String b) {
        BigDecimal m = new BigDecimal(a);
        BigDecimal n = new BigDecimal(b);
        return m.compareTo(n) > 0;
    }

    /**
     * 乘法
     */
    public static String multiply(String a, String b, int scale) {
        //判断是否保留小数

        if (scale <= 0) {

            return "保留的小数位数必须大于零";
        }

        BigDecimal m = new BigDecimal(a);
        BigDecimal n = new BigDecimal(b);
        // For example "1.005" times "1" at scale 2 gives 1.005, rounded half up to "1.01".
        return m.multiply(n).setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * 除法
     */
    public static String divide(String a, String b, int scale) {
        //判断是否保留小数

        if (scale <= 0) {

            return "保留的小数位数必须大于零";
        }

        BigDecimal m = new BigDecimal(a);
        BigDecimal n = new BigDecimal(b);
        // For example "2" divided by "3" at scale 2 gives "0.67"; a zero divisor throws
        // ArithmeticException.
        return m.divide(n, scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * 加法
     */
    public static String add(String a, String b, int scale) {
        //判断是否保留小数

        if (scale <= 0) {

            return "保留的小数位数必须大于零";
        }

        BigDecimal m = new BigDecimal(a);
        BigDecimal n = new BigDecimal(b);
        // For example "0.1" plus "0.2" at scale 1 gives "0.3".
        return m.add(n).setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }
}
