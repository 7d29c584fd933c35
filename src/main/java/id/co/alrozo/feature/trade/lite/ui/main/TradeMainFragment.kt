/*
 * Drives a trade entry screen: a keypad grid for typing amounts, percentage shortcuts, and a set
 * of activity-scoped view-model values whose changes are pushed into the views. onViewCreated
 * wires everything in order: it adjusts the layout, builds and sizes the keypad, attaches click
 * handlers, subscribes the observers and sends a start analytics event. Live order book messages
 * reach the fragment through EventBus and are passed to the shared view model, which feeds the
 * observers again. The fragment stays registered on the bus from attach or start until onDestroy.
 */
package id.co.alrozo.feature.trade.lite.ui.main

import analytics.params.MixedEventParam
import analytics.params.RequestValues
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding
import app.analytics2.AnalyticsTracker
import app.main2.BaseFragment
import app.pager.PendingListPagerAdapter
import app.trade.TradeViewModel
import app.trade2.ErrorMessageHandler
import app.trade2.LastPriceTextUpdater
import app.trade2.OrderListUpdater
import app.trade2.TradeActionClickListener
import app.trade2.TradeBackClickListener
import app.trade2.TradeMainCoinAmountObserver
import app.trade2.TradeMainEnabledObserver
import app.trade2.TradeMainHolder
import app.trade2.TradeMainIdrAmountObserver
import app.trade2.TradeMainListener
import app.trade2.TradeMainOrderObserver
import app.trade2.TradeMainPercentObserver
import app.trade2.TradeMainPriceObserver
import app.trade2.TradeStateHandler
import app.trade2.TradeSwitchClickListener
import app.util.SharedHelpers
import app.vallevex.keypad.KeypadAdapter as ButtonAdapter
import app.vallevex.keypad.GridSpacingDecoration
import id.co.alrozo.trade_lite.R
import app.ui.binding8.FragmentTradeMainBinding as FragmentValleVexBinding
import messages.SocketMessageEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import session.ActivityTracker
import text.utils.setVisible
import java.util.Locale

class TradeMainFragment : BaseFragment<FragmentValleVexBinding>() {
    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var keyboardAdapter: ButtonAdapter

    /**
     * Scoped to the host activity, so other fragments in that activity see the same instance and
     * values.
     */
    val viewModel: TradeViewModel by activityViewModels()

