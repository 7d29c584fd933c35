package app.startup

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.api4.ApiResult
import app.verification.VerificationState

/**
 * Hands the splash screen's observer the version check's results for as long as the screen
 * lives; the observer removes itself once it has routed on.
 */
object StartupTask {
    fun start(owner: LifecycleOwner, observer: Observer<ApiResult<*>>) {
        VerificationState.versionResult.observe(owner, observer)
    }
}
