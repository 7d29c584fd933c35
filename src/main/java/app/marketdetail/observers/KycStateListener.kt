/*
 * Maps each ViewCallbacks event onto the stock detail screen's KYC box and its action container.
 * Every event except onRefresh shows the box with a numeric state, hides the action container and
 * clears the activity's isResultRequired flag. onRefresh does the reverse: it hides the box, shows
 * the actions and sets the flag to true. StockDetailRenderer reads this flag together with
 * isKycRequired to decide which action layouts are visible, so the flag must be set before the
 * next detail render. The private extension properties at the end reach both views by casting the
 * binding.
 */
package app.marketdetail.observers

import android.view.View
import app.ui.callback.ViewCallbacks
import id.co.alrozo.usstock.market.market_detail.ui.MarketDetailBinding
import id.co.alrozo.usstock.market.market_detail.ui.MarketDetailStockActivity

class KycStateListener(private val activity: MarketDetailStockActivity) : ViewCallbacks {

    /**
     * Load start, success, error, retry and dismiss differ only in the number passed to
     * setStateKYCBox.
     */
    override fun onLoadStart() {
        (activity.binding as MarketDetailBinding).kycStateBox.visibility = View.VISIBLE
        (activity.binding as MarketDetailBinding).actionContainer.visibility = View.GONE
        (activity.binding as MarketDetailBinding).kycStateBox.setStateKYCBox(702)
        activity.isResultRequired = false
    }

    override fun onLoadSuccess() {
        (activity.binding as MarketDetailBinding).kycStateBox.visibility = View.VISIBLE
        (activity.binding as MarketDetailBinding).actionContainer.visibility = View.GONE
        (activity.binding as MarketDetailBinding).kycStateBox.setStateKYCBox(700)
        activity.isResultRequired = false
    }

    override fun onLoadError() {
        (activity.binding as MarketDetailBinding).kycStateBox.visibility = View.VISIBLE
        (activity.binding as MarketDetailBinding).actionContainer.visibility = View.GONE
        (activity.binding as MarketDetailBinding).kycStateBox.setStateKYCBox(703)
        activity.isResultRequired = false
    }

    override fun onRefresh() {
        (activity.binding as MarketDetailBinding).kycStateBox.visibility = View.GONE
        (activity.binding as MarketDetailBinding).actionContainer.visibility = View.VISIBLE
        // This is the only callback that sets the flag; on the next render, with KYC not required,
        // the renderer then also shows secondaryActionLayout.
        activity.isResultRequired = true
    }

    override fun onRetry() {
        (activity.binding as MarketDetailBinding).kycStateBox.visibility = View.VISIBLE
        (activity.binding as MarketDetailBinding).actionContainer.visibility = View.GONE
        (activity.binding as MarketDetailBinding).kycStateBox.setStateKYCBox(701)
        activity.isResultRequired = false
    }

    override fun onDismiss() {
        (activity.binding as MarketDetailBinding).kycStateBox.visibility = View.VISIBLE
        (activity.binding as MarketDetailBinding).actionContainer.visibility = View.GONE
        (activity.binding as MarketDetailBinding).kycStateBox.setStateKYCBox(704)
        activity.isResultRequired = false
    }
}

/** The stock detail screen's KYC box and its buy/sell bar: its binding is the ActivityMarketDetailStockBinding. */
private val MarketDetailBinding.kycStateBox
    get() = (this as id.co.alrozo.market_detail.databinding.ActivityMarketDetailStockBinding).kycStateBox
/**
 * Casts the same way as the property above, to reach the container of actions that is toggled
 * opposite to the KYC box.
 */
private val MarketDetailBinding.actionContainer
    get() = (this as id.co.alrozo.market_detail.databinding.ActivityMarketDetailStockBinding).actionContainer
