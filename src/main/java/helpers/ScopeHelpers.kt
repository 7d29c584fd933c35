package helpers

import android.app.Activity
import app.background.ErrorReporter
import app.util.CommonHelpers
import app.util.ThrottleLatestCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * [CommonHelpers.createTimeoutScope] with the delay named timeout: the returned callback runs
 * [action] with the latest value once [timeout] ms pass without a newer one.
 */
fun <T> createTimeoutScope(
    timeout: Long = 1000L,
    coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.IO),
    action: (T) -> Unit
): ThrottleLatestCallback = CommonHelpers.createTimeoutScope(timeout, coroutineScope, action)

/**
 * Runs [action] while the activity is alive (as runIfAlive does); a failure is reported instead of
 * reaching the caller, as the fragments' runSafely does.
 */
fun Activity?.runSafely(action: () -> Unit) {
    if (this == null || isDestroyed) return
    runCatching { action() }.onFailure {
        ErrorReporter.reportError(this, "runSafely", it.message ?: "unknown error", "server's data issue")
    }
}

/**
 * The withdraw limit line's "click here": the account-upgrade dialog of the withdraw limit
 * ([CommonHelpers.showLimitWithdrawUpgradeDialog]) with the config's add_wd_limit text, as the IDR
 * asset detail shows it.
 */
fun android.content.Context.showFailedLoadPageDialog(manager: androidx.fragment.app.FragmentManager, feedback: String) =
    CommonHelpers.showLimitWithdrawUpgradeDialog(this, manager, feedback)
