/*
 * Shows a centred payment-success dialog over the pending-detail activity when invoked. The dialog
 * has an image header, the success title and description, and two buttons. One opens the
 * transaction history for the current payment and closes this screen, and the other returns
 * through the activity's navigateToSetup. The dialog is built and shown inside the block passed to
 * the activity's lifecycle-scope helper.
 */
package app.quickbuy

import android.content.DialogInterface
import android.view.Gravity
import app.dialog.ActionDialog
import app.listeners.ValueListener
import app.navigation2.NavigationHelper
import app.util.ViewFinder
import contract.HistoryQuickbuyNavigationContract
import dialogmodel.ButtonType
import dialogmodel.DialogType
import dialogmodel.HeaderItem
import dialogmodel.TextType
import id.co.alrozo.feature.quick_buy.ui.payment.pending_detail.QuickBuyPendingDetailActivity
import id.co.alrozo.quick_buy.R
import id.co.alrozo.R as AppR

class ShowSuccessDialogLambda(
    private val activity: QuickBuyPendingDetailActivity
) : () -> Unit {

    override fun invoke() {
        ViewFinder.lifecycleScopeOf(activity).e {
            val dialogType = DialogType(
                headerItem = HeaderItem.IMAGE,
                headerTitle = activity.getString(R.string.payment_success),
                description = TextType(
                    activity.getString(R.string.payment_success_desc),
                    AppR.attr.design_system_dark_graylish_blue,
                    Gravity.CENTER
                ),
                buttonList = arrayListOf(
                    ButtonType(
                        AppR.style.ButtonPrimaryMatchWidth_Small,
                        activity.resources.getString(R.string.check_transaction),
                        object : ValueListener {
                            override fun onValue(value: Any?) {
                                // The history contract takes paymentData's id, which is null when
                                // there is no paymentData, and a second argument fixed at true.
                                val contract = HistoryQuickbuyNavigationContract(
                                    activity.paymentData?.id,
                                    true
                                )
                                // Navigation uses the contract's destination class for false and
                                // its JSON form, and passes null as the last argument where the
                                // timeout dialog passes clear flags.
                                NavigationHelper.navigate(
                                    activity,
                                    contract.getDestinationClass(false),
                                    contract.toJSON(),
                                    null
                                )
                                // Finishing right after navigating keeps this pending screen off
                                // the back stack once the history screen opens.
                                activity.finish()
                            }
                        }
                    ),
                    ButtonType(
                        AppR.style.ButtonMediumWhiteMatchWidth,
                        activity.resources.getString(R.string.label_return),
                        object : ValueListener {
                            override fun onValue(value: Any?) {
                                activity.navigateToSetup()
                            }
                        }
                    )
                ),
                drawableRes = R.drawable.ic_success_quick_buy
            )
            val dialog = ActionDialog()
            dialog.dialogType = dialogType
            dialog.gravity = Gravity.CENTER
            // The dismiss listener only calls dismiss again on the same dialog, and no close
            // listener is set, so closing the dialog starts no navigation.
            dialog.onDismissListener = DialogInterface.OnDismissListener(DialogInterface::dismiss)
            dialog.closeListener = null
            dialog.show(activity.supportFragmentManager, "")
        }
    }
}
