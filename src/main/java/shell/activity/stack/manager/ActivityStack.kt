package shell.activity.stack.manager

import android.app.Activity

/**
 * The app's open activities (registered by the screens, removed when destroyed) and the one last
 * resumed.
 */
object ActivityStack {

    private val activities = mutableListOf<Activity>()
    var currentActivity: Activity? = null
        private set

    fun getInstance() = this

    fun register(activity: Activity) {
        activities.add(activity)
    }

    fun unregister(activity: Activity) = removeActivity(activity)

    fun setCurrentActivity(activity: Activity) {
        currentActivity = activity
    }

    fun removeActivity(activity: Activity) {
        activities.remove(activity)
        if (currentActivity === activity) currentActivity = null
    }

    /** Drops the references the stack holds; the activities themselves go on. */
    fun releaseResources() {
        activities.clear()
        currentActivity = null
    }
}
