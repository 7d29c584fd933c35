/*
 * Shows the signed-in user's open orders in a vertical list fed by OpenOrderViewModel, while
 * sharing TradeProViewModel with its parent fragment. onViewCreated sets up the list, registers
 * the fragment on the default EventBus, and hands click callbacks and LiveData observers to helper
 * objects that each receive the fragment itself. Pair-change events and syncCheckbox both set the
 * selected symbol, set the checkbox from SessionState.isFirstRun and reload orders with that same
 * flag. The checkbox state is saved to the bundle and restored after the view is rebuilt.
 * Companion extensions handle the cancel-all action and switch between the list and the empty
 * text.
 */
package id.co.alrozo.feature.trade.pro.ui.bottom

import app.analytics2.AnalyticsTracker
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.main2.BaseFragment
import chart.ChartValueHolder
import ui.binding3.ShimmerListBinding
import app.eventbus.EmptyMarker
import io.supercharge.shimmerlayout.ShimmerLayout
import kotlinx.coroutines.delay
import market.data.MarketResponseHolder
import app.openorder.CancelOrderDialogBuilder
import app.openorder.CancelResultObserver
import app.openorder.CheckboxStateObserver
import app.openorder.CheckboxSyncObserver
import app.openorder.FilterResetObserver
import app.openorder.OpenOrderCheckedListener
import app.openorder.OpenOrderViewModel
import app.openorder.OpenOrderViewModelFactory
import app.openorder.OrderIdCopyHandler
import app.openorder.OrderStateObserver
import app.openorder.PairSwitchHandler
import app.openorder.RefreshOnSuccessObserver
import app.openorder.ReloadOnSuccessObserver
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.trade5.OpenOrderAdapter
import analytics.params.CancelOpenOrderParam
import analytics.params.RequestValues
import app.trade4.OrderRepositoryImpl
import app.prefs.SessionState
import showcase.ShowcaseChain
import app.signin.SignInRepository
import trade.CancelAllClickListener
import tradeorder.TradeOrderRepository
import tradepro.ActionClickListener
import trade.listeners.OpenOrderClickListener
import trade.listeners.TradeProViewModel
import id.co.alrozo.trade_pro.R
import id.co.alrozo.R as AlrozoR

class OpenOrderFragment : BaseFragment<ShimmerListBinding>() {

    /**
     * Scoped to requireParentFragment, so this instance is shared with the parent and its other
     * children; the first read throws IllegalStateException if the fragment is not hosted inside
     * another fragment.
     */
    val tradeViewModel: TradeProViewModel by viewModels(ownerProducer = { requireParentFragment() })
    /**
     * The factory runs only when the view model is first created for this fragment, so the
     * repository chain is built once per view model rather than on every view recreation;
     * requireContext means the first read must happen while attached.
     */
    val openOrderViewModel: OpenOrderViewModel by  viewModels(
        factoryProducer = {
            OpenOrderViewModelFactory(
                OrderRepositoryImpl(
                    requireContext(),
                    TradeOrderRepository(requireContext())
                )
            )
        }
    )
    /**
     * Kept as a Lazy object, with the delegate below reading through it; the adapter is built on
     * its first read in onViewCreated.
     */
    val adapterLazy = lazy { OpenOrderAdapter() }
    /**
     * Public and mutable, so helpers given this fragment can replace it; cancelAll sends whatever
     * value it holds at that moment as the analytics request values.
     */
    var filter = CancelOpenOrderParam()

    /**
     * Mirrors onPairChange but takes the symbol from the shared view model. Setting isChecked also
     * fires the listener from onViewCreated whenever the value actually changes, so that listener
     * may run alongside the explicit refresh.
     */
    fun syncCheckbox() {
        openOrderViewModel.selectedSymbol = tradeViewModel.lastSymbol
        binding.checkBox.isChecked = SessionState.isFirstRun
        openOrderViewModel.refreshOpenOrders(SessionState.isFirstRun)
    }

    val adapter by adapterLazy

    private val showcaseHelperLazy = lazy { ShowcaseChain() }
    private val showcaseHelper by showcaseHelperLazy

    /**
     * Undoes setProgressVisible by stopping and hiding the shimmer; the list's visibility is left
     * as it is here.
     */
    override fun refreshActivity() {
        super.refreshActivity()
        binding.shimmerLayout.stopShimmerAnimation()
        binding.shimmerLayout.isVisible = false
    }

