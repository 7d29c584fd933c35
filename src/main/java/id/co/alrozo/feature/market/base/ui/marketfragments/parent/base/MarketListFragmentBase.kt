package id.co.alrozo.feature.market.base.ui.marketfragments.parent.base

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import app.main2.BaseFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import databinding.FragmentMarketListBinding
import market.data.TextHolder
import id.co.alrozo.R
import id.co.alrozo.core.core_common.shared_component.swiperefresh.CustomSwipeRefreshLayout
import kotlin.math.abs
import app.market4.MarketDataService
import app.market.CategoryPagerAdapter
import app.market.LoadingStateAction
import app.market.MarketCategoryViewModel
import app.market.MarketCategoryViewModelFactory
import app.market.MarketListRefreshListener
import app.market.PageSelectedCallback
import app.market.ShowMoreCategoriesAction
import app.market.TabSelectionListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import preferences.UserPreferences
import prefs.SharedPrefsHelper
import showcase.ShowCaseModel
import showcase.ShowcaseChain
import util.findChildView
import util.setSafeClickListener
import id.co.alrozo.R as AlrozoR

abstract class MarketListFragmentBase : BaseFragment<ViewBinding>() {
    companion object {
        const val DEFAULT_TAB_INDEX = 0
    }

    var onLoadingChanged: ((Boolean) -> Unit)? = null
    var categories : ArrayList<String>? = null
    internal var lastPosition = DEFAULT_TAB_INDEX
    @JvmField var hasLoaded = false
    val viewModel: MarketCategoryViewModel by viewModels { MarketCategoryViewModelFactory() }
    var selectedTabIndex = 1
    private val showcaseHelper by lazy { ShowcaseChain() }

