/*
 * Builds and shows a one-item list dialog offering deposit confirmation. Picking that item reaches
 * ConfirmDepositAction, which matches the confirm_deposit id set here.
 */
package app.deposit.methodlist

import common.GeneralModel
import app.dialog.ItemListDialog
import app.deposit2.DepositDismissListener
import id.co.alrozo.feature.wallet_idr.ui.deposit.method_list.DepositMethodListActivity
import id.co.alrozo.wallet_idr.R
import kotlin.jvm.internal.Lambda

class ShowConfirmDialogAction(private val activity: DepositMethodListActivity) : Lambda<Unit>(0), Function0<Unit> {
        override fun invoke() {
            // The id string must stay equal to the one ConfirmDepositAction checks, or a pick
            // would open nothing.
            val items = arrayListOf(
                GeneralModel(
                    id = "confirm_deposit",
                    title = activity.getString(R.string.title_confirm_deposit),
                    icon = R.drawable.ic_tw_confirmation_blue
                )
            )

            val listener = ConfirmDepositAction(activity)
            val dismissListener = DepositDismissListener(2)

            val dialog = ItemListDialog().apply {
                message = ""
                this.items = items
                this.listener = listener
                style = "GENERAL"
                selectedPosition = -1
                selectedPositions = null
                this.dismissListener = dismissListener
                maxHeight = null
                wrapHeight = false
            }
            // Shown on the activity's support fragment manager under the tag TAG_DIALOG.
            dialog.show(activity.supportFragmentManager, "TAG_DIALOG")
        }
    }
