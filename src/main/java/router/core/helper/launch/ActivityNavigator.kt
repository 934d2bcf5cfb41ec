/*
 * Starts an activity by class with an explicit intent and no extras.
 */
package router.core.helper.launch

import android.content.Context
import android.content.Intent

object ActivityNavigator {

    fun start(context: Context, cls: Class<*>) = context.startActivity(Intent(context, cls))
}
