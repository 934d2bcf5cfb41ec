package app.util2

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class VersionUtilTest {

    @Test
    fun isNewerComparesEachPartAsANumber() {
        assertTrue(VersionUtil.isNewer("1.0.0", "1.0.1"))
        assertTrue(VersionUtil.isNewer("1.9.0", "1.10.0"))
        assertTrue(VersionUtil.isNewer("1.0", "1.0.1"))
        assertFalse(VersionUtil.isNewer("1.0.1", "1.0.0"))
        assertFalse(VersionUtil.isNewer("1.0.0", "1.0.0"))
        assertFalse(VersionUtil.isNewer("1.0.0", "1.0"))
    }
}
