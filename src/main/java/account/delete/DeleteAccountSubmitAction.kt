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
    /**
     * Submits only when the reason sheet exists and its input is valid. Otherwise it shows the
     * spinner error hint on the sheet.
     */
    override fun invoke(view: View) {
        val sheet = activity.findReasonSheet()
        if (sheet != null && sheet.isInputValid()) {
            // The key is compared case-insensitively. For "other", the free text becomes the
            // reason; otherwise the selected key does. A null value keeps the earlier
            // reasonToSubmit.
            val key = activity.selectedKey?.lowercase()
            if (key == "other") {
                val other = activity.otherInput
                if (other != null) activity.reasonToSubmit = other
            } else {
                val value = activity.selectedKey
                if (value != null) activity.reasonToSubmit = value
            }

            val context = activity.context
            if (context != null) {
                val viewModel = activity.accountViewModel()
                // This is set to Empty synchronously, before the IO launch, so the result observer
                // shows loading first.
                viewModel.mutableResult.value = ApiResult.Empty()
                // Loads the remaining assets; the outcome is posted to mutableResult.
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    viewModel.accountRepository.fetchAssetSummary(context, viewModel.mutableResult)
                }
            }
        } else {
            val sheet2 = activity.findReasonSheet()
            if (sheet2 != null) {
                val hint = activity.getString(R.string.delete_account_reason_error_spinner)
                sheet2.showOtherInput(hint)
            }
        }
    }
}
