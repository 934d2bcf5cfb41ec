package common.util.core.helper

import app.util2.SpUtils

/** The signed-in user's data in the app store (token and phone). */
object UserCache {

    fun clear() {
        SpUtils.put("login_token", "")
        SpUtils.put("login_phone", "")
    }
}