    /**
     * Registration happens in onViewCreated, which can run more than once per fragment, while
     * unregistration waits until the fragment itself is destroyed; the isRegistered guard keeps
     * unregister from failing if registration never happened.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EmptyMarker) {
        // Suspends while the fragment is below STARTED, and the 500 ms wait comes before the
        // showcase is shown.
        lifecycleScope.launchWhenStarted {
            delay(500)
            // The view, title and description arrays are parallel: index 0 of each describes the
            // same showcase step.
            showcaseHelper.showIfNotSkipped(hostContext, "SHOWCASE_TRADE", arrayOf<View>(binding.subtitleText),
                arrayOf(getString(AlrozoR.string.showcase_trade_one_title)),arrayOf(getString(AlrozoR.string.showcase_trade_one_desc)))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPairChange(event: MarketResponseHolder) {
        // Unlike syncCheckbox, the symbol comes from the event rather than from the shared view
        // model.
        openOrderViewModel.selectedSymbol = event.marketResponse.symbol
        binding.checkBox.isChecked = SessionState.isFirstRun
        openOrderViewModel.refreshOpenOrders(SessionState.isFirstRun)

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The key must match the one read in onViewStateRestored.
        outState.putBoolean("isCbViewAllChecked", binding.checkBox.isChecked)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val linearLayoutManager = LinearLayoutManager(hostContext)
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        binding.recyclerView.layoutManager = linearLayoutManager
        // Nested scrolling is turned off, so the list leaves scrolling to its container.
        binding.recyclerView.isNestedScrollingEnabled = false
        if (!EventBus.getDefault().isRegistered(this@OpenOrderFragment)) {
            EventBus.getDefault().register(this@OpenOrderFragment)
        }
        // Only the symbol is set here; no refresh is started in this method.
        openOrderViewModel.selectedSymbol = tradeViewModel.lastSymbol
        binding.recyclerView.adapter = adapter

        binding.checkBox.setOnCheckedChangeListener(OpenOrderCheckedListener(this))
        binding.imageView.setOnClickListener(ActionClickListener(this, 1))
        binding.subtitleText.setOnClickListener(OpenOrderClickListener(this, 1))
        binding.titleText.setOnClickListener(CancelAllClickListener(this, 1))

        // Each adapter callback holds a reference to this fragment.
        adapter.onCancelClick = CancelOrderDialogBuilder(this)
        adapter.onCopyClick = OrderIdCopyHandler(this)
        adapter.onSymbolClick = PairSwitchHandler(this)


        // Every observer is bound to viewLifecycleOwner, so it is removed when the view is
        // destroyed and attached afresh, without duplicates, when the view is recreated.
        openOrderViewModel.openOrderState.observe(viewLifecycleOwner, androidx.lifecycle.Observer(OrderStateObserver(this)))
        openOrderViewModel.statusMessage.observe(viewLifecycleOwner, androidx.lifecycle.Observer(CancelResultObserver(this)))
        tradeViewModel.openOrdersLiveData.observe(viewLifecycleOwner, androidx.lifecycle.Observer(CheckboxSyncObserver(this)))
        tradeViewModel.orderHistoryLiveData.observe(viewLifecycleOwner, androidx.lifecycle.Observer(RefreshOnSuccessObserver(this)))
        tradeViewModel.tradeResultLiveData.observe(viewLifecycleOwner, androidx.lifecycle.Observer(CheckboxStateObserver(this)))
        tradeViewModel.cancelResultLiveData.observe(viewLifecycleOwner, androidx.lifecycle.Observer(ReloadOnSuccessObserver(this)))
        SignInRepository.signedInLiveDataView.observe(viewLifecycleOwner, FilterResetObserver(this))
    }

    /**
     * Runs after onViewCreated, so a saved value overrides the checkbox state; without a saved
     * bundle the checkbox is left untouched.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (savedInstanceState != null) {
            binding.checkBox.isChecked =
                savedInstanceState.getBoolean("isCbViewAllChecked", false)
        }
    }

    // Binds the layout's views, failing on the first required one that is missing
    override fun createBinding(): ShimmerListBinding {
        // Inflated with no parent, so the root's layout params are not resolved against any
        // container.
        val view = layoutInflater.inflate(R.layout.fragment_open_order_user, null, false)
        // missingId is advanced just before each lookup, so the exception names the first view
        // that is absent; for example, if ivInfoOpenOrder is missing, the lookups stop there and
        // its name is reported.
        var missingId = R.id.cbViewAll
        val checkBox = ViewBindings.findChildViewById<CheckBox>(view, R.id.cbViewAll)
        if (checkBox != null) {
            missingId = R.id.clOpenOrderHeader
            val header = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.clOpenOrderHeader)
            if (header != null) {
                missingId = R.id.ivInfoOpenOrder
                val imageView = ViewBindings.findChildViewById<ImageView>(view, R.id.ivInfoOpenOrder)
                if (imageView != null) {
                    missingId = R.id.rvOpenOrderUser
                    val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rvOpenOrderUser)
                    if (recyclerView != null) {
                        missingId = R.id.shimmerFrameLayoutOpenOrder
                        val shimmerLayout =
                            ViewBindings.findChildViewById<ShimmerLayout>(view, R.id.shimmerFrameLayoutOpenOrder)
                        if (shimmerLayout != null) {
                            missingId = R.id.tvCancelAll
                            val titleText = ViewBindings.findChildViewById<TextView>(view, R.id.tvCancelAll)
                            if (titleText != null) {
                                missingId = R.id.tvHistory
                                val subtitleText = ViewBindings.findChildViewById<TextView>(view, R.id.tvHistory)
                                if (subtitleText != null) {
                                    missingId = R.id.tvOpenOrder
                                    // tvOpenOrder and tvViewAll are only checked for presence and
                                    // are not passed into the binding.
                                    if (ViewBindings.findChildViewById<TextView>(view, R.id.tvOpenOrder) != null) {
                                        missingId = R.id.tvOpenOrderEmpty
                                        val descriptionText =
                                            ViewBindings.findChildViewById<TextView>(view, R.id.tvOpenOrderEmpty)
                                        if (descriptionText != null) {
                                            missingId = R.id.tvViewAll
                                            if (ViewBindings.findChildViewById<TextView>(view, R.id.tvViewAll) != null) {
                                                // The root cast throws ClassCastException if the
                                                // layout's root is not a ConstraintLayout.
                                                return ShimmerListBinding(
                                                    view as ConstraintLayout, checkBox, header, imageView,
                                                    recyclerView, shimmerLayout, titleText, subtitleText,
                                                    descriptionText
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
        }
        // Turns the numeric id into its full resource name for the exception message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Shows the shimmer and hides the list with INVISIBLE, so the list keeps its layout space
     * while loading.
     */
    override fun setProgressVisible(isVisible: Boolean) {
        super.setProgressVisible(isVisible)
        binding.shimmerLayout.startShimmerAnimation()
        binding.shimmerLayout.isVisible = true
        binding.recyclerView.isInvisible = true
    }

    companion object {
        /** Read by the screen's Java listeners; it holds no state. */
        const val DEFAULT_INDEX = 0
        /**
         * Defined as an extension inside the companion object, so it needs the companion's members
         * in scope and the fragment as receiver. It sends the analytics event with the current
         * filter, posts a chart event on the default bus, and then reloads orders using the
         * checkbox's current value.
         */
        fun OpenOrderFragment.cancelAll() {

            val builder = AnalyticsTracker.Builder<CancelOpenOrderParam>(hostContext, "", null, null)
            builder.eventName = "ma_trade_pro_cancel"
            builder.values = RequestValues(filter, null)
            builder.send()

            EventBus.getDefault().post(ChartValueHolder(13))

            openOrderViewModel.refreshOpenOrders(binding.checkBox.isChecked)
        }

        /**
         * Any count of zero or less counts as empty: 0 shows the empty text and removes the list
         * (GONE), while 3 hides the text and shows the list.
         */
        fun OpenOrderFragment.updateEmptyView(itemCount: Int) {
            if (itemCount > 0) {
                binding.descriptionText.isVisible = false
                binding.recyclerView.isVisible = true
            } else {
                binding.descriptionText.isVisible = true
                binding.recyclerView.isVisible = false
            }
        }
    }
}
