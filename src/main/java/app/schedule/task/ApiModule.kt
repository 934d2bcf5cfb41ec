/*
 * Runs the stored action each time a next delay is requested, then returns -1.
 */
package app.schedule.task

import core.callbacks.apimodule.Action

class ApiModule(val action: Action, name: String, flag: Boolean, label: String, isLocal: Boolean) : ActivityNavigator(label, isLocal) {

  override fun getNextDelay(): Long {
    action.invoke()
    return -1L
  }
}
