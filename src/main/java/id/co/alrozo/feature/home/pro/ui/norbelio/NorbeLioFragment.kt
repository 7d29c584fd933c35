/*
 * Shows coin pairs in a RecyclerView and opens a detail screen when a row is tapped. onViewCreated
 * attaches the long-lived adapter to each new list, subscribes two handler objects to streams of a
 * ViewModel owned by the parent fragment, and sets the row click listener. A click labels an
 * analytics event with the flag that newInstance stored in the arguments, then navigates with a
 * contract built from the pair. applySortFilter keeps one counter per header, so a header cycles
 * through ascending, descending and default while the others fall back to default. createBinding
 * inflates the layout itself and names the first required view it cannot find.
 */
package id.co.alrozo.feature.home.pro.ui.norbelio

import analytics.params.CoinProParams
import analytics.params.RequestValues
import app.analytics2.AnalyticsTracker
import app.coin.CoinPairAdapter
import app.home.HomeProViewModel
import app.api4.ApiResult
import app.main2.BaseFragment
import app.navigation2.NavigationHelper
import norbelio.actions.ObserveStateLambda
import norbelio.actions.UpdatePricesLambda
import contract.MarketDetailNavigationContract
import id.co.alrozo.home_pro.R
import id.co.alrozo.R as CoreR
import ui.binding6.ListSheetBinding
import androidx.core.content.res.ResourcesCompat
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import util.findChildViewById
import util.interactBindingSafety
import util.runIfAttached

class NorbeLioFragment : BaseFragment<ListSheetBinding>() {

    /**
     * The ViewModel is owned by the parent fragment, so this fragment shares that instance with
     * the parent and with any sibling that uses the same owner. requireParentFragment throws
     * IllegalStateException if this is not a child fragment, at the first access in onViewCreated.
     */
    private val viewModel: HomeProViewModel by viewModels({ requireParentFragment() })

    /**
     * Kept across views; onViewCreated puts it on each new binding.list. Removing the item animator
     * means row changes are applied without change animations.
     */
    val adapter: CoinPairAdapter by lazy { CoinPairAdapter() }

    /**
     * Each counter is one header's position in the cycle 0, 1, 2. Every handled branch of
     * applySortFilter resets the other two to DEFAULT_FLAG, so after any call at most one counter
     * is non-zero. They are fields of the fragment, not of the view, so they outlive
     * onDestroyView.
     */
    private var sortPairsState: Int = DEFAULT_FLAG
    private var sortPriceState: Int = DEFAULT_FLAG
    private var sortChangeState: Int = DEFAULT_FLAG
    var initialized = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Declares that changes to the adapter's contents never alter the RecyclerView's own size,
        // so it can skip re-laying out itself on item changes.
        binding.list.setHasFixedSize(true)
        binding.list.adapter = adapter
        binding.list.itemAnimator = null

        // Both observers are bound to the view lifecycle, so they are removed when the view is
        // destroyed and re-added on the next onViewCreated.
        // Both streams carry ApiResult states (a value of another kind reaches the handler as null).
        val balanceHandler = ObserveStateLambda(this)
        // Both handlers receive the fragment itself and are rebuilt on each onViewCreated, so each
        // new view gets a fresh pair.
        val pricesHandler = UpdatePricesLambda(this)
        viewModel.balanceState.observe(viewLifecycleOwner) { state -> balanceHandler(state as? ApiResult<*>) }
        viewModel.listState.observe(viewLifecycleOwner) { state -> pricesHandler(state as? ApiResult<*>) }

