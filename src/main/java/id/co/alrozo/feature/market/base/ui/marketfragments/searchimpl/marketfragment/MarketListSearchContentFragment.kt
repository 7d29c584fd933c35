/*
 * Shows search results for one market category. onCreate reads the category id, which filterType
 * returns. The search adapter and sort header are built lazily, and the same instances are shared
 * by createAdapter, extraViews and onViewCreated. The data callback posts each market response on
 * the default EventBus, then logs the pair description to Firebase Analytics inside runIfAttached.
 */
package id.co.alrozo.feature.market.base.ui.marketfragments.searchimpl.marketfragment

import android.os.Bundle
import android.view.View
import com.google.firebase.analytics.FirebaseAnalytics
import id.co.alrozo.feature.market.base.ui.marketfragments.content.base.MarketListContentFragmentBase
import org.greenrobot.eventbus.EventBus
import market.MarketResponse2
import market.data.MarketResponseHolder
import app.lottie.MarketSortHeaderPro
import app.market.list.MarketListContentAdapterBase
import market.search.listeners.MarketSearchResultAdapter
import viewutil.runIfAttached

class MarketListSearchContentFragment : MarketListContentFragmentBase() {

    /**
     * Lazy, so createAdapter and the sort header binding in onViewCreated get the same adapter
     * instance.
     */
    private val searchAdapter: Lazy<MarketSearchResultAdapter> = lazy {
        MarketSearchResultAdapter(this)
    }

    /**
     * Stays empty when there are no arguments or the KEY_CATEGORY_ID entry is absent.
     */
    private var categoryId: String = ""

    /**
     * The first access needs hostContext, so it must not be read before that is available.
     */
    private val sortHeader: Lazy<MarketSortHeaderPro> = lazy {
        MarketSortHeaderPro(hostContext, null, 0)
    }

    override fun getMarketDataCallback(): (MarketResponse2) -> Unit =
        { marketData ->

            EventBus.getDefault().post(MarketResponseHolder(marketData))
            this.runIfAttached {
                // Log the searched pair to analytics
                val context = hostContext
                val params = mapOf("pair" to marketData.desc)
                val analytics = FirebaseAnalytics.getInstance(context)
                val bundle = Bundle()
                for (key in params.keys) {
                    // The map has one entry, so the bundle carries only the "pair" string
                    // parameter.
                    bundle.putString(key, params[key].toString())
                }
                analytics.logEvent("ma_search_market_pro", bundle)
            }
        }

    override val filterType: String get() {
        return categoryId
    }

    override val extraViews: ArrayList<View> get() {
        // Each read builds a new list around the same lazily created header view.
        return arrayListOf<View>(sortHeader.value.rootView)
    }

    override fun createAdapter(): MarketListContentAdapterBase {
        return searchAdapter.value
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            categoryId = it.getString("KEY_CATEGORY_ID") ?: ""
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sortHeader.value.bindSortListeners(searchAdapter.value, binding.rvMarketNorbeLio)
    }
}
