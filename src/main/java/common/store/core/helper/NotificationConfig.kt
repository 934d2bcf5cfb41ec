package common.store.core.helper

import app.util2.SpUtils

/** The settings page's notification switch, kept in the app store; off until switched on. */
class NotificationConfig private constructor() {

    fun isNotificationOn() = SpUtils.getBoolean(KEY)

    fun setNotificationOn(on: Boolean) = SpUtils.put(KEY, on)

    companion object {
        private const val KEY = "notification_on"
        private val instance = NotificationConfig()

        fun getInstance() = instance
    }
}
