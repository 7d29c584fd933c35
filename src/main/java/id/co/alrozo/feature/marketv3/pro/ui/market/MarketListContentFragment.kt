/*
 * Shows the market coins of one category; the category id is read from the arguments in onCreate
 * and serves as the list's filter. The saved lite/pro mode picks the adapter and the sort header
 * shown above the list, which is bound to that adapter. It also picks the analytics event sent on
 * a coin click and the detail screen opened afterwards. The mode is read again at each of these
 * points instead of being cached, except for the adapter, which is fixed once in onCreate.
 */
package id.co.alrozo.feature.marketv3.pro.ui.market

import app.market.list.MarketListContentAdapterBase
import app.analytics2.AnalyticsTracker
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import marketcategory.MarketCategoryItem
import contract.MarketDetailNavigationContract
import id.co.alrozo.feature.market.base.ui.marketfragments.content.base.MarketListContentFragmentBase
import listbinding.MarketListContentBinding
import app.lottie.MarketCategoryHeader
import app.lottie.MarketSortHeaderLite
import app.lottie.MarketSortHeaderPro
import market.MarketResponse2
import app.navigation2.NavigationHelper
import prefs.SharedPrefStore
import app.market.adapter.CoinImageAdapter
import app.market.adapter.FlagFilterAssetAction
import app.market.adapter.MarketPairAdapter
import settings.AppSettings
import analytics.params.CoinLiteParams
import analytics.params.CoinProParams
import analytics.params.RequestValues
import market.listcontent.CategoryViewModel

class MarketListContentFragment : MarketListContentFragmentBase() {
    companion object {
        const val DEFAULT_MODE = 0
    }

    /**
     * Set in onCreate; createAdapter reads it, so calling that before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var marketListContentAdapterBase: MarketListContentAdapterBase

    /**
     * Stays empty when the arguments carry no KEY_CATEGORY_ID; filterType returns this value
     * unchanged.
     */
    var categoryId: String = ""
    /**
     * Stays null until onViewCreated looks it up; a coin click before that, or a category with no
     * description, sends an empty filter type.
     */
    var categoryInfo: MarketCategoryItem? = null

    val coinInfoComponent: MarketCategoryHeader by lazy {
        MarketCategoryHeader(hostContext, null, 0)
    }
    val sortHeaderComponent: MarketSortHeaderPro by lazy {
        MarketSortHeaderPro(hostContext, null, 0)
    }
    val sortHeaderLiteComponent: MarketSortHeaderLite by lazy {
        MarketSortHeaderLite(hostContext, null, 0)
    }

    /**
     * Example: with mode 1 and a category whose description is null, a click sends
     * ma_click_coin_pro with the coin's id, its base currency, an empty filter type and "Market".
     * It then navigates to the class that getDestinationClass returns for true.
     */
    override fun getMarketDataCallback(): (MarketResponse2) -> Unit = { marketData ->
        val mode = getLiteProMode(hostContext)
        val filterType = categoryInfo?.description ?: ""

        AnalyticsTracker.Builder<Any>(hostContext, "", null, null).apply {
            if (mode == 1) {
                eventName = "ma_click_coin_pro"
                values = RequestValues(
                    CoinProParams(
                        marketData.id,
                        marketData.baseCurrency,
                        filterType,
                        "Market"
                    ),
                    null
                )
            } else {
                eventName = "ma_click_coin_lite"
                values = RequestValues(
                    CoinLiteParams(
                        marketData.id,
                        marketData.baseCurrency,
                        filterType,
                        "Market"
                    ),
                    null
                )
            }
        }.send()

        val isPro = getLiteProMode(hostContext) == 1
        val navigation = MarketDetailNavigationContract(
            marketData.id, marketData.symbol, "1", marketData.desc, marketData.name
        )
        NavigationHelper.navigateWithModel(requireContext(), navigation.getDestinationClass(isPro), navigation.toJSON(), null)
    }

    override val filterType: String
        get() = categoryId

    /**
     * Built again on every read, so the sort header matches the current mode; the category header
     * always comes first.
     */
    override val extraViews: ArrayList<View>
        get() = arrayListOf(
            coinInfoComponent.rootView,
            if (getLiteProMode(hostContext) == 1) sortHeaderComponent.rootView else sortHeaderLiteComponent.rootView
        )

    /**
     * Returns the single instance made in onCreate, so the sort header bound in onViewCreated acts
     * on the same adapter that every other caller gets.
     */
    override fun createAdapter(): MarketListContentAdapterBase = marketListContentAdapterBase

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { categoryId = it.getString("KEY_CATEGORY_ID") ?: "" }
        // Mode 1 gives MarketPairAdapter and any other value gives CoinImageAdapter, for the whole
        // life of this fragment instance.
        marketListContentAdapterBase =
            if (getLiteProMode(hostContext) == 1) MarketPairAdapter(this) else CoinImageAdapter(this)
    }

    override fun onPause() {
        super.onPause()
        // Touching coinInfoComponent here builds it if it does not exist yet; its animation plays
        // only between resume and pause.
        coinInfoComponent.binding.animationView.pauseAnimation()
    }

    override fun onResume() {
        super.onResume()
        coinInfoComponent.binding.animationView.playAnimation()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Looked up before bind, so both the header and later coin clicks see the category's
        // details.
        categoryInfo = contentViewModel.findCategory()
        coinInfoComponent.bind(childFragmentManager, categoryId, categoryInfo)

        (binding!! as MarketListContentBinding).rvMarketNorbeLio.apply {
            setHasFixedSize(true)
            // Only the header that matches the current mode gets sort listeners; the other one is
            // never bound here.
            if (getLiteProMode(hostContext) == 1) sortHeaderComponent.bindSortListeners(createAdapter(), this) else sortHeaderLiteComponent.bindSortListeners(createAdapter(), this)
        }

        // Tied to viewLifecycleOwner, so the balance-mode observer ends with the view.
        getMarketViewModel().balanceMode.observe(
            viewLifecycleOwner,
            ListChangeObserverAdapter(FlagFilterAssetAction(this))
        )
    }

    /**
     * Wraps a function the same way as PelroLorFragment.ChangeObserverAdapter, but is private to
     * this class.
     */
    private class ListChangeObserverAdapter<T>(val function: (T) -> Unit) : Observer<T> {
        override fun onChanged(value: T) {
            function.invoke(value)
        }
    }
}

// Reads the saved lite/pro mode setting; 1 means pro, anything missing or unreadable counts as 0.
private fun getLiteProMode(context: Context): Int {
    var settings: AppSettings? = null
    try {
        SharedPrefStore.Builder()
        settings = SharedPrefStore.Builder.getObject(
            context,
            AppSettings::class.java,
            "SHARED_PREF_KEY_OBJECT_SETTINGS",
            "additional_data"
        ) as AppSettings?
    } catch (e: Exception) {
    }
    var mode = 0
    if (settings != null) {
        try {
            mode = settings.liteProMode ?: 0
        } catch (e: Exception) {
        }
    }
    return mode
}
