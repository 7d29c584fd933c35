/*
 * Shows the session-timeout dialog with false and the response's message, for a 402 whose message
 * lacks "expired"; its action relaunches the app.
 */
package app.dialog3

import id.co.alrozo.models.response.ResponseModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ShowApiErrorDialogJob(private val apiHelper: ApiHelper, private val responseModel: ResponseModel<*>) {
  suspend fun run() {
    DialogHelper(apiHelper.context)
        .showSessionTimeoutDialog({ CoroutineScope(Dispatchers.Main).launch { CoroutineScope(Dispatchers.IO).launch { relaunchAppV2(apiHelper.context) } } }, false, responseModel.message)
  }
}
