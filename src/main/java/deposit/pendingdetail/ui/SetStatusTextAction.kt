/*
 * Fills the secondText of the activity's binding with a bulleted HTML rendering of the deposit's
 * notes.
 */
package deposit.pendingdetail.ui

import app.dca.model.DepositPending
import app.ui.binding2.AccordionDetailBinding
import app.util.HtmlTextHelper
import id.co.alrozo.feature.wallet_idr.ui.deposit.pending_detail.DepositPendingDetailActivity

class SetStatusTextAction(
    private val activity: DepositPendingDetailActivity,
    private val deposit: DepositPending,
) : () -> Unit {
    /**
     * The binding is force-unwrapped and cast, so this must run only after an
     * AccordionDetailBinding is set. A null binding or one of another type throws.
     */
    override fun invoke() {
        (activity.binding!! as AccordionDetailBinding).secondText.text =
            HtmlTextHelper.buildBulletedHtml(activity.context, deposit.notes)
    }
}
