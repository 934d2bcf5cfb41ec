/*
 * Serves as a lazy initializer that builds a new Gson on each call.
 */
package app.util2

import com.google.gson.Gson

object GsonProvider : () -> Gson {
    override fun invoke(): Gson = Gson()
}
