/*
 * Times a block by reading System.nanoTime before and after it, then converts the elapsed
 * nanoseconds to fractional milliseconds.
 */
package app.timing.core.bench

inline fun measureMillis(code: () -> Unit): Double {
    val t0 = System.nanoTime()
    code()
    val t1 = System.nanoTime()
    // Dividing by 1_000_000.0 keeps sub-millisecond precision: 1_500_000 ns elapsed gives 1.5.
    return (t1 - t0) / 1_000_000.0
}

inline fun <T> measureWithResult(code: () -> T): Pair<T, Double> {
    val t0 = System.nanoTime()
    val res = code()
    val t1 = System.nanoTime()
    // The block's result is paired with the elapsed time, e.g. ("ok", 2.25).
    return res to ((t1 - t0) / 1_000_000.0)
}
