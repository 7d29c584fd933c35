/*
 * Handles the crop view model's upload state. Empty does nothing here. Failure hides loading and
 * shows the message as a toast, parsing it as HTML when it is non-empty. Success hides loading,
 * reloads the account, and finishes the activity with RESULT_OK and the saved file path under
 * "RETURN_PATH".
 */
package account.photo

import account2.AccountManager
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.text.Html
import android.text.Spanned
import app.api4.ApiResult
import id.co.alrozo.feature.account.ui.setting_account.previewzoomimage.CropZoomImageActivity
import toast.ToastHelper

class UploadStateObserver(private val activity: CropZoomImageActivity) : (ApiResult<Void>) -> Unit {
    override fun invoke(it: ApiResult<Void>) {
        when(it) {
            is ApiResult.Empty -> {

            }
            is ApiResult.Failure -> {
                val message = it.message
                if (message.isNullOrEmpty()) {
                    activity.dismissLoading()
                    ToastHelper.showToast(activity, message.toString(), 102)
                } else {
                    activity.dismissLoading()
                    val error: Spanned =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            // On API 24 (N) and above, the HtmlUtils helper is used; older
                            // versions use the single-argument Html.fromHtml.
                            HtmlUtils.fromHtml(message)
                        } else {
                            Html.fromHtml(message)
                        }
                    // toString() drops the markup spans, so the toast shows plain text; for
                    // example, "<b>Too big</b>" is shown as "Too big".
                    ToastHelper.showToast(activity, error.toString(), 102)
                }
            }
            is ApiResult.Success -> {
                activity.dismissLoading()

                AccountManager.loadAccount(activity)

                val result = Intent()
                // The caller reads the cropped file's location from the "RETURN_PATH" extra.
                result.putExtra("RETURN_PATH", activity.path)
                activity.setResult(Activity.RESULT_OK, result)
                activity.finish()
            }
            else -> {}
        }
    }
}
