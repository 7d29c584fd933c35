/*
 * Shows the session-timeout dialog for ApiHelper's context; its action relaunches the app from an
 * IO coroutine started inside a Main one.
 */
package app.dialog3

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ShowApiDialogJob(private val apiHelper: ApiHelper) {
  suspend fun run() {
    DialogHelper(apiHelper.context)
        .showSessionTimeoutDialog({ CoroutineScope(Dispatchers.Main).launch { CoroutineScope(Dispatchers.IO).launch { relaunchAppV2(apiHelper.context) } } }, true, null)
  }
}
