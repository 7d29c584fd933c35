/*
 * Hosts two ViewPager2 pages, open orders and order history, through a FragmentTabAdapter. The
 * coin arguments are forwarded only to the history page. The page to open first is chosen from the
 * "KEY_TYPE_TAB" argument. A TabLayoutMediator then links the pager to the tab layout, and each
 * generated tab view is given its own padding and margins.
 */
package id.co.alrozo.feature.fund.history.ui.order

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import app.history.click.CallbackAdapter
import app.main2.BaseFragment
import com.google.android.material.tabs.TabLayoutMediator
import id.co.alrozo.feature.fund.history.ui.ViewModelFactory
import id.co.alrozo.feature.fund.history.ui.order.open_order.list.OpenOrderFragment
import id.co.alrozo.feature.fund.history.ui.order.order_history.list.OrderHistoryFragment
import id.co.alrozo.history.databinding.FragmentOrderMainBinding
import order.filled.OrderFilledViewModel
import tabs.FragmentTabAdapter
import id.co.alrozo.history.R as HistoryR
import id.co.alrozo.R as AlrozoR

class OrderFragment : BaseFragment<ViewBinding>() {

    private val orderViewModel by viewModels<OrderFilledViewModel>(
        factoryProducer = { ViewModelFactory.FACTORY.createFactory(requireContext()) }
    )

    /**
     * Lazy, so the adapter is built with childFragmentManager and lifecycle only on first use in
     * onViewCreated.
     */
    val tabAdapter = lazy { FragmentTabAdapter(childFragmentManager, lifecycle) }

    override fun createBinding(): ViewBinding =
        FragmentOrderMainBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The order of the addFragment calls fixes the page indices: open orders is 0 and order
        // history is 1, which the currentItem choice below relies on.
        tabAdapter.value.addFragment(OpenOrderFragment(), getString(HistoryR.string.open_order))
        val coin = arguments?.getString("KEY_COIN")
        val coinDisplay = arguments?.getString("KEY_COIN_DISPLAY")
        // The bundle stays empty when no coin is given, and the display name is forwarded only
        // together with a coin.
        val bundle = Bundle().apply {
            if (coin != null) {
                putString("KEY_COIN", coin)
                putString("KEY_COIN_DISPLAY", coinDisplay)
            }
        }
        tabAdapter.value.addFragment(OrderHistoryFragment().apply { arguments = bundle },
            getString(HistoryR.string.order_history)
        )
        with(binding!! as FragmentOrderMainBinding) {
            vpOrder.adapter = tabAdapter.value
            vpOrder.orientation = ViewPager2.ORIENTATION_HORIZONTAL
            // A limit of 2 keeps both pages alive when switching tabs.
            vpOrder.offscreenPageLimit = 2
            // Only "closed", in any letter case, opens history (page 1). A missing or other value
            // gives page 0, since equals on a null String? returns false.
            vpOrder.currentItem = if (arguments?.getString("KEY_TYPE_TAB").equals("closed", true)) 1 else 0
            // attach must come after vpOrder.adapter is set, as TabLayoutMediator needs the
            // pager's adapter when attaching.
            TabLayoutMediator(
                tlOrder, vpOrder, true,
                CallbackAdapter(this@OrderFragment, 2)
            ).attach()
            // This runs after attach so the tab views exist. Child 0 of the TabLayout is the strip
            // holding one view per tab. Each tab gets 12sdp horizontal and 8sdp vertical padding,
            // plus 4sdp horizontal and 8sdp vertical margins.
            for (i in 0 until tlOrder.tabCount) {
                (tlOrder.getChildAt(0) as ViewGroup).getChildAt(i).apply {
                    setPadding(
                        resources.getDimensionPixelOffset(AlrozoR.dimen._12sdp),
                        resources.getDimensionPixelOffset(AlrozoR.dimen._8sdp),
                        resources.getDimensionPixelOffset(AlrozoR.dimen._12sdp),
                        resources.getDimensionPixelOffset(AlrozoR.dimen._8sdp)
                    )

                    (layoutParams as ViewGroup.MarginLayoutParams).setMargins(
                        resources.getDimensionPixelOffset(AlrozoR.dimen._4sdp),
                        resources.getDimensionPixelOffset(AlrozoR.dimen._8sdp),
                        resources.getDimensionPixelOffset(AlrozoR.dimen._4sdp),
                        resources.getDimensionPixelOffset(AlrozoR.dimen._8sdp)
                    )

                    // Needed because the margins are changed directly on layoutParams, which does
                    // not trigger a new layout by itself.
                    requestLayout()
                }
            }
        }
    }


    companion object {
        /** Read by the screen's Java listeners; it holds no state. */
        const val DEFAULT_INDEX = 0
    }
}