    fun setPurchaseInfo() {
        // Picks the buy or sell wording; the format arguments are the formatted minimum amount and
        // then the upper-cased product name.
        val minCurrencyString = if (viewModel.isBuy()) R.string.minimum_purchase else R.string.minimum_sell
        val productNameFormatted = viewModel.getProductName().uppercase()
        // Null while productInfoLive has no value or no minimum set.
        val minOrderValue = viewModel.productInfoLive.value?.minimumTradeBaseCurrency?.let { SharedHelpers.formatRupiah(it, null) }

        binding.tvInfo.apply {
            // Shown only for the IDR trade type and hidden otherwise, although the text is set
            // either way.
            setVisible(viewModel.isIdrTradeType())
            text = getString(minCurrencyString, minOrderValue, productNameFormatted)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The same guarded registration runs again in onStart, and the isRegistered check keeps it
        // from registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        // This is the only unregister call, so the fragment keeps receiving events between onStop
        // and onDestroy.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    // only order book updates for the current pair, while this is the only fragment on the trade screen
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: SocketMessageEvent) {
        // Counts the fragments in the parent manager, so this fragment must be the only one there.
        val fragments = parentFragmentManager.fragments
        if (fragments.size == 1 && ActivityTracker.currentActivity == "FLAG_CURRENT_ACTIVITY_TRADE") {
            val channel = event.channel
            // For example, a pair of BTC_IDR becomes btcidr, so only the channel
            // market:order-book-btcidr matches, ignoring case.
            val pair = viewModel.tradingPair.replace("_", "").lowercase(Locale.ROOT)
            if (channel.equals("market:order-book-$pair", ignoreCase = true)) {
                viewModel.updateOrderBook(event.data)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // on small screens tighten the margins and move the center guideline up
        if ((requireContext().resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL) {
            // setMargins takes pixels, so these are raw pixel values rather than dp.
            val parameters1 = binding.icBack.layoutParams as ViewGroup.MarginLayoutParams
            val parameters2 = binding.ivCoin.layoutParams as ViewGroup.MarginLayoutParams
            val parameters3 = binding.tvHeaderBalance.layoutParams as ViewGroup.MarginLayoutParams
            parameters1.setMargins(0, 5, 0, 0)
            parameters2.setMargins(0, 5, 0, 0)
            parameters3.setMargins(0, 0, 0, 2)
            // Places the guideline at 40% of the parent's size.
            binding.glCenter.setGuidelinePercent(0.4F)
            // Assigning the params back requests a new layout with the changed margins.
            binding.tvHeaderBalance.layoutParams = parameters3
            binding.icBack.layoutParams = parameters1
            binding.ivCoin.layoutParams = parameters2
        }

        PendingListPagerAdapter(requireActivity().supportFragmentManager)
        keyboardAdapter = ButtonAdapter(context)

        binding.rvKeyboard.apply {
            adapter = keyboardAdapter
            addItemDecoration(GridSpacingDecoration())
            // Lays the keypad out in three columns.
            layoutManager = GridLayoutManager(this@TradeMainFragment.context, 3)
        }

        binding.rvKeyboard.apply {
            // Measures at the current width with unbounded height to get the keypad's natural
            // height. The adapter then uses that height as its minHeight, and notifyDataSetChanged
            // rebinds every item.
            measure(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.UNSPECIFIED
            )
            val height = measuredHeight
            keyboardAdapter.minHeight = height
            keyboardAdapter.sizes.clear()
            keyboardAdapter.notifyDataSetChanged()
        }

        (binding.rvKeyboard.adapter as ButtonAdapter).callback = TradeMainHolder(this)
        keyboardAdapter.listener = TradeMainListener(this)
        binding.rvKeyboard.overScrollMode = View.OVER_SCROLL_NEVER

        // Each listener class serves several views, which are told apart only by the integer
        // passed with this fragment.
        binding.btnNext.setOnClickListener(TradeActionClickListener(this, 0))
        binding.ivChangeAmountType.setOnClickListener(TradeSwitchClickListener(this, 0))
        binding.icBack.setOnClickListener(TradeBackClickListener(this, 0))
        binding.tv25Percent.setOnClickListener(TradeActionClickListener(this, 1))
        binding.tv50Percent.setOnClickListener(TradeSwitchClickListener(this, 1))
        binding.tv75Percent.setOnClickListener(TradeBackClickListener(this, 1))
        binding.tv100Percent.setOnClickListener(TradeActionClickListener(this, 2))

        // The observers are bound to the view lifecycle, so they detach when the view is
        // destroyed, while the view model outlives it.
        viewModel.coinAmount.observe(viewLifecycleOwner, Observer(TradeMainCoinAmountObserver(this)))
        viewModel.idrAmount.observe(viewLifecycleOwner, Observer(TradeMainIdrAmountObserver(this)))
        viewModel.percentage.observe(viewLifecycleOwner, Observer(TradeMainPercentObserver(this)))
        viewModel.lastPrice.observe(viewLifecycleOwner, Observer(LastPriceTextUpdater(this)))
        viewModel.balance.observe(viewLifecycleOwner, Observer(TradeMainPriceObserver(this)))
        viewModel.orders.observe(viewLifecycleOwner, Observer(TradeMainOrderObserver(this)))
        viewModel.errorMessage.observe(viewLifecycleOwner, Observer(ErrorMessageHandler(this)))
        viewModel.tradeState.observe(viewLifecycleOwner, Observer(TradeStateHandler(this)))
        viewModel.buttonEnabled.observe(viewLifecycleOwner, Observer(TradeMainEnabledObserver(this)))
        viewModel.orderList.observe(viewLifecycleOwner, Observer(OrderListUpdater(this)))

        val tracker = AnalyticsTracker.Builder(requireContext(), "", null, null)
        tracker.eventName = "ma_trade_start_lite"
        val pair = viewModel.tradingPair
        // A missing trade type becomes an empty string, and a null pair becomes empty through
        // orEmpty.
        val tradeType = (viewModel.tradeType.value ?: "").lowercase(Locale.ROOT)
        // Variant 5 (and up) sends the pair of values as ma_trade_start_lite_type / _pair.
        tracker.values = RequestValues(MixedEventParam(tradeType, pair.orEmpty(), 5), null)
        tracker.send()
    }

    /**
     * Inflates the binding without a parent view.
     */
    override fun createBinding(): FragmentValleVexBinding = FragmentValleVexBinding.inflate(layoutInflater)

    companion object {
        /** Read by the screen's Java listeners; it holds no state. */
        const val INDEX = 0
    }
}
