/*
 * Watches the version-check result on the splash screen. Success cancels the pending timeout task,
 * stops observing and routes onward. Each failure increments the shared counter and requests the
 * version again, until a failure pushes the count past three.
 */
package app.session2

import android.os.Handler
import androidx.lifecycle.Observer
import app.api4.ApiResult
import app.feature.GeneralUseCase
import app.news.ui.DelayedTask
import app.verification.VerificationState
import id.co.alrozo.ui.main.SplashScreenActivity
import kotlin.jvm.internal.Ref

class SplashObserver(
    private val handler: Handler,
    private val timeoutTask: DelayedTask,
    private val activity: SplashScreenActivity,
    private val retryCounter: Ref.IntRef
) : Observer<ApiResult<*>>  {
    override fun onChanged(result: ApiResult<*>) {
        when (result) {
            is ApiResult.Success<*> -> {
                handler.removeCallbacks(timeoutTask)
                VerificationState.versionResult.removeObserver(this)
                activity.routeToNextScreen(activity)
            }

            is ApiResult.Failure -> {
                // The counter is incremented before the comparison: failures 1 to 3 retry, and the
                // fourth makes the count 4 and routes onward without removing the observer.
                if (++retryCounter.element > 3) {
                    handler.removeCallbacks(timeoutTask)
                    activity.routeToNextScreen(activity)
                } else {
                    GeneralUseCase.syncFunction(activity, GeneralUseCase.ApiFunction.GET_VERSION, true)
                }
            }

            else -> {}
        }
    }
}
