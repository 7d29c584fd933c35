/*
 * Shows one market category in lite form. onCreate reads the category id from the arguments, and
 * the base class receives it as filterType, along with an ItemListAdapter and two header views as
 * extra views. Tapping an item sends an analytics event and then opens the detail screen. The
 * category header's animation is played in onResume and paused in onPause.
 */
package id.co.alrozo.feature.marketv3.lite.ui.market

import app.market.adapter2.ItemListAdapter
import app.analytics2.AnalyticsTracker
import android.os.Bundle
import android.view.View
import marketcategory.MarketCategoryItem
import app.market.list.MarketListContentAdapterBase
import contract.MarketDetailNavigationContract
import app.lottie.MarketCategoryHeader
import app.lottie.MarketSortHeaderLite
import id.co.alrozo.feature.market.base.ui.marketfragments.content.base.MarketListContentFragmentBase
import market.MarketResponse2
import app.navigation2.NavigationHelper
import analytics.params.CoinLiteParams
import analytics.params.RequestValues
import java.util.ArrayList

class MarketListLiteContentFragment: MarketListContentFragmentBase() {

    private val listAdapter by lazy { ItemListAdapter(this) }
    /**
     * The event records the item id, its base currency, the selected category name (empty if none
     * was found) and the fixed source "Market". It is sent before navigation, which passes the
     * JSON form of the detail contract to the class chosen by getDestinationClass(false).
     */
    override fun getMarketDataCallback(): (MarketResponse2) -> Unit =
        { marketData ->
            val event = AnalyticsTracker.Event<CoinLiteParams>(hostContext, "", null, null)
            event.name = "ma_click_coin_lite"
            event.properties = RequestValues(
                CoinLiteParams(
                    marketData.id,
                    marketData.baseCurrency,
                    selectedCategory?.name ?: "",
                    "Market",
                ),
                null,
            )
            event.send()
            val detailContract = MarketDetailNavigationContract(
                marketData.id,
                marketData.symbol,
                desc = marketData.desc,
                assetName = marketData.name,
            )
            NavigationHelper.navigateWithModel(
                requireContext(),
                detailContract.getDestinationClass(false),
                detailContract.toJSON(),
                null,
            )
        }

    /**
     * Stays empty when there are no arguments or the key is absent.
     */
    private var categoryId: String = ""
    override val filterType: String
        get() = categoryId

    /**
     * Each read builds a new list, and the first read creates both lazy headers, which need
     * hostContext.
     */
    override val extraViews: ArrayList<View>
        get() = arrayListOf(marketHeaderComponentCoinInfo.rootView, marketHeaderComponentSortHeaderLite.rootView)

    private val marketHeaderComponentCoinInfo by lazy { MarketCategoryHeader(hostContext, null, 0) }
    private val marketHeaderComponentSortHeaderLite by lazy { MarketSortHeaderLite(hostContext, null, 0) }
    /**
     * Null until onViewCreated looks it up, and it stays null if findCategory finds nothing.
     */
    private var selectedCategory: MarketCategoryItem? = null

    override fun createAdapter(): MarketListContentAdapterBase {
        return listAdapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            categoryId = it.getString("KEY_CATEGORY_ID")?: ""
        }
    }

    override fun onPause() {
        super.onPause()
        marketHeaderComponentCoinInfo.binding.animationView.pauseAnimation()
    }

    override fun onResume() {
        super.onResume()
        // This is also the first use of the coin info header if nothing has read extraViews yet,
        // so the header is created here.
        marketHeaderComponentCoinInfo.binding.animationView.playAnimation()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        selectedCategory = contentViewModel.findCategory()
        marketHeaderComponentCoinInfo.bind(childFragmentManager, categoryId, selectedCategory)

        // Tells the RecyclerView that adapter changes do not alter its own size, so it can skip
        // relayout on item updates.
        binding!!.rvMarketNorbeLio.setHasFixedSize(true)
        // The sort header gets both the adapter and the list, so sort changes can act on the items
        // and their view.
        marketHeaderComponentSortHeaderLite.bindSortListeners(listAdapter, binding!!.rvMarketNorbeLio)
    }

    companion object {
        private const val DEFAULT_INDEX = 0
    }
}
