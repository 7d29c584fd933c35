/*
 * Abstract base fragment that shows a list of market items in a RecyclerView, with an empty-state
 * panel that can replace the list. Subclasses supply the filter type, optional header views, the
 * adapter and a per-item callback. onViewCreated wires the adapter and header, then routes
 * LiveData from the parent-scoped view model, the adapter, the favourite list and the data service
 * to handler objects that each receive this fragment. EventBus registration lasts from onStart
 * until onDestroy. Realtime DataBox payloads are parsed in the background only while the market
 * activity flag matches, the filter matches and the fragment is not paused.
 */
package id.co.alrozo.feature.market.base.ui.marketfragments.content.base

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.main2.BaseFragment
import databinding.FavEmptyBinding
import databinding.FragmentMarketListContentfragmentBinding
import id.co.alrozo.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import market.listcontent.CategoryViewModel
import market.listcontent.CategoryViewModelFactory
import market.listcontent.ConstructFavoriteDataJob
import market.listcontent.EmptyStateHandler
import market.listcontent.FavoriteToggleHandler
import market.listcontent.MarketResultHandler
import market.listcontent.PageActiveHandler
import market.listcontent.ParseRealtimeDataCoroutine
import market.listcontent.ResultStateHandler
import market.listcontent.SearchQueryHandler
import market.MarketResponse2
import app.market.MarketCategoryViewModel
import app.market4.FavouriteListUseCase
import app.market4.MarketDataService
import app.market.list.MarketListContentAdapterBase
import messages.DataBox
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import market.socket.MarketSocketManager

abstract class MarketListContentFragmentBase : BaseFragment<FragmentMarketListContentfragmentBinding>() {

    var adapter: MarketListContentAdapterBase? = null

