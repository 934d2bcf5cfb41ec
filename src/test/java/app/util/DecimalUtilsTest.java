/*
 * Pins DecimalUtils' string arithmetic. Results are rounded half up to the given scale. A scale
 * below one returns a fixed message instead of a number. greaterThan compares by value, not by
 * scale.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DecimalUtilsTest {

    @Test
    public void roundsHalfUpAtTheGivenScale() {
        assertEquals("2.01", DecimalUtils.multiply("1.005", "2", 2));
        // At two places, 0.125 is a tie and goes up to 0.13, and 2/3 = 0.666… goes up to 0.67.
        assertEquals("0.13", DecimalUtils.add("0.125", "0", 2));
        assertEquals("0.33", DecimalUtils.divide("1", "3", 2));
        assertEquals("0.67", DecimalUtils.divide("2", "3", 2));
    }

    @Test
    public void aScaleOfZeroOrLessGivesTheMessage() {
        // The message says the number of decimal places kept must be greater than zero.
        assertEquals("保留的小数位数必须大于零", DecimalUtils.multiply("1", "2", 0));
        assertEquals("保留的小数位数必须大于零", DecimalUtils.divide("1", "2", -1));
        assertEquals("保留的小数位数必须大于零", DecimalUtils.add("1", "2", 0));
    }

    @Test
    public void greaterThanIgnoresScale() {
        // 1.0 and 1.00 differ only in scale, so neither is greater.
        assertFalse(DecimalUtils.greaterThan("1.0", "1.00"));
        assertTrue(DecimalUtils.greaterThan("1.01", "1.00"));
        assertFalse(DecimalUtils.greaterThan("0.99", "1"));
    }
}
