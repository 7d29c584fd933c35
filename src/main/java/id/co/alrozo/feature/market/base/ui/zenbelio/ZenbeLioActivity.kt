/*
 * Lets the user view, remove and drag-reorder favourite coins, and writes the resulting order back
 * when the activity stops. Rows live in the view model, whose exposed list is submitted to the
 * adapter; the empty-state layout follows the adapter's item count. Two observers feed the rows: a
 * change in the favourite id list rebuilds them from cached ids and the stored market list, while
 * a market-status success replaces them with the service data. Removing a row updates the view
 * model, the global favourites and analytics.
 */
package id.co.alrozo.feature.market.base.ui.zenbelio

import analytics.params.MarketRemoveFavCoinParams
import analytics.params.RequestValues
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import app.api4.ApiResult
import app.main2.BaseActivity2
import app.market5.FavoriteCache
import com.google.gson.Gson
import contract.FavoriteNavigationContract
import databinding.ActivityManageFavoriteBinding
import zenbelio.ZenbeLioAdapter
import zenbelio.ZenbeLioViewModel
import id.co.alrozo.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import market.MarketResponse
import app.market4.FavouriteListUseCase
import app.market4.MarketDataService
import pairs.PairCacheData
import preferences.UserPreferences
import prefs.ObjectStore
import reorder.ReorderCallback
import toast.ToastHelper
import app.analytics2.AnalyticsTracker

class ZenbeLioActivity : BaseActivity2<ActivityManageFavoriteBinding>() {

    private val screenKey = "manage_coin_favorite"
    val viewModel by lazy { ZenbeLioViewModel() }
    val adapter by lazy {
        // Runs when a row is removed; the remaining rows go back to the view model before the
        // global favourite is dropped.
        ZenbeLioAdapter { selectedItem ->
            val context = context ?: return@ZenbeLioAdapter
            // Update viewModel
            val currentList = viewModel.marketDataExposed.value?.toMutableList() ?: mutableListOf()
            // Only the first row with the same desc is removed; with no match the unchanged list
            // is still pushed.
            val index = currentList.indexOfFirst { it.desc == selectedItem.desc }
            if (index != -1) {
                currentList.removeAt(index)
            }
            viewModel.updateFavoriteListWithArray(currentList)

            // Update global favorites
            FavouriteListUseCase.removeFavourite(context, selectedItem.desc)

            updateEmptyState()

            val trackerContext = this@ZenbeLioActivity.context
            if (trackerContext != null) {
                // The event carries the removed item's id.
                AnalyticsTracker.Builder(trackerContext, "", null, null)
                    .apply {
                        eventName = "ma_market_remove_favorite_coin"
                        values = RequestValues(MarketRemoveFavCoinParams(selectedItem.id), null)
                    }.send()
            }
        }
    }

    override fun inflateBinding(): ActivityManageFavoriteBinding {
        return ActivityManageFavoriteBinding.inflate(layoutInflater, null, false)
    }

    fun updateEmptyState() {
        // Reads the list last applied by submitList, not the view model's latest value.
        if (adapter.itemCount == 0) {
            binding.lytFavEmpty.root.visibility = View.VISIBLE
        } else {
            binding.lytFavEmpty.root.visibility = View.GONE
        }
    }

