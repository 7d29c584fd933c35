/*
 * Shows or hides the agent views based on an agent flag given as a string. It also sets the
 * commission icon and the collected bonus text.
 */
package app.referral.invited

import androidx.core.view.isVisible
import ui.binding.ReferralBinding
import app.util.SharedHelpers
import id.co.alrozo.R as R_Res
import id.co.alrozo.account.R
import id.co.alrozo.feature.account.ui.setting_account.referral.ReferralActivity
import kotlin.Unit

/**
 *  Observer of the agent flag; toggles the agent views and the collected bonus text
 */
class UpdateAgentVisibilityAction(
    private val activity: ReferralActivity
) : Function1<String, Unit> {

    override fun invoke(isAgent: String) {
        val context = activity
        // The parse is strict and case-sensitive: only "true" shows the agent views. "TRUE", "1",
        // "" and "false" all hide them.
        val visible = isAgent.toBooleanStrictOrNull() ?: false
        with(activity.binding as ReferralBinding) {
            agentLayout.isVisible = visible
            collectedBonusText.isVisible = visible
            // Agents get the full commission icon, and everyone else gets the plain one.
            commissionIcon.setImageResource(
                if (visible) R_Res.drawable.ic_commision_referral_full else R_Res.drawable.ic_commision_referral
            )
            collectedBonusText.also {
                // For agents, collectedBonus is formatted as rupiah, falling back to "-" inside
                // the template when blank. Non-agents get a bare "-".
                // UpdateBalanceVisibilityAction also writes this text, so whichever runs last
                // decides what is shown.
                it.text = if (visible) {
                    context.getString(
                        R.string.referral_bonus_collected,
                        context.collectedBonus?.takeIf { bonus -> bonus.isNotBlank() }
                            ?.let { bonus -> SharedHelpers.formatRupiah(bonus, null).takeIf { formatted -> formatted.isNotBlank() } }
                            ?: "-"
                    )
                } else {
                    "-"
                }
            }
        }
    }
}
