package id

import app.inappupdate.UpdateListener

/**
 * Process-wide holder for in-app updates: the listener of the screen in front (registered on
 * resume) that update checks report to, and whether an update flow started from onboarding is
 * still waiting for its result.
 */
class AppUpdateManager private constructor() {
    @JvmField
    var listener: UpdateListener? = null

    @JvmField
    var pending: Boolean = false

    companion object {
        private val instance = AppUpdateManager()

        @JvmStatic
        fun getInstance(): AppUpdateManager = instance
    }
}

/** The same holder, under the names the update result handler and the base screen use. */
typealias InAppUpdateHelper = AppUpdateManager

typealias UpdateListenerRegistry = AppUpdateManager
