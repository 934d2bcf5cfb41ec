package app.timing.core.runner

/**
 * Execute returns nothing, so callers cannot read an outcome from it.
 */
interface TaskRunner {
    /** Executes the given [task]. */
    fun execute(task: Job)
}
