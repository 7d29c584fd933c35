/*
 * Fills the deposit screen from a loaded method config: the config's notes are rendered as HTML
 * into the description text, and the amount field's hint shows the config's minimum, formatted by
 * formatRupiah, in the minimum_nominal_hint string.
 */
package deposit.input_nominal.callbacks

import app.ui.binding2.DepositInputNominalBinding
import id.co.alrozo.feature.wallet_idr.ui.deposit.input_nominal.DepositInputNominalActivity
import id.co.alrozo.wallet_idr.R
import app.dca.model.DepositMethodConfig
import app.util.HtmlTextHelper

class BindMethodConfig(
    @JvmField val activity: DepositInputNominalActivity,
    @JvmField val config: DepositMethodConfig
) : Function0<Unit> {
    override fun invoke() {
        activity.binding!!.tvDescription.setText(HtmlTextHelper.fromHtml(activity.context, config.notes))
        activity.binding!!.etAmount.setHint(
            activity.getResources().getString(
                R.string.minimum_nominal_hint,
                app.util.SharedHelpers.formatRupiah(config.minimumAmount.toString(), null)
            )
        )
    }
}
