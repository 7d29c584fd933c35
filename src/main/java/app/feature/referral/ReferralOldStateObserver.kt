/*
 * Renders ReferralViewModel state on ReferralOldActivity's old referral layout. Empty shows
 * loading. Success hides the error view, shows the content and app bar, fills in the texts and
 * lists the guide steps through GuideAdapter. Failure swaps the content and app bar for the error
 * view. The private extension properties at the end give the layout's views the names used here.
 */
package app.feature.referral

import android.view.View
import app.api4.ApiResult
import app.config.DiffCallback
import app.guide2.GuideAdapter
import id.co.alrozo.feature.account.ui.setting_account.referral_old.ReferralOldActivity
import kotlin.jvm.internal.Lambda
import ui.binding.ActivityReferralOldBinding

class ReferralOldStateObserver(private val activity: ReferralOldActivity) :
    Lambda<Unit>(1), Function1<ApiResult<DiffCallback?>, Unit> {

    override fun invoke(state: ApiResult<DiffCallback?>) {
        when (state) {
            is ApiResult.Empty -> {
                activity.showLoading(true)
            }
            is ApiResult.Success -> {
                activity.dismissLoading()
                // A Success with null data only dismisses loading and leaves the views as they
                // were.
                state.data?.let { referral ->
                    activity.referralCode = referral.f().orEmpty()
                    // binding must be set and must be this type, otherwise the cast or the !!
                    // throws.
                    val currentBinding = activity.binding!! as ActivityReferralOldBinding
                    currentBinding.apply {
                        errorView.visibility = View.GONE
                        contentGroup.visibility = View.VISIBLE
                        infoGroup.visibility = View.VISIBLE
                        titleText.text = referral.c()
                        descriptionText.text = referral.d()
                        codeText.text = referral.e()
                        hintText.text = referral.b()
                        guideList.adapter = GuideAdapter(referral.a())
                    }
                }
            }
            is ApiResult.Failure -> {
                activity.dismissLoading()
                val currentBinding = activity.binding!! as ActivityReferralOldBinding
                currentBinding.errorView.visibility = View.VISIBLE
                currentBinding.infoGroup.visibility = View.GONE
                currentBinding.contentGroup.visibility = View.GONE
            }
            else -> {
                // Any other ApiResult subtype only dismisses loading.
                activity.dismissLoading()
            }
        }
    }
}

/** The old referral layout's views under the names this observer moves between states. */
private val ActivityReferralOldBinding.errorView get() = clError
private val ActivityReferralOldBinding.contentGroup get() = nsvContent
private val ActivityReferralOldBinding.infoGroup get() = appBar
private val ActivityReferralOldBinding.titleText get() = tvHeading
private val ActivityReferralOldBinding.descriptionText get() = tvSubHeading
private val ActivityReferralOldBinding.codeText: android.widget.TextView get() = etReferral
private val ActivityReferralOldBinding.hintText get() = tvSubNotes
private val ActivityReferralOldBinding.guideList get() = llGuide