    // Rebuilds the favourite list from the cached ids and the current market list.
    @JvmField val marketListObserver = Observer<ApiResult<List<String>>> {
        // The emitted value is not read: the ids always come from FavoriteCache, and the work is
        // cancelled with the activity's lifecycle.
        lifecycleScope.launch {
            val intent = this@ZenbeLioActivity.intent
            val extras = intent.extras
            // Null when the intent has no KEY_NAVIGATION extra, which leaves the asset filter off.
            val navigationModel =
                extras?.getString("KEY_NAVIGATION")?.let { jsonString ->
                    Gson().fromJson<FavoriteNavigationContract>(
                        jsonString,
                        FavoriteNavigationContract::class.java
                    )
                }
            val favoriteIds: List<String> = FavoriteCache.getUserFavorites(this@ZenbeLioActivity)
            val isFilterAsset = (navigationModel?.isFilterAsset == true)
            // A failed load gives null preferences, so the mode falls back to 0.
            val preferences: UserPreferences? = try {
                ObjectStore.PrefsHelper().loadObjectPrefs(
                    this@ZenbeLioActivity,
                    UserPreferences::class.java,
                    "SHARED_PREF_KEY_OBJECT_SETTINGS",
                    "additional_data"
                )
            } catch (exception: Exception) {
                null
            }
            val mode = try {
                preferences?.liteProMode ?: 0
            } catch (exception: Exception) {
                0
            }
            // For example, mode 1 with the asset filter gives MARKET_PRO_BALANCE; mode 0 or any
            // other value picks a lite key.
            val marketKey = if (mode == 1) {
                if (isFilterAsset) "MARKET_PRO_BALANCE" else "MARKET_PRO"
            } else {
                if (isFilterAsset) "MARKET_LITE_BALANCE" else "MARKET_LITE"
            }
            // Read off the main thread: the market list is kept in Room, which refuses main-thread
            // queries (the read would then give nothing).
            val pairResponse: List<MarketResponse>? = withContext(Dispatchers.IO) {
                // A missing "all" entry gives null, which becomes an empty list below.
                MarketDataService.getMarketListData(this@ZenbeLioActivity, marketKey)["all"]
            }

            val items = pairResponse ?: emptyList()
            // Rows keep the order of the cached ids, matched by desc ignoring case; for example
            // ids [btcidr, xyz] against a market holding BTCIDR yield one row, and ids with no
            // market row are dropped.
            val list = favoriteIds.mapNotNull { favId ->
                items.firstOrNull { it.desc.equals(favId, true) }
            }

            viewModel.setMarketData(list)
        }
    }
    @JvmField val favoriteObserver = Observer<ApiResult<Any>?> { marketData ->
        @Suppress("UNCHECKED_CAST")
        processFavoriteMarketData(marketData as ApiResult<List<MarketResponse>>?)
    }

    private fun processFavoriteMarketData(marketData: ApiResult<List<MarketResponse>>?) {
        // Loading, failure and null only hide the empty layout and leave the rows as they are.
        when (marketData) {
            is ApiResult.Loading -> {
                binding.lytFavEmpty.root.visibility = View.GONE
            }
            is ApiResult.Failure -> {
                binding.lytFavEmpty.root.visibility = View.GONE
            }
            is ApiResult.Success -> {
                // Success replaces all rows with the service data. The market status carries
                // none (Success(null) once the market is loaded): the rows then stay.
                lifecycleScope.launch() {
                    // A null payload leaves the rows unchanged, and the empty state is still
                    // refreshed.
                    marketData.data?.let { viewModel.setMarketData(it.toMutableList()) }
                    updateEmptyState()
                }

            }
            null -> {
                binding.lytFavEmpty.root.visibility = View.GONE
            }
            else -> {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.rvNorbeLioFavorites.adapter = adapter

        // Each finished drag sends the new order to the view model.
        val callback = ReorderCallback(adapter) { reorderedItems ->
            viewModel.updateFavoriteListWithArray(reorderedItems.toMutableList())
        }
        val touchHelper = ItemTouchHelper(callback)
        touchHelper.attachToRecyclerView(binding.rvNorbeLioFavorites)

        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.lytFavEmpty.btnExploreMarket.setOnClickListener {
            finish()
        }
        // Both observers use the activity as lifecycle owner, so they stop receiving when it is
        // destroyed.
        FavouriteListUseCase.favouriteListLiveData.observe(this, marketListObserver)
        MarketDataService.status.observe(this, favoriteObserver)
        // The empty state is refreshed only after the adapter has applied the new list.
        viewModel.marketDataExposed.observe(this, Observer<List<MarketResponse>> { adapter.submitList(it) { updateEmptyState() } })
        ToastHelper.showToast(this, getString(R.string.message_drag_position_fav), 103, true, 105)
    }

    override fun onStop() {
        // Collects each row's desc in the order currently displayed.
        val data: MutableList<String> = mutableListOf()
        viewModel.marketDataExposed.value?.forEach { item ->
            data.add(item.desc)
        }
        val context = context
        // An empty list writes nothing, so neither the live data nor the cache changes.
        if (context != null && data.isNotEmpty()) {
            FavouriteListUseCase.favouriteListLiveData.postValue(ApiResult.Success(data))
            try {
                // Only an existing cached record is updated; if none loads, nothing is saved.
                FavoriteCache.getPrefs().loadObjectPrefs(context, PairCacheData::class.java,
                    FavoriteCache.favoriteKey, "cache_data")?.let {
                    val pairArray = ArrayList(data)
                    it.pairs = pairArray
                    // Duplicates are dropped keeping each first occurrence, so the displayed order
                    // survives.
                    it.pairs = pairArray.distinct()
                    FavoriteCache.getPrefs().saveObjectPrefs(context, FavoriteCache.favoriteKey, it, "cache_data", null)
                }
            } catch (e: Exception) {
                // Failing to update the cached favourite order is ignored.
            }
        }

        // The save runs before the superclass stop handling.
        super.onStop()
    }

    override fun getScreenName(): String = screenKey
}
