/*
 * Maps each state of the referral request onto the referral activity. Empty shows the loading
 * view. Success binds the code, link, total reward, QR code and invited count to the screen and
 * copies response fields into activity fields. Other actions such as sharing and navigation read
 * those fields later. It then applies the stored balance-visibility setting. Failure stops loading
 * and schedules the failed-load dialog.
 */
package app.referral.invited

import androidx.core.view.isVisible
import app.api4.ApiResult
import app.fund.FundUseCase
import app.constants.AppConstants
import ui.binding.ReferralBinding
import app.referral.ReferralResponse
import app.util.program
import app.util.runIfAlive
import app.util.SharedHelpers
import id.co.alrozo.account.R
import id.co.alrozo.feature.account.ui.setting_account.referral.ReferralActivity
import kotlin.Unit

/**
 *  Listener for [ReferralResponse] state
 */
class ReferralStateObserver(
    private val activity: ReferralActivity
) : Function1<ApiResult<*>, Unit> {

    override fun invoke(state: ApiResult<*>) {
        when (state) {
            is ApiResult.Empty -> {
                activity.showLoading(true)
            }
            is ApiResult.Success -> {
                // Success and Failure both end the loading view and the pull-to-refresh indicator
                // first. When the data is null, nothing is bound, but the balance visibility below
                // still runs.
                activity.dismissLoading()
                (activity.binding as ReferralBinding).refreshLayout.isRefreshing = false
                (state as ApiResult.Success<ReferralResponse>).data?.run {
                    with(activity) {
                        val referralLink = this@run.referralLink.orEmpty()
                        with(binding as ReferralBinding) {
                            referralIdText.text = this@run.referralId.orEmpty()
                            referralLinkText.text = referralLink
                            // A null or blank reward, or a blank formatting result, is shown as
                            // "-" inside the rupiah template.
                            totalRewardText.text = getString(
                                R.string.format_indonesia_rupiah,
                                this@run.totalReward?.takeIf { it.isNotBlank() }
                                    ?.let { SharedHelpers.formatRupiah(it, null).takeIf { formatted -> formatted.isNotBlank() } }
                                    ?: "-"
                            )
                            // The QR code is built from the same link text shown on screen.
                            // UpdateQrBitmapAction receives the result.
                            loadQrCode(referralLink, UpdateQrBitmapAction(this@ReferralStateObserver.activity))
                            invitedCountText.apply {
                                // The count is hidden when blank. A non-numeric value such as
                                // "abc" stays visible but shows empty text, because toIntOrNull
                                // gives null.
                                isVisible = !this@run.totalInvited.isNullOrBlank()
                                // Counts at or above the limit are shown as "99+"
                                text = this@run.totalInvited?.toIntOrNull()?.let {
                                    if (it >= AppConstants.DEFAULT_REFERRAL_MAX_ITEM.toInt()) "99+" else it.toString()
                                } ?: ""
                            }
                        }
                        // The activity's referralId and collectedBonus come from infoDownLine and
                        // path_campaign as these resolve in this scope. ShareReferralCoroutine
                        // checks referralId, and the agent and balance actions format
                        // collectedBonus.
                        referralId = infoDownLine
                        totalReward = this@run.totalReward
                        collectedBonus = path_campaign
                        rewardId = this@run.infoReward
                        referralCode = this@run.referralId
                        inviteeName = this@run.limitInvited
                        inviteeEmail = this@run.totalInvited
                        // The day periods are copied into a new mutable list, and null stays null.
                        // OpenReferralRewardAction serializes this list.
                        dayPeriods = this@run.dayPeriod?.toMutableList()
                        rewardAmount = this@run.limitReward
                    }
                }
                // The hidden-balance flag is read from FundUseCase on each success. The resulting
                // update runs through runIfAlive.
                activity.context?.run {
                    FundUseCase.isBalanceHidden(this).also {
                        activity.runIfAlive(UpdateBalanceVisibilityAction(activity, it))
                    }
                }
            }
            is ApiResult.Failure -> {
                activity.dismissLoading()
                (activity.binding as ReferralBinding).refreshLayout.isRefreshing = false
                // launchWhenStarted holds back the dialog until the activity is at least started.
                activity.program.launchWhenStarted {
                    ShowFailedLoadPageCoroutine(activity).run()
                }
            }
            else -> {}
        }
    }
}
