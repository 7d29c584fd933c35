/*
 * Applies the hidden-balance setting to the referral screen. It sets the eye icon on the total
 * reward text and either masks the total reward and collected bonus or shows them formatted as
 * rupiah. ReferralStateObserver runs it after each successful load, using
 * FundUseCase.isBalanceHidden.
 */
package app.referral.invited

import ui.binding.ReferralBinding
import app.util.resolveThemeAttr
import app.util.SharedHelpers
import id.co.alrozo.R as R_Res
import id.co.alrozo.account.R
import id.co.alrozo.feature.account.ui.setting_account.referral.ReferralActivity
import kotlin.Unit

/**
 *  Shows or hides the balance and collected bonus amounts
 */
class UpdateBalanceVisibilityAction(
    private val activity: ReferralActivity,
    private val hideBalance: Boolean
) : Function0<Unit> {

    override fun invoke() {
        val context = activity
        val hideBalance = hideBalance
        with(activity.binding as ReferralBinding) {
            with(context) {
                // The icon goes in the right-hand slot, and the other slots are cleared with 0.
                // The drawable is resolved from a theme attribute, closed eye when hidden and open
                // eye otherwise.
                totalRewardText.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    context.resolveThemeAttr(if (hideBalance) R_Res.attr.iconWalletEyeClosed else R_Res.attr.iconWalletEyeOpen)
                        .resourceId,
                    0
                )
                // When hidden, fixed placeholder strings replace both amounts, whatever
                // totalReward and collectedBonus hold.
                if (hideBalance) {
                    totalRewardText.text = getString(R_Res.string.default_hide_balance)
                    collectedBonusText.text = getString(R.string.referral_hidden_bonus_collected)
                } else {
                    // The amount uses the same rule as ReferralStateObserver: a null or blank
                    // totalReward, or a blank formatting result, shows "-" inside the rupiah
                    // template.
                    totalRewardText.text = getString(
                        R.string.format_indonesia_rupiah,
                        activity.totalReward?.takeIf { it.isNotBlank() }
                            ?.let { SharedHelpers.formatRupiah(it, null).takeIf { formatted -> formatted.isNotBlank() } }
                            ?: "-"
                    )
                    // The bonus text is set even when UpdateAgentVisibilityAction has hidden this
                    // view, so a later agent update may replace it.
                    collectedBonusText.text =
                        getString(
                            R.string.referral_bonus_collected,
                            activity.collectedBonus?.takeIf { it.isNotBlank() }
                                ?.let { SharedHelpers.formatRupiah(it, null).takeIf { formatted -> formatted.isNotBlank() } }
                                ?: "-"
                        )
                }
            }
        }
    }
}
