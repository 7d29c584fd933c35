/*
 * On a successful result, decides whether the header's button container is offered. The result's
 * data is never read: only success matters. The container is shown, with a showcase request keyed
 * by the chain id, when the price_alarm flag is set and sign-in is required. In every other
 * successful case it is hidden. Failure, empty or any other result leaves the container as it was.
 */
package market.detail.callbacks

import android.view.View
import app.api4.ApiResult
import app.feature.FeatureStatusCache
import app.signin.SignInRepository
import id.co.alrozo.R
import id.co.alrozo.feature.market.detail.pro.ui.MarketDetailActivity

class BradaRoShowcaseObserver(
    private val activity: MarketDetailActivity,
) : Function1<ApiResult<*>, Unit> {
    override fun invoke(result: ApiResult<*>) {
        when (result) {
            is ApiResult.Success -> {
                val isFeatureEnabled = FeatureStatusCache.getFlag(null, "price_alarm")
                // Both conditions must hold. A set flag alone, or required sign-in alone, falls to
                // the hidden branch.
                if (isFeatureEnabled && SignInRepository.isSignInRequired()) {
                    // Whether the showcase actually appears is left to showIfNotSkipped, keyed by
                    // this repo id.
                    // The highlighted view is the price-alarm button of the buy/sell bar (lyAlarm).
                    activity.repositoryHolder.showIfNotSkipped(
                        context = activity,
                        chainId = "SHOECASE_ALARM_MARKET_DETAIL",
                        viewsToHighlight = arrayOf<View>(activity.binding.headerBinding.buttonContainer),
                        titles = arrayOf(
                            activity.resources.getString(R.string.showcase_price_alarm_title)
                        ),
                        contents = arrayOf(
                            activity.resources.getString(R.string.showcase_price_alarm_desc)
                        )
                    )
                    // The container is made visible after the showcase request, whatever
                    // showIfNotSkipped decides.
                    activity.binding.headerBinding.buttonContainer.visibility = View.VISIBLE
                } else {
                    // GONE rather than INVISIBLE, so the hidden container takes no space in the
                    // header.
                    activity.binding.headerBinding.buttonContainer.visibility = View.GONE
                }
            }
            else -> Unit
        }
    }
}