    /**
     * The owner is the parent fragment, so content fragments under the same parent share one
     * instance; requireParentFragment throws if this fragment is not hosted inside another
     * fragment.
     */
    private val parentViewModel: MarketCategoryViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )

    /**
     * The factory reads the abstract filterType lazily, when the view model is first accessed, and
     * a null filterType becomes an empty string.
     */
    val contentViewModel: CategoryViewModel by viewModels(
        factoryProducer = { CategoryViewModelFactory(filterType.orEmpty()) }
    )

    var marketDataMap: Map<String, MarketResponse2>? = null

    var lastUpdateTime: Long = 0

    /**
     * While true, onMessageEvent drops incoming realtime payloads.
     */
    var isPaused: Boolean = false

    var marketItems: List<MarketResponse2>? = arrayListOf()

    var selectedAssets: List<String>? = emptyList()
    /**
     * When true, updateEmptyState shows the asset-coin title, description and image instead of the
     * defaults or the favourite texts.
     */
    var isAssetFilterActive = false
    /**
     * Starts as "all". Realtime events are parsed only when it equals filterType, and it selects
     * the empty-state texts.
     */
    var currentFilterType = FILTER_ALL

    val updateInterval = 500

    companion object {
        const val DEFAULT_VALUE3 = 0

        private const val FILTER_ALL = "all"

        private const val FILTER_FAVORITE = "favorite"

        // Shows the empty state when no assets are selected, then starts the background job.
        @JvmStatic
        fun fetchIfEmpty(fragment: MarketListContentFragmentBase) {
            // A null list counts as empty here, like an empty one.
            if (fragment.selectedAssets.isNullOrEmpty()) {
                fragment.updateEmptyState(true)
            }
            // The job runs on the IO dispatcher in the fragment's lifecycleScope, so it is
            // cancelled when the fragment itself is destroyed, not merely its view. It is launched
            // whether or not the empty state was shown.
            fragment.lifecycleScope.launch(Dispatchers.IO)
            {
                ConstructFavoriteDataJob(fragment)
            }
        }
    }

    /**
     * Compared with currentFilterType for realtime events and with "favorite" to decide whether
     * the favourite list is observed.
     */
    abstract val filterType: String?

    abstract val extraViews: ArrayList<View>?

    abstract fun createAdapter(): MarketListContentAdapterBase?

    abstract fun getMarketDataCallback(): (MarketResponse2) -> Unit

    /**
     * Touches binding views, so it must be called on the main thread while the view exists.
     */
    fun updateEmptyState(show: Boolean) {
        with(binding) {
            if (show) {
                lytFavEmpty.root.visibility = View.VISIBLE
                rvMarketNorbeLio.visibility = View.GONE

                // These defaults stay when the filter is not "favorite" and no asset filter is
                // active.
                var title = mContext.resources.getString(R.string.history_filter_asset_not_exist)
                var desc = mContext.resources.getString(R.string.history_filter_asset_not_exit_2)
                var btnText = mContext.resources.getString(R.string.explore_market_indodax)
                var image = ContextCompat.getDrawable(mContext, R.drawable.ic_search_coin)

                // Example: with currentFilterType "favorite" and isAssetFilterActive false, the
                // favourite title and description and the explore_market button text are used,
                // while the default search-coin image is kept.
                when (currentFilterType) {
                    FILTER_FAVORITE -> {
                        if (isAssetFilterActive) {
                            title =
                                mContext.resources.getString(R.string.filter_filter_asset_coin_title)
                            desc =
                                mContext.resources.getString(R.string.filter_filter_asset_coin_desc)
                            image = ContextCompat.getDrawable(mContext, R.drawable.ic_empty_asset)
                        } else {
                            title =
                                mContext.resources.getString(R.string.filter_filter_asset_favorite_title)
                            desc =
                                mContext.resources.getString(R.string.filter_filter_asset_favorite_desc)
                            btnText = mContext.resources.getString(R.string.explore_market)
                        }
                    }

                    else -> {
                        if (isAssetFilterActive) {
                            title =
                                mContext.resources.getString(R.string.filter_filter_asset_coin_title)
                            desc =
                                mContext.resources.getString(R.string.filter_filter_asset_coin_desc)
                            image = ContextCompat.getDrawable(mContext, R.drawable.ic_empty_asset)
                        }
                    }
                }

                lytFavEmpty.tvTitle.text = title
                lytFavEmpty.tvDesc.text = desc
                lytFavEmpty.btExplore.text = btnText
                lytFavEmpty.ivEmpty.setImageDrawable(image)
            } else {
                // Hiding the panel always brings the list back, whatever the filter.
                lytFavEmpty.root.visibility = View.GONE
                rvMarketNorbeLio.visibility = View.VISIBLE
            }
        }
    }

    fun getMarketViewModel(): MarketCategoryViewModel {
        return parentViewModel
    }

    /**
     * Registration starts in onStart but ends here, so events still arrive between onStop and
     * onDestroy.
     */
    final override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Suppress("UNUSED")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: DataBox) {
        // Events are handled only while the socket manager's current activity equals this exact
        // flag string.
        if (MarketSocketManager.currentActivity == "FLAG_CURRENT_ACTIVITY_MARKET") {
            if (!TextUtils.isEmpty(event.data) && currentFilterType == filterType && !isPaused) {
                val realtimeData = event.data
                // Each event gets a fresh scope on the Default dispatcher, so parsing runs off the
                // main thread and is not tied to this fragment's lifecycle.
                CoroutineScope(Dispatchers.Default + SupervisorJob()).launch {
                    ParseRealtimeDataCoroutine(this@MarketListContentFragmentBase, realtimeData)
                }
            }
        }
    }

    final override fun onStart() {
        super.onStart()
        // EventBus throws when an already registered subscriber is registered again, and onStart
        // can run many times before onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new adapter is created each time the view is created and replaces any earlier one.
        adapter = createAdapter()
        // The lambda calls getMarketDataCallback for each published result, so a subclass may
        // return a different callback over time.
        adapter?.publishFilterResult { marketData ->
            getMarketDataCallback().invoke(marketData)
        }
        val extraViews = this.extraViews
        if (extraViews != null) {
            extraViews.forEach {
                if (it.parent != null) {
                    binding.llHeader.removeView(it)
                }
                binding.llHeader.addView(it)
            }
            // The header stays in its layout-defined visibility when the subclass returns null.
            binding.llHeader.visibility = View.VISIBLE
        }
        with(binding.rvMarketNorbeLio) {
            // Setting itemAnimator to null turns off item change animations on updates.
            setHasFixedSize(true)
            adapter = this@MarketListContentFragmentBase.adapter
            itemAnimator = null
        }
        binding.lytFavEmpty.btExplore.setOnClickListener { }

        // All observers are bound to viewLifecycleOwner, so they are removed when the view is
        // destroyed. Each handler is given this fragment.
        getMarketViewModel().loadingState.observe(viewLifecycleOwner, androidx.lifecycle.Observer(FavoriteToggleHandler(this)))

        getMarketViewModel().categoryName.observe(viewLifecycleOwner, androidx.lifecycle.Observer(SearchQueryHandler(this)))

        // The safe call skips this observer when createAdapter returned null.
        adapter?.hasItemsState?.observe(viewLifecycleOwner, androidx.lifecycle.Observer(EmptyStateHandler(this)))

        // The shared favourite list is observed only by fragments whose filterType is "favorite".
        if (filterType == FILTER_FAVORITE) {
            FavouriteListUseCase.favouriteListLiveData.observe(viewLifecycleOwner, androidx.lifecycle.Observer(MarketResultHandler(this)))
        }

        MarketDataService.status.observe(viewLifecycleOwner, androidx.lifecycle.Observer(ResultStateHandler(this)))

        getMarketViewModel().selectedCategoryId.observe(viewLifecycleOwner, androidx.lifecycle.Observer(PageActiveHandler(this)))

    }

    /**
     * The layout is inflated without a parent, and each required view is looked up in order:
     * llHeader, lytFavEmpty, the lytFavEmpty children (btExplore, ivEmpty, tvDesc, tvTitle), then
     * rvMarketNorbeLio. The first view not found is named in the NullPointerException.
     */
    final override fun createBinding(): FragmentMarketListContentfragmentBinding {
        // The view is inflated with no parent or attachment, so the fragment's container does not
        // supply the root's layout params.
        val view = layoutInflater.inflate(
            R.layout.fragment_market_list_contentfragment, null, false
        )
        // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
        val root = view as ConstraintLayout
        // missingId always holds the ID of the lookup in progress, so the final throw names
        // whichever top-level view was absent.
        var missingId = R.id.llHeader
        val llHeader = ViewBindings.findChildViewById<LinearLayout>(view, R.id.llHeader)
        if (llHeader != null) {
            missingId = R.id.lytFavEmpty
            val lytFavEmpty = ViewBindings.findChildViewById<View>(view, R.id.lytFavEmpty)
            if (lytFavEmpty != null) {
                // Child lookups are scoped to lytFavEmpty, and missingChildId follows the same
                // pattern for the fall-through after this block.
                var missingChildId = R.id.btExplore
                val btExplore = ViewBindings.findChildViewById<Button>(lytFavEmpty, R.id.btExplore)
                if (btExplore != null) {
                    missingChildId = R.id.ivEmpty
                    val ivEmpty = ViewBindings.findChildViewById<ImageView>(lytFavEmpty, R.id.ivEmpty)
                    if (ivEmpty != null) {
                        missingChildId = R.id.tvDesc
                        val tvDesc = ViewBindings.findChildViewById<TextView>(lytFavEmpty, R.id.tvDesc)
                        if (tvDesc != null) {
                            missingChildId = R.id.tvTitle
                            val tvTitle = ViewBindings.findChildViewById<TextView>(lytFavEmpty, R.id.tvTitle)
                            if (tvTitle != null) {
                                // The cast requires the empty-state root to be a ScrollView.
                                val fv = FavEmptyBinding(
                                    lytFavEmpty as ScrollView,
                                    btExplore,
                                    ivEmpty,
                                    tvDesc,
                                    tvTitle
                                )
                                // rvMarketNorbeLio is looked up only after all four empty-state
                                // children are found.
                                val rvMarketNorbeLio =
                                    ViewBindings.findChildViewById<RecyclerView>(view, R.id.rvMarketNorbeLio)
                                if (rvMarketNorbeLio != null) {
                                    return FragmentMarketListContentfragmentBinding(
                                        root,
                                        llHeader,
                                        fv,
                                        rvMarketNorbeLio
                                    )
                                }
                                val resourceName = view.resources.getResourceName(R.id.rvMarketNorbeLio)
                                throw NullPointerException("Missing required view with ID: " + resourceName)
                            }
                        }
                    }
                }
                // Reached when any one of btExplore, ivEmpty, tvDesc or tvTitle is missing. The
                // message names the first one that was not found.
                val resourceName = lytFavEmpty.resources.getResourceName(missingChildId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
        }
        // Reached only when llHeader or lytFavEmpty is missing.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