    /**
     * The lookups run in layout order, and missingId is set before each one, so the exception
     * names the first required view that is absent.
     */
    final override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.fragment_market_list, null, false)
        val root = view as ConstraintLayout
        var missingId = R.id.flHeader
        val flHeader = findChildView(R.id.flHeader, view) as FrameLayout?
        if (flHeader != null) {
            missingId = R.id.ivMoreCoin
            val ivMoreCoin = findChildView(R.id.ivMoreCoin, view) as ImageView?
            if (ivMoreCoin != null) {
                missingId = R.id.swipeRefreshMarket
                val swipeRefreshMarket = findChildView(R.id.swipeRefreshMarket, view) as CustomSwipeRefreshLayout?
                if (swipeRefreshMarket != null) {
                    missingId = R.id.tlCategory
                    val tlCategory = findChildView(R.id.tlCategory, view) as TabLayout?
                    if (tlCategory != null) {
                        missingId = R.id.vpMarketList
                        val vpMarketList = findChildView(R.id.vpMarketList, view) as ViewPager2?
                        if (vpMarketList != null) {
                            return FragmentMarketListBinding(root, flHeader, ivMoreCoin, swipeRefreshMarket, tlCategory, vpMarketList)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    protected abstract fun inflateHeader(): ViewBinding?
    abstract fun shouldShowMoreCoin(): Boolean
    protected abstract fun createPagerAdapter(categoryIds: List<String>): CategoryPagerAdapter

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: TextHolder) {
        // Selects the first category whose id equals the event value. If nothing matches, the
        // pager is not moved.
        categories?.forEachIndexed { index, categoryId ->
            if (categoryId == event.value) {
                (this.binding!! as FragmentMarketListBinding).vpMarketList.setCurrentItem(index)
                return
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        val binding = this.binding!! as FragmentMarketListBinding
        val headerBinding = inflateHeader()
        // The header container is shown only when the subclass supplies a header.
        headerBinding?.let {
            binding.flHeader.addView(it.root)
            binding.flHeader.visibility = View.VISIBLE
        }

        binding.tlCategory.setOnTouchListener { _, event ->
            // Keep swipe-to-refresh from taking over drags on the tabs
            when (event.action) {
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> binding.swipeRefreshMarket.isEnabled = false
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> binding.swipeRefreshMarket.isEnabled = true
            }
            // Returning false leaves the touch unconsumed, so the tabs still scroll and select as
            // usual.
            false
        }
        binding.ivMoreCoin.isVisible = shouldShowMoreCoin()

        viewModel.defaultFilter.observe(viewLifecycleOwner, Observer {
            loadCategories()
        })

        viewModel.selectedCategoryId.observe(viewLifecycleOwner, Observer {
            selectTab(categories?.indexOf(it) ?: 0)
        })
        viewModel.loadingState.observe(viewLifecycleOwner, LoadingStateAction(this))
        binding.swipeRefreshMarket.setOnRefreshListener(MarketListRefreshListener(this))
        binding.ivMoreCoin.setSafeClickListener(ShowMoreCategoriesAction(this))
        if (savedInstanceState != null) {
            // This key must match the one written in onSaveInstanceState.
            selectedTabIndex = savedInstanceState.getInt("KEY_VP_POSITION_MARKET")
        }
    }

    fun selectTab(position: Int) {
        try {
            (this.binding!! as FragmentMarketListBinding).vpMarketList.apply {
                // A jump of more than one page is applied without animation, while a move to a
                // neighbouring page slides. For example, going from 0 to 3 jumps and going from 2
                // to 3 slides.
                if (abs(position - lastPosition) > 1) {
                    setCurrentItem(position, false)
                } else {
                    setCurrentItem(position, true)
                }
                // Recorded after the move, so the next call measures its distance from this page.
                lastPosition = position
            }
        } catch (ignored: Exception) {

        }
    }

    fun loadCategories() {
        val context = hostContext
        val settings = try {
            SharedPrefsHelper.getObject(context, UserPreferences::class.java, "SHARED_PREF_KEY_OBJECT_SETTINGS", "additional_data") as UserPreferences?
        } catch (iex: Exception) {
            null
        }
        // A missing or unreadable settings object, or a null liteProMode, counts as 0, which means
        // lite mode.
        val liteProMode = if (settings != null) {
            try {
                settings.liteProMode ?: 0
            } catch (iex: Exception) {
                0
            }
        } else {
            0
        }
        val isLiteMode = liteProMode == 0

        // In lite mode, categories listed in quoteCurrencies are left out
        val subCategories = MarketDataService.subscriptions
            .mapNotNull {
                if (it.id != null) {
                    if (isLiteMode && !MarketDataService.quoteCurrencies.contains(it.id)) {
                        it.id
                    } else if (!isLiteMode) {
                        it.id
                    } else {
                        null
                    }
                } else {
                    null
                }
            } as ArrayList<String>

        categories = subCategories
        val binding = this.binding!! as FragmentMarketListBinding
        binding.vpMarketList.run {
            // The adapter, tab mediator and listeners are attached only once, on the first call
            // with a non-empty list. Later calls only replace the categories field, so the pager
            // keeps its original category list.
            if (adapter == null) {
                // With no categories the adapter stays null, so a later call from onResume or a
                // defaultFilter change can still set it up.
                if (!categories.isNullOrEmpty()) {

                    adapter = createPagerAdapter(categories!!)
                    // Registered before the first selection, so the first page's category is
                    // selected (and its list loaded) without a tap.
                    registerOnPageChangeCallback(PageSelectedCallback(this@MarketListFragmentBase))
                    // selectedTabIndex starts at 1 unless a saved position was restored. It is
                    // applied before the tabs are linked.
                    setCurrentItem(selectedTabIndex, true)

                    TabLayoutMediator(binding.tlCategory, binding.vpMarketList, MarketListRefreshListener(this@MarketListFragmentBase)).attach()

                    binding.tlCategory.addOnTabSelectedListener(TabSelectionListener(this@MarketListFragmentBase))
                }
            }
        }
    }

    fun showCategoryShowcase() {
        val binding = this.binding!! as FragmentMarketListBinding
        val categoryShowcaseKey = "showcase_market_category"
        showcaseHelper.showIfNotSkipped(
            hostContext,
            categoryShowcaseKey,
            arrayOf<View>(
                binding.ivMoreCoin
            ),
            arrayOf(getString(AlrozoR.string.all_category)),
            arrayOf<String>(
                getString(AlrozoR.string.explore_more_coin_based_on_its_function_and_see_all_the_categories_here)
            )
        )
    }

    fun isShowcaseShown(key: String): Boolean {
        // The stored key is the "SHOWCASE_CHAIN" prefix followed by the given key; nothing is stored
        // until the showcase is finished or skipped.
        val showCaseModel = SharedPrefsHelper.getObject(hostContext, ShowCaseModel::class.java, "SHOWCASE_CHAIN$key", "showcase") as ShowCaseModel? ?: ShowCaseModel()
        // Reports whether the user skipped the showcase.
        return showCaseModel.userSkip
    }

    final override fun onStart() {
        super.onStart()
        // onStart runs on every start, so the check prevents a second registration. The
        // subscription is removed only in onDestroy, so events are still received while the
        // fragment is stopped.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    final override fun onResume() {
        super.onResume()
        // The load is retried on each resume until at least one category is available.
        if (categories.isNullOrEmpty()) {
            loadCategories()
        }
    }

    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("KEY_VP_POSITION_MARKET", selectedTabIndex)
    }

    final override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
