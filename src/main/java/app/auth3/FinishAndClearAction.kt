/*
 * Zero-argument callback that passes the application context to KycSingleton.clearCache and then
 * finishes the login activity.
 */
package app.auth3

import id.co.alrozo.feature.auth.ui.login.LoginActivity
import kyc2.KycSingleton

internal class FinishAndClearAction(
    private val activity: LoginActivity
) : () -> Unit {

    fun clearAndExit() {
        val appContext = activity.applicationContext
        KycSingleton.clearCache(appContext)
        activity.finish()
    }

    override fun invoke() {
        clearAndExit()
    }
}
