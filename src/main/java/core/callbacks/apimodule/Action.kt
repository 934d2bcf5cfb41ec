package core.callbacks.apimodule

/** The work a scheduled task runs. */
fun interface Action {
    fun invoke()
}
