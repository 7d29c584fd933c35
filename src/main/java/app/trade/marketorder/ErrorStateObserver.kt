/*
 * Turns each load result into a state of the MarketOrderFragment screen: Empty shows progress,
 * Success and Failure end any pending pull-to-refresh and then call refreshActivity, and Failure
 * also shows a non-cancelable error dialog with two buttons. The fragment's hasPendingRequest flag
 * is the state the observer shares with the fragment. It is read to decide whether progress is
 * shown, and it is cleared together with the swipe spinner when a result arrives. Null results are
 * ignored, and any other result type only calls refreshActivity.
 */
package app.trade.marketorder

import android.view.Gravity
import android.widget.LinearLayout
import app.api4.ApiResult
import app.trade.databinding.MarketOrderBinding
import app.dialog.ActionDialog
import dialogmodel.ButtonType
import dialogmodel.DialogType
import dialogmodel.TextType
import id.co.alrozo.trade.R
import id.co.alrozo.usstock.trade.ui.market.MarketOrderFragment
import id.co.alrozo.R as CoreR

class ErrorStateObserver(
    private val fragment: MarketOrderFragment
) : (ApiResult<*>?) -> Unit {

    override fun invoke(result: ApiResult<*>?) {
        if (result == null) return
        when (result) {
            is ApiResult.Empty -> {
                // While hasPendingRequest is true, the swipe layout's own spinner is running, so
                // Empty does not also turn on the progress indicator.
                if (!fragment.hasPendingRequest) {
                    fragment.setProgressVisible(true)
                }
            }
            is ApiResult.Success<*> -> {
                // binding is force-unwrapped and cast, so this branch needs the fragment's view
                // binding to be set. Clearing the flag here lets the next Empty result show
                // progress again.
                if (fragment.hasPendingRequest) {
                    (fragment.binding!! as MarketOrderBinding).swipeRefreshLayout.isRefreshing = false
                    fragment.hasPendingRequest = false
                }
                fragment.refreshActivity()
            }
            is ApiResult.Failure -> {
                if (fragment.hasPendingRequest) {
                    (fragment.binding!! as MarketOrderBinding).swipeRefreshLayout.isRefreshing = false
                    fragment.hasPendingRequest = false
                }
                fragment.refreshActivity()

                // Each button closes the dialog: "Try again" then reloads the orders through
                // RefreshOrdersCallback, "Close" posts a reload event.
                val tryAgainButton = ButtonType(
                    buttonTheme = CoreR.style.ButtonPrimaryWrapWidth_Small,
                    title = fragment.getString(R.string.try_again),
                    action = RefreshOrdersCallback(fragment)
                )
                val closeButton = ButtonType(
                    buttonTheme = CoreR.style.ButtonMediumWhiteWrapWidth,
                    title = fragment.getString(R.string.close),
                    action = PostReloadEventCallback()
                )
                val buttonList = listOf(tryAgainButton, closeButton)

                val description = TextType(
                    fragment.getString(R.string.unable_to_load_page_please_check_your_internet_connection_and_try_again_after_a_while),
                    gravity = Gravity.CENTER
                )
                val dialogType = DialogType(
                    type = 5,
                    headerTitle = fragment.getString(R.string.falied_to_load_page),
                    imageRes = R.drawable.ic_cross_red,
                    description = description,
                    buttonOrientation = LinearLayout.HORIZONTAL,
                    buttonList = buttonList,
                    isCancelable = false
                )
                val errorDialog = ActionDialog()
                errorDialog.gravity = Gravity.CENTER
                errorDialog.dialogType = dialogType
                // Both listeners are left null, so any follow-up work after the dialog comes only
                // from the button actions.
                errorDialog.onDismissListener = null
                errorDialog.onCancelListener = null

                val dialogTag = "dialog_error"
                errorDialog.show(fragment.childFragmentManager, dialogTag)
            }
            else -> fragment.refreshActivity()
        }
    }
}
