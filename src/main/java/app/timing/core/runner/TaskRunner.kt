package app.timing.core.runner

import app.timing.core.api.Task as Job

/**
 * Execute returns nothing, so callers cannot read an outcome from it.
 */
interface TaskRunner {
    /** Executes the given [task]. */
    fun execute(task: Job)
}