        runIfAttached {
            interactBindingSafety {
                // The listener is stored on the adapter, which outlives the view, and is replaced
                // by the one set on the next onViewCreated. A click first sends
                // "ma_click_coin_pro" with the pair's id and symbol (null becomes an empty
                // string), the source label and "Home". It then builds a
                // MarketDetailNavigationContract whose base currency defaults to empty, with the
                // fixed "0". pair.id must be non-null there: a null id throws NullPointerException
                // after the event has already been sent.
                adapter.itemClickListener = { pair ->
                    val source = when (requireArguments().getInt("HOME_RESPONSE_FLAG", DEFAULT_FLAG)) {
                        // newInstance(2) makes every click report "Losers", and a flag outside
                        // 0..3 reports an empty string. A Bundle without the key falls back to
                        // DEFAULT_FLAG and so reports "Trending". requireArguments throws
                        // IllegalStateException when no arguments were set at all.
                        DEFAULT_FLAG -> "Trending"
                        1 -> "Gainers"
                        2 -> "Losers"
                        3 -> "New Coin"
                        else -> ""
                    }

                    val builder = AnalyticsTracker.Builder<CoinProParams>(hostContext, "", null, null)
                    builder.eventName = "ma_click_coin_pro"
                    builder.values = RequestValues(
                        CoinProParams(
                            pair.id.orEmpty(),
                            pair.symbol.orEmpty(),
                            source,
                            "Home"
                        ),
                        null
                    )
                    builder.send()

                    val contract = MarketDetailNavigationContract(
                        pair.id!!,
                        pair.baseCurrency.orEmpty(),
                        "0",
                        pair.desc,
                        pair.name
                    )
                    NavigationHelper.navigateWithModel(
                        requireContext(),
                        contract.getDestinationClass(true),
                        contract.toJSON(),
                        null
                    )
                }
            }
        }
    }


    override fun onDestroyView() {
        // The adapter outlives the view, and a RecyclerView registers itself as an observer of its
        // adapter; clearing it here unregisters that observer, so the adapter keeps no reference
        // to the destroyed list.
        binding.list.adapter = null
        super.onDestroyView()
    }

    override fun createBinding(): ListSheetBinding {
        // With a null parent, the root's layout_ attributes have no container to be resolved
        // against. The root must be a ConstraintLayout, or the cast below throws
        // ClassCastException.
        val view = layoutInflater.inflate(R.layout.fragment_home_coin_pairs_pro, null, false)
        val root = view as ConstraintLayout
        // missingId always holds the id about to be checked, so when a lookup returns null the
        // chain falls through with that id. Example: if the four guidelines and the empty layout
        // are found but rvHomeNorbeLioProList is not, missingId is rvHomeNorbeLioProList and the
        // exception names it.
        var missingId = R.id.guidelineCenter
        // The four guidelines are only checked for presence and are not passed into the binding.
        // Each cast throws ClassCastException if a view with that id exists but has another type.
        if ((findChildViewById(R.id.guidelineCenter, view) as Guideline?) != null) {
            missingId = R.id.guidelineFavoriteIndicator
            if ((findChildViewById(R.id.guidelineFavoriteIndicator, view) as Guideline?) != null) {
                missingId = R.id.guidelineFilterHeader
                if ((findChildViewById(R.id.guidelineFilterHeader, view) as Guideline?) != null) {
                    missingId = R.id.guidelineLeft
                    if ((findChildViewById(R.id.guidelineLeft, view) as Guideline?) != null) {
                        missingId = R.id.llHomeNorbeLioProEmpty
                        val emptyLayout = findChildViewById(R.id.llHomeNorbeLioProEmpty, view) as LinearLayout?
                        if (emptyLayout != null) {
                            missingId = R.id.rvHomeNorbeLioProList
                            val list = findChildViewById(R.id.rvHomeNorbeLioProList, view) as RecyclerView?
                            if (list != null) {
                                missingId = R.id.tvFilter24Chg
                                val filterChange = findChildViewById(R.id.tvFilter24Chg, view) as TextView?
                                if (filterChange != null) {
                                    missingId = R.id.tvFilterPairs
                                    val filterPairs = findChildViewById(R.id.tvFilterPairs, view) as TextView?
                                    if (filterPairs != null) {
                                        missingId = R.id.tvFilterPrice
                                        val filterPrice = findChildViewById(R.id.tvFilterPrice, view) as TextView?
                                        if (filterPrice != null) {
                                            return ListSheetBinding(
                                                root,
                                                emptyLayout,
                                                list,
                                                filterChange,
                                                filterPairs,
                                                filterPrice
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        // Reached only when a lookup returned null; getResourceName turns the id into its full
        // package:type/entry name for the message.
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    // Each header cycles its sort state: 0 = default, 1 = ascending, 2 = descending.
    // The other two headers are reset to the default icon.
    fun applySortFilter(type: String): Unit = with(binding) {
        // The type selects which counter to advance, and the adapter receives the direction string
        // together with that same type. A type other than the three handled strings changes no
        // counter, no icon and nothing in the adapter.
        when (type) {
            "FILTER_BY_PAIRS" -> {
                // Example: three clicks on pairs go 0 to 1 (ascending, up icon), 1 to 2
                // (descending, down icon) and 2 to 0 (default order and icon); a fourth click
                // sorts ascending again. If price stood at 2, a pairs click sets it to 0, so its
                // next click starts at ascending.
                when (sortPairsState) {

                    // state pairs
                    DEFAULT_FLAG -> {
                        sortPairsState = 1
                        adapter.applySortAndFilter("SORT_ASCENDING", type)
                        binding.subtitleText.setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            ResourcesCompat.getDrawable(resources, CoreR.drawable.ic_sort_up, null),
                            null
                        )
                    }

                    1 -> {
                        sortPairsState = 2
                        adapter.applySortAndFilter("SORT_DESCENDING", type)
                        binding.subtitleText.setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            ResourcesCompat.getDrawable(resources, CoreR.drawable.ic_sort_down, null),
                            null
                        )
                    }

                    else -> {
                        // The else branch takes state 2 and any other value, so an unexpected
                        // counter returns to default.
                        sortPairsState = 0
                        adapter.applySortAndFilter("SORT_DEFAULT", type)
                        binding.subtitleText.setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            ResourcesCompat.getDrawable(resources, CoreR.drawable.ic_sort_default, null),
                            null
                        )
                    }
                }
                // The other two headers are reset to default, both their icons and their
                // counters, so their next click sorts ascending again.
                sortPriceState = DEFAULT_FLAG
                sortChangeState = DEFAULT_FLAG
                binding.valueText.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    ResourcesCompat.getDrawable(resources, CoreR.drawable.ic_sort_default, null),
                    null
                )
                binding.titleText.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    ResourcesCompat.getDrawable(resources, CoreR.drawable.ic_sort_default, null),
                    null
                )
            }

            // state price
            "FILTER_BY_PRICE" -> {
                // Here the other two counters are reset before the when, while the pairs branch
                // resets them after it; each when reads only its own counter, so both orders give
                // the same result.
                sortPairsState = DEFAULT_FLAG
                sortChangeState = DEFAULT_FLAG
                when (sortPriceState) {
                    DEFAULT_FLAG -> {
                        sortPriceState = 1
                        adapter.applySortAndFilter("SORT_ASCENDING", type)
                        binding.valueText.setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            ResourcesCompat.getDrawable(resources, CoreR.drawable.ic_sort_up, null),
                            null
                        )
                    }

                    1 -> {
                        sortPriceState = 2
                        adapter.applySortAndFilter("SORT_DESCENDING", type)
                        binding.valueText.setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            ResourcesCompat.getDrawable(resources, CoreR.drawable.ic_sort_down, null),
                            null
                        )
                    }

                    else -> {
                        sortPriceState = 0
                        adapter.applySortAndFilter("SORT_DEFAULT", type)
                        binding.valueText.setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            ResourcesCompat.getDrawable(resources, CoreR.drawable.ic_sort_default, null),
                            null
                        )
                    }
                }
                // Only icons are set here; the counters for these two headers were already reset
                // above.
                binding.subtitleText.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    ResourcesCompat.getDrawable(resources, CoreR.drawable.ic_sort_default, null),
                    null
                )
                binding.titleText.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    ResourcesCompat.getDrawable(resources, CoreR.drawable.ic_sort_default, null),
                    null
                )
            }

            // state 24 change
            "FILTER_BY_CHANGE" -> {
                sortPairsState = DEFAULT_FLAG
                sortPriceState = DEFAULT_FLAG
                when (sortChangeState) {
                    DEFAULT_FLAG -> {
                        sortChangeState = 1
                        adapter.applySortAndFilter("SORT_ASCENDING", type)
                        binding.titleText.setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            ResourcesCompat.getDrawable(resources, CoreR.drawable.ic_sort_up, null),
                            null
                        )
                    }

                    1 -> {
                        sortChangeState = 2
                        adapter.applySortAndFilter("SORT_DESCENDING", type)
                        binding.titleText.setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            ResourcesCompat.getDrawable(resources, CoreR.drawable.ic_sort_down, null),
                            null
                        )
                    }

                    else -> {
                        sortChangeState = 0
                        adapter.applySortAndFilter("SORT_DEFAULT", type)
                        binding.titleText.setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            ResourcesCompat.getDrawable(resources, CoreR.drawable.ic_sort_default, null),
                            null
                        )
                    }
                }
                // As in the price branch, the other two headers get the default icon, so only this
                // header shows a direction.
                binding.subtitleText.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    ResourcesCompat.getDrawable(resources, CoreR.drawable.ic_sort_default, null),
                    null
                )
                binding.valueText.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    ResourcesCompat.getDrawable(resources, CoreR.drawable.ic_sort_default, null),
                    null
                )
            }
        }

    }

    companion object {
        /**
         * Stores the flag under "HOME_RESPONSE_FLAG", which the click listener reads on every
         * click. As fragment arguments, it is restored when the system recreates the fragment.
         */
        fun newInstance(flag: Int): NorbeLioFragment =
            NorbeLioFragment().apply {
                arguments = Bundle().apply {
                    putInt("HOME_RESPONSE_FLAG", flag)
                }
            }

        /**
         * Zero serves both as the default sort counter and as the flag that means "Trending", and
         * it is the fallback when the argument key is absent.
         */
        const val DEFAULT_FLAG = 0
    }
}
