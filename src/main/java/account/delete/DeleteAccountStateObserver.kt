/*
 * Renders the account deletion screen from the explanation text result. On success it fills the
 * warning box and the reason picker; on a null payload, blank text, an empty reason list or a
 * failure, it shows the activity's failed dialog. Success and failure both stop the
 * pull-to-refresh spinner and dismiss loading first. The picker is preset from the reason key,
 * value and free text kept on the activity, so a reload keeps an earlier choice, and
 * ReasonSelectCallback writes new picks back to those fields.
 */
package account.delete

import app.api4.ApiResult
import app.deleteaccount.DeleteAccountTextResponse
import box.data.BoxBodyData
import box.data.BoxFooterData
import box.data.BoxHeaderData
import box.data.CustomBoxData
import id.co.alrozo.account.R
import id.co.alrozo.feature.account.ui.delete_account.DeleteAccountActivity
import spinner2.SpinnerBottomSheetItem
import spinner2.SpinnerBottomSheetData
import ui.binding.RefreshBoxBinding

class DeleteAccountStateObserver(
    private val activity: DeleteAccountActivity
) : (ApiResult<*>) -> Unit {
    override fun invoke(result: ApiResult<*>) {
        if (result is ApiResult.Empty) {
            activity.showLoading(true)
        } else if (result is ApiResult.Success) {
            // Refreshing stops before the payload is checked, so the spinner ends even when the
            // failed dialog follows.
            val binding = activity.binding as RefreshBoxBinding
            binding.refreshLayout.isRefreshing = false
            activity.dismissLoading()
            val data = result.data as DeleteAccountTextResponse?
            if (data == null) {
                DeleteAccountActivity.showFailedDialog(activity)
            } else {
                val text = data.text
                // Success needs both non-blank text and a non-empty reason list; if either is
                // missing, the failed dialog is shown.
                if (!text.isNullOrBlank()) {
                    val reasons = data.reason
                    if (reasons.isNullOrEmpty()) {
                        DeleteAccountActivity.showFailedDialog(activity)
                    } else {
                        val header = BoxHeaderData(
                            iconRes = id.co.alrozo.R.drawable.ic_attention_transparent,
                            title = activity.getString(R.string.delete_account_warning_title),
                            titleColorHex = 4
                        )
                        // The response text becomes the body of the custom box, under the warning
                        // header.
                        val body = BoxBodyData(description = text)
                        val viewBinding = activity.binding as RefreshBoxBinding
                        viewBinding.customBox.apply {
                            visibility = 0
                            setData(CustomBoxData(header, body, BoxFooterData(0)))
                        }

                        // Each reason becomes one picker item, in the same order. A null entry
                        // gives an item with a null key and value.
                        val items = ArrayList<SpinnerBottomSheetItem>(reasons.size)
                        for (item in reasons) {
                            items.add(SpinnerBottomSheetItem(key = item?.key, value = item?.value))
                        }

                        val sheet = activity.spinnerSheet
                        if (sheet != null) {
                            // The same label string serves as both the spinner data label and the
                            // sheet title.
                            sheet.spinnerData = SpinnerBottomSheetData(sheet.getString(R.string.delete_account_reason_label), ArrayList(items))
                            sheet.setTitleText(sheet.getString(R.string.delete_account_reason_label))
                            sheet.minLength = 1
                            sheet.maxLength = 1
                            // Preselects the activity's stored reason, including its free text, so
                            // a refresh does not lose the choice.
                            sheet.setSelectedItem(
                                SpinnerBottomSheetItem(
                                    key = activity.selectedReasonKey,
                                    value = activity.selectedReasonValue,
                                    inputValue = activity.freeBoxReason
                                )
                            )
                            // Hint 1 takes the reason hint and hint 2 the free-box hint;
                            // ReasonSelectCallback clears errors on the same two indices.
                            sheet.setHint(1, sheet.getString(R.string.delete_account_reason_hint))
                            sheet.setHint(2, sheet.getString(R.string.delete_account_reason_hint_free_box))
                            // New selections and typed text are written back to the activity
                            // through this callback.
                            sheet.listener = ReasonSelectCallback(activity, sheet)
                        }

                        // A stored selection is also shown as the spinner text and set again,
                        // through the activity's sheet reference, which is null-checked on each
                        // call.
                        if (activity.selectedReasonValue != null) {
                            activity.spinnerSheet?.setSpinnerText(activity.selectedReasonValue!!)

                            activity.spinnerSheet?.setSelectedItem(
                                SpinnerBottomSheetItem(
                                    key = activity.selectedReasonKey,
                                    value = activity.selectedReasonValue,
                                    inputValue = activity.freeBoxReason
                                )
                            )
                        }
                    }
                } else {
                    DeleteAccountActivity.showFailedDialog(activity)
                }
            }
        } else if (result is ApiResult.Failure) {
            // Failure repeats the success cleanup, then shows the failed dialog.
            val binding = activity.binding as RefreshBoxBinding
            binding.refreshLayout.isRefreshing = false
            activity.dismissLoading()
            DeleteAccountActivity.showFailedDialog(activity)
        }
    }
}
