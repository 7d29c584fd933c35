/*
 * Search version of the market list screen. It hides the more-coin option and uses a
 * search-specific category pager. onCreate inflates the search header and builds its binding by
 * hand, so it must run before inflateHeader reads the lateinit binding. onViewCreated then runs
 * the search input setup through runIfAttached.
 */
package id.co.alrozo.feature.market.base.ui.marketfragments.searchimpl.marketfragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.FragmentheaderMarketListSearchBinding
import id.co.alrozo.R
import id.co.alrozo.feature.market.base.ui.marketfragments.parent.base.MarketListFragmentBase
import app.market.CategoryPagerAdapter
import market.search.listeners.MarketSearchCategoryPagerAdapter
import market.search.listeners.MarketSearchInputSetup
import androidx.viewbinding.ViewBinding
import app.util.ViewFinder
import viewutil.runIfAttached

class MarketListSearchFragment : MarketListFragmentBase() {

    override fun shouldShowMoreCoin(): Boolean = false
    lateinit var headerBinding: FragmentheaderMarketListSearchBinding

    override fun createPagerAdapter(categoryItems: List<String>): CategoryPagerAdapter {
        return MarketSearchCategoryPagerAdapter(this, categoryItems)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The header is inflated with no parent and is not attached here. The cast below needs the
        // layout root to be a ConstraintLayout.
        val root = layoutInflater.inflate(
            R.layout.fragmentheader_market_list_search, null, false
        )
        val layout = root as ConstraintLayout
        // Bind the header views by hand; fail with the id of the first missing view
        var missingId = R.id.etSearch
        val etSearch = ViewFinder.findChildViewById(R.id.etSearch, root) as AppCompatEditText?
        if (etSearch != null) {
            missingId = R.id.ivSearch
            if ((ViewFinder.findChildViewById(R.id.ivSearch, root) as ImageView?) != null) {
                // Only etSearch goes into the binding; ivSearch is checked for presence only.
                headerBinding = FragmentheaderMarketListSearchBinding(layout, etSearch)
                // Returning here skips the throw. Reaching the lines below means one of the two
                // required views was missing.
                return
            }
        }
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun inflateHeader(): androidx.viewbinding.ViewBinding {
        // Throws UninitializedPropertyAccessException if called before onCreate has assigned
        // headerBinding.
        return headerBinding
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        runIfAttached(MarketSearchInputSetup(this))
    }

}
