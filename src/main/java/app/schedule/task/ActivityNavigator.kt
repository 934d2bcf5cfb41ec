package app.schedule.task

/** The scheduled tasks' base: a scheduler asks each task for the delay before its next run. */
abstract class ActivityNavigator(label: String, isLocal: Boolean) {
    abstract fun getNextDelay(): Long
}
