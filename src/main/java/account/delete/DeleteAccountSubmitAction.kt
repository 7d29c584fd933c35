/*
 * Handles the delete button on the first deletion screen. With a valid reason it stores the reason
 * to submit and starts the remaining-assets lookup; otherwise it shows an error on the picker.
 */
package account.delete

import android.view.View
import androidx.lifecycle.viewModelScope
import app.api4.ApiResult
import id.co.alrozo.account.R
import id.co.alrozo.feature.account.ui.delete_account.DeleteAccountActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DeleteAccountSubmitAction(
    private val activity: DeleteAccountActivity
) : (View) -> Unit {
    override fun invoke(view: View) {
        val sheet = activity.spinnerSheet
        if (sheet != null && sheet.isInputValid()) {
            // The key is compared in lower case, so "Other" or "OTHER" also take the free-text
            // branch.
            val key = activity.selectedReasonKey?.lowercase()
            if (key == "other") {
                val other = activity.freeBoxReason
                // A null free text or key leaves reasonValue as it was.
                if (other != null) activity.reasonValue = other
            } else {
                val value = activity.selectedReasonKey
                if (value != null) activity.reasonValue = value
            }

            // Without a context, nothing is loaded.
            val context = activity.context
            if (context != null) {
                val viewModel = activity.viewModel
                // Setting Empty synchronously on the main thread marks loading before the IO work
                // starts.
                viewModel.mutableResult.value = ApiResult.Empty()
                // Loads the remaining assets; the outcome is posted to mutableResult.
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    LoadAssetBalanceTask(context, viewModel).run()
                }
            }
        } else {
            val sheet2 = activity.spinnerSheet
            if (sheet2 != null) {
                val hint = activity.getString(R.string.delete_account_reason_error_spinner)
                sheet2.showOtherInput(hint)
            }
        }
    }
}
