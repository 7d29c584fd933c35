/*
 * Holds the nullable, mutable targets that AppUpdateListener calls on each update result.
 */
package app.util

import app.listeners.ScrollListener
import app.listeners.AppUpdateListener as UpdateController

class UpdateHolder {
    var updateController: UpdateController? = null
    var dialog: ScrollListener? = null
}
