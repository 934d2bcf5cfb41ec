package app.di.network.api

/**
 * Base URL for the given host type; an unknown type leaves the host uninitialized and throws.
 */
fun getHost(type: Int): String {
    // A type outside 1..4 leaves this unassigned, and reading it throws
    // UninitializedPropertyAccessException.
    lateinit var host: String
    when (type) {
        1 -> host = "http://gateway.example/"
        2 -> host = "https://api.jisuapi.com/"
        3 -> host = "https://aip.baidubce.com/"
        4 -> host = "https://api.kuyinyun.com/"
    }
    return host
}
