/*
 * Shows a bottom-anchored ActionDialog that explains the investment id when a view is clicked. The
 * title and body come from the wallet module's strings, and the body uses the shared module's dark
 * grayish-blue design attribute for its colour.
 */
package app.transaction.detail

import android.view.Gravity
import android.view.View
import app.dialog.ActionDialog
import dialogmodel.DialogType
import dialogmodel.TextType
import id.co.alrozo.R as CommonR
import id.co.alrozo.feature.wallet_idr.ui.dca.detail.transaction.history.TransactionDetailActivity
import id.co.alrozo.wallet_idr.R
import kotlin.jvm.internal.Lambda

internal class ShowInvestmentIdInfo(private val activity: TransactionDetailActivity) :
  Lambda<Unit>(1), Function1<View, Unit>{

  override fun invoke(it: View) {
    val type = DialogType(
      3,
      1,
      title = activity.resources.getString(R.string.label_investment_id),
      description = TextType(
        activity.resources.getString(R.string.info_investment_id),
        CommonR.attr.design_system_dark_graylish_blue,
        3
      )
    )
    // All fields are set inside apply, before show runs, and the dialog is shown with an empty
    // tag.
    ActionDialog().apply {
      dialogType = type
      gravity = Gravity.BOTTOM
      primaryAction = null
      secondaryAction = null
    }.show(activity.supportFragmentManager, "")
  }
}
