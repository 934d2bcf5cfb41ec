/*
 * Checks that the task runs its lambda only when getNextDelay is called, once per call, and
 * answers -1 every time, so building it runs nothing.
 */
package app.schedule.task

import org.junit.Assert.assertEquals
import org.junit.Test

class ApiModuleTest {

    @Test
    fun eachDelayQueryRunsTheActionOnceAndAsksForNoNextRun() {
        var runs = 0
        val task = ApiModule({ runs++ }, "task", false, "label", true)
        assertEquals(0, runs)
        assertEquals(-1L, task.getNextDelay())
        assertEquals(1, runs)
        assertEquals(-1L, task.getNextDelay())
        assertEquals(2, runs)
    }
}
