/*
 * Shows a centred order-expired dialog over the pending-detail activity when invoked, with the
 * expired title, description and failure image. Its first button always starts a new order through
 * navigateToSetup. The return button depends on fromConfirmation: it goes back to setup when that
 * flag is set, and otherwise it reopens the pending list with clear flags. The dialog is built and
 * shown in the block given to the activity's lifecycle-scope helper.
 */
package app.quickbuy

import android.content.DialogInterface
import android.content.Intent
import android.view.Gravity
import app.dialog.ActionDialog
import app.listeners.ValueListener
import app.navigation2.NavigationHelper
import app.util.ViewFinder
import contract.QuickBuyPendingListNavigationContract
import dialogmodel.ButtonType
import dialogmodel.DialogType
import dialogmodel.HeaderItem
import dialogmodel.TextType
import id.co.alrozo.feature.quick_buy.ui.payment.pending_detail.QuickBuyPendingDetailActivity
import id.co.alrozo.quick_buy.R
import id.co.alrozo.R as AppR

class ShowTimeOutDialogLambda(
    private val activity: QuickBuyPendingDetailActivity
) : () -> Unit {

    override fun invoke() {
        ViewFinder.lifecycleScopeOf(activity).e {
            val dialogType = DialogType(
                headerItem = HeaderItem.IMAGE,
                headerTitle = activity.getString(R.string.label_order_expired),
                description = TextType(
                    activity.getString(R.string.label_order_expired_desc),
                    AppR.attr.design_system_dark_graylish_blue,
                    Gravity.CENTER
                ),
                buttonList = arrayListOf(
                    ButtonType(
                        AppR.style.ButtonPrimaryMatchWidth_Small,
                        activity.resources.getString(R.string.create_new_order),
                        object : ValueListener {
                            override fun onValue(value: Any?) {
                                activity.navigateToSetup()
                            }
                        }
                    ),
                    ButtonType(
                        AppR.style.ButtonMediumWhiteMatchWidth,
                        activity.resources.getString(R.string.label_return),
                        object : ValueListener {
                            override fun onValue(value: Any?) {
                                // When fromConfirmation is true, return behaves exactly like
                                // creating a new order.
                                if (activity.fromConfirmation) {
                                    activity.navigateToSetup()
                                } else {
                                    val contract =
                                        QuickBuyPendingListNavigationContract()
                                    // Unlike the success dialog, this navigation passes the
                                    // clear-top and clear-task flags, combined with a bitwise or.
                                    NavigationHelper.navigate(
                                        activity,
                                        contract.getDestinationClass(false),
                                        contract.toJSON(),
                                        Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                    )
                                    // Finishing here removes the expired detail screen whatever
                                    // the flags do to the rest of the task.
                                    activity.finish()
                                }
                            }
                        }
                    )
                ),
                drawableRes = R.drawable.ic_failed_quick_buy
            )
            val dialog = ActionDialog()
            dialog.dialogType = dialogType
            dialog.gravity = Gravity.CENTER
            // The dismiss listener only dismisses the dialog again, and closeListener is null, so
            // leaving the dialog without pressing a button triggers no navigation.
            dialog.onDismissListener = DialogInterface.OnDismissListener { it.dismiss() }
            dialog.closeListener = null
            dialog.show(activity.supportFragmentManager, "")
        }
    }
}
