package changedata

import app.changedata.CallDialogRetry
import id.co.alrozo.feature.account.ui.setting_account.myprofile.change_data.change_phone_number.ChangePhoneNumberActivity
import kotlinx.coroutines.CoroutineScope

/**
 * The change-phone screen's retry of a failed change request, as a coroutine block: it shows the
 * retry dialog each time the screen is started (app.changedata.CallDialogRetry).
 */
internal class RetryChangeDataTask(
    private val activity: ChangePhoneNumberActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        CallDialogRetry(activity).invoke()
    }
}
