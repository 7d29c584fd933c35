/*
 * Observer for the blocked-country result. Empty shows loading. Success gathers the non-null codes
 * into a new list on the activity, points the adapter's selectedCodes at that same list and
 * redraws every row. Failure hides loading and, when a context is available, shows a dialog with
 * retry and close buttons. Each button's listener runs its action, then dismisses the dialog by
 * the tag it was shown under.
 */
package app.letter

import android.content.Context
import app.dialog.ActionDialog
import dialogmodel.ButtonType
import dialogmodel.DialogType
import dialogmodel.TextType
import id.co.alrozo.R
import id.co.alrozo.core.core_common.shared_activity.country.CountryActivity
import id.co.alrozo.core.core_common.shared_activity.country.CountryAdapter
import location.CountryResponse
import app.api4.ApiResult

internal class CountryStateHandler(val activity: CountryActivity) :
    (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val countryResponse = value as ApiResult<*>
        if (countryResponse is ApiResult.Empty) {
            activity.showLoading(true)
        } else if (countryResponse is ApiResult.Success) {
            activity.dismissLoading()
            val data: CountryResponse? = countryResponse.data as CountryResponse?
            if (data != null) {
                if (data.countries != null) {
                    // A fresh list is made on each success, so codes from an earlier response
                    // never linger.
                    activity.filteredCodes = ArrayList()
                    activity.filteredCodes?.clear()
                    // Example: entries with codes A, null and B plus a null entry give [A, B].
                    for (countryData in data.countries!!) {
                        if (countryData != null) {
                            val code: String? = countryData.code
                            if (code != null) {
                                activity.filteredCodes?.add(code)
                            }
                        }
                    }
                    val adapter: CountryAdapter = activity.adapter
                    val selectedCodes: ArrayList<String>? = activity.filteredCodes
                    // The adapter's old list is emptied in place before it is replaced, so
                    // anything else still holding that list sees it empty too.
                    adapter.selectedCodes?.clear()
                    if (selectedCodes != null) {
                        // From here the adapter and the activity share one list object, so later
                        // edits to either show in both.
                        adapter.selectedCodes = selectedCodes
                    }
                    adapter.notifyDataSetChanged()
                }
            }
        } else if (countryResponse is ApiResult.Failure) {
            activity.dismissLoading()
            val context: Context? = activity.context
            // Without a context no dialog appears, and the failure only hides loading.
            if (context != null) {
                // Retry runs the fetch again with the activity's countryType; close finishes the
                // activity.
                val onRetryClickListener: RetryLoadAction =
                    RetryLoadAction(activity, context)
                val onCloseClickListener: FinishAction =
                    FinishAction(activity)
                val textType = TextType(
                    activity.getString(R.string.generic_error_network),
                    R.attr.design_system_dark_graylish_blue,
                    17
                )
                val buttons = listOf(
                    ButtonType(
                        R.style.ButtonPrimaryMatchWidth_Small,
                        activity.getString(R.string.general_retry),
                        RetryDialogListener(
                            onRetryClickListener,
                            activity
                        )
                    ), ButtonType(
                        R.style.ButtonMediumWhiteMatchWidth, activity.getString(
                            R.string.general_close
                        ),
                        CloseDialogListener(
                            onCloseClickListener,
                            activity
                        )
                    )
                )
                val dialogType: DialogType = DialogType(
                    layoutType = 1,
                    imageType = 5,
                    isCancelable = true,
                    textType = textType,
                    buttons = buttons,
                    isFullScreen = false
                )
                val dialog: ActionDialog = ActionDialog()
                dialog.dialogType = dialogType
                dialog.gravity = 17
                dialog.onDismissListener = null
                dialog.onActionClick = null
                // RetryDialogListener and CloseDialogListener look the dialog up by this exact tag
                // to dismiss it.
                dialog.show(
                    activity.supportFragmentManager,
                    "DIALOG_FAILED_LOAD_BLOCKED_COUNTRY"
                )
            }
        }
    }
}
