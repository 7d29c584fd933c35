/*
 * Builds the coin info screen and keeps it filled from the detail state that the activity's shared
 * view model publishes. createBinding inflates the layout, checks that each required view exists,
 * and wraps the root plus five text views in a FiveTextBinding. onCreate then hands every emitted
 * state to a MarketDetailInfoUpdater tied to this fragment, which fills those views.
 */
package id.co.alrozo.feature.market.detail.pro.ui.info

import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.main2.BaseFragment
import app.ui.bindings.FiveTextBinding
import id.co.alrozo.detail_pro.R
import id.co.alrozo.feature.market.detail.pro.ui.MarketDetailActivityViewModel
import app.marketdetail.ui.MarketDetailInfoUpdater

class MarketDetailInfoFragment : BaseFragment<ViewBinding>() {

    /**
     * activityViewModels returns the instance scoped to the host activity, so this fragment and
     * its sibling tabs read the same state.
     */
    private val viewModel: MarketDetailActivityViewModel by activityViewModels()

    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.fragment_market_detail_info, null, false)
        // Every view of the layout must be present; the first missing one is reported
        var missingId = R.id.bt
        // bt, llStatisticDescription and tvAbout are only checked for presence and are not passed
        // to the binding; missingId is set before each lookup, so when tvMarketCap is absent the
        // loop stops with missingId equal to R.id.tvMarketCap.
        if (ViewBindings.findChildViewById<Button>(view, R.id.bt) != null) {
            missingId = R.id.llStatisticDescription
            if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.llStatisticDescription) != null) {
                missingId = R.id.tvAbout
                if (ViewBindings.findChildViewById<TextView>(view, R.id.tvAbout) != null) {
                    missingId = R.id.tvAboutCoin
                    val tvAboutCoin = ViewBindings.findChildViewById<TextView>(view, R.id.tvAboutCoin)
                    if (tvAboutCoin != null) {
                        missingId = R.id.tvMarketCap
                        val tvMarketCap = ViewBindings.findChildViewById<TextView>(view, R.id.tvMarketCap)
                        if (tvMarketCap != null) {
                            missingId = R.id.tvMarketMaximumSupply
                            val tvMarketMaximumSupply =
                                ViewBindings.findChildViewById<TextView>(view, R.id.tvMarketMaximumSupply)
                            if (tvMarketMaximumSupply != null) {
                                missingId = R.id.tvMarketSupplyCoin
                                val tvMarketSupplyCoin =
                                    ViewBindings.findChildViewById<TextView>(view, R.id.tvMarketSupplyCoin)
                                if (tvMarketSupplyCoin != null) {
                                    missingId = R.id.tvPrice24
                                    val tvPrice24 = ViewBindings.findChildViewById<TextView>(view, R.id.tvPrice24)
                                    if (tvPrice24 != null) {
                                        // The root is cast to ConstraintLayout, so a layout with
                                        // another root type fails here with ClassCastException
                                        // instead of the message below.
                                        return FiveTextBinding(
                                            view as ConstraintLayout,
                                            tvAboutCoin,
                                            tvMarketCap,
                                            tvMarketMaximumSupply,
                                            tvMarketSupplyCoin,
                                            tvPrice24
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The exception names the resource of the first view that was not found, for example the
        // name of tvPrice24 when only that view is missing.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment itself is the lifecycle owner, so this single registration lasts until the
        // fragment is destroyed rather than following each view; LiveData delivers only while the
        // fragment is started, and it delivers the latest state when the fragment becomes active
        // again.
        viewModel.detailStateLiveData.observe(this, Observer(MarketDetailInfoUpdater(this)))
    }
}
