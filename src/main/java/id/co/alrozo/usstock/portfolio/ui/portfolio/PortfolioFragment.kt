/*
 * Shows a US stock portfolio screen: estimated asset totals, USD and IDR balances, a stock list,
 * and detail sheets built from the view model's price data. onViewCreated wires everything:
 * LiveData observers and the click, scroll, touch and refresh helper objects all receive this
 * fragment, and the RecyclerView gets the shared adapter. A ConnectionEvent arriving over EventBus
 * switches balances between masked and real values, re-rendering both the header texts and every
 * adapter row. EventBus registration happens in onStart and unregistration in onDestroy. The app
 * bar offset listener and a delayed Runnable on a main-thread Handler share the offsetRunnable and
 * enabled fields.
 */
package id.co.alrozo.usstock.portfolio.ui.portfolio

import app.account.StockAssets
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.main2.BaseFragment
import app.ui.binding6.PortfolioFragmentBinding
import app.callback4.ResultCallback
import com.google.android.material.appbar.AppBarLayout
import events.ConnectionEvent
import app.ui.common.CurrencyFormatter
import id.co.alrozo.R as AppR
import id.co.alrozo.usstock_portfolio.R
import app.listeners.VisibilityListener
import app.navigation.MarketDetailStockContract
import app.navigation.NavigationContract
import app.navigation2.NavigationHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.portfolio3.ActiveStatusObserver
import app.portfolio3.BalanceDetailsClick
import app.portfolio3.BalanceObserver
import app.portfolio3.ConversionSheetClick
import app.portfolio3.DialogCallbacks
import app.portfolio3.EstAssetInfoClick
import app.portfolio3.IdrBalanceClick
import app.portfolio3.OpenDepositClick
import app.portfolio3.PortfolioHistoryClickListener
import app.portfolio3.PortfolioItemDashline
import app.portfolio3.PortfolioItemData
import app.portfolio3.PortfolioRefreshListener
import app.portfolio3.PortfolioScrollListener
import app.portfolio3.PortfolioStateObserver
import app.portfolio3.PortfolioTouchListener
import app.portfolio3.PortfolioViewModel
import app.portfolio3.PortfolioViewModelFactory
import app.portfolio3.ToggleDetailsClick
import app.portfolio3.WithdrawClickHandler
import app.stockdialog.ItemListBuilder
import app.stockdialog.SelectionDialogFragment
import portfolio.stocks.list.StockListAdapter
import app.api4.GeneralModel2 as TooltipData
import app.unlock.KycDialogs
import util.resolveThemeAttr
import util.resolveThemeColor
import util.runIfAttached
import util.setSafeClickListener
import app.waitinglist.WaitingListStatus

/**
 * Screen host for the portfolio; it is its own app bar offset listener and stock list item click
 * listener, and its VisibilityListener callbacks onShow and onHide do nothing.
 */
class PortfolioFragment:
    BaseFragment<PortfolioFragmentBinding>(),
    VisibilityListener,
    AppBarLayout.OnOffsetChangedListener,
    StockListAdapter.ItemClickListener {

    companion object {
        const val defaultIndex = 0

        /** [setLoadingState] of [fragment], in the form the portfolio state observer calls it. */
        @JvmStatic
        fun setLoadingState(fragment: PortfolioFragment, isLoading: Boolean) = fragment.setLoadingState(isLoading)

        /** The KYC check before [action] ([showKycDialog]), in the form the deposit shortcut calls it. */
        @JvmStatic
        fun showDialog(fragment: PortfolioFragment, action: () -> Unit) = fragment.showKycDialog(action)
    }

    /**
     * Internal properties get a mangled JVM getter name, so JvmName pins it to getViewModel for
     * callers that use the plain name.
     */
    @get:JvmName("getViewModel")
    internal val viewModel: PortfolioViewModel by viewModels {
        PortfolioViewModelFactory()
    }

    /**
     * Created on first access and shared by the RecyclerView and updateBalanceVisibility, so both
     * always act on the same instance.
     */
    val adapter by lazy {
        StockListAdapter()
    }
    /**
     * Routes a tapped balance title to showBalanceDetail only when it matches one of the three
     * localized balance labels; any other title is ignored. The titles are compared against
     * getString at call time, so the fragment must be attached when onResult runs.
     */
    val balanceClickListener =
        object : ResultCallback {
            override fun onResult(title: String) {
                when (title) {
                    getString(R.string.withdrawable_balance) -> {
                        showBalanceDetail(title)
                    }
                    getString(R.string.pending_balance) -> {
                        showBalanceDetail(title)
                    }
                    getString(R.string.frozen_balance) -> {
                        showBalanceDetail(title)
                    }
                    else -> {}
                }
            }

        }

    override fun createBinding(): PortfolioFragmentBinding =
        PortfolioFragmentBinding.inflate(layoutInflater)

    /**
     * Builds the sheet header from layout: each PortfolioItemData becomes a styled row and each
     * PortfolioItemDashline adds a divider only when isVisible is true. Items of any other type
     * are skipped, and a null layout gives a header with no rows. desc becomes the single entry of
     * the dialog's item list. The dialog has no dismiss or select listener and is shown on the
     * child fragment manager.
     */
    fun showInfoSheet(title: String, desc: String, layout: List<Any?>?) {
        var tooltipDataList: ArrayList<TooltipData> = arrayListOf()
        tooltipDataList = arrayListOf(
            TooltipData(
                desc = desc
            )
        )
        val builder = ItemListBuilder(requireContext())
        builder.config.cornerRadius = 20F
        builder.config.borderWidth = 4F
        builder.config.backgroundColor = requireContext().resolveThemeColor(AppR.attr.us_stock_background_color)
        builder.config.borderColor = requireContext().resolveThemeColor(AppR.attr.us_stock_border_color)

        layout?.forEach { item ->
            if (item is PortfolioItemData) {
                builder.addItemRow(
                    title = item.title,
                    description = item.description,
                    titleStyle = item.titleStyle,
                    descriptionStyle = item.descStyle,
                    iconClickListener = item.tooltipClickListener
                )
            } else if (item is PortfolioItemDashline) {
                if (item.isVisible) {
                    builder.addDivider()
                }
            }
        }

        val content = builder.build()  // Build the dynamic layout
        val dialog = SelectionDialogFragment()
        dialog.title = title
        dialog.items = tooltipDataList
        dialog.style = "STYLE_2"
        dialog.selectedIndex = -1
        dialog.dismissListener = null
        dialog.selectListener = null
        dialog.headerView = content

        dialog.show(childFragmentManager, "")
    }

    /**
     * While loading, both shimmer placeholders are shown and animated and the USD estimate text is
     * hidden; the other branch reverses each step. It reads binding, so it must only run while the
     * view exists.
     */
    fun setLoadingState(isLoading: Boolean) {
        if (isLoading) {
            binding.shimmerLoadingEstAsset.visibility = View.VISIBLE
            binding.shimmerLoadingEstAsset.startShimmerAnimation()
            binding.shimmerLoadingBtcEstimation.visibility = View.VISIBLE
            binding.shimmerLoadingBtcEstimation.startShimmerAnimation()
            binding.tvEstUsd.visibility = View.GONE
        } else {
            binding.shimmerLoadingEstAsset.visibility = View.GONE
            binding.shimmerLoadingEstAsset.stopShimmerAnimation()
            binding.shimmerLoadingBtcEstimation.visibility = View.GONE
            binding.shimmerLoadingBtcEstimation.stopShimmerAnimation()
            binding.tvEstUsd.visibility = View.VISIBLE
        }
    }

    /**
     * Passes action, wrapped in DialogCallbacks, to the KYC status dialog on the parent fragment
     * manager.
     */
    fun showKycDialog(action: () -> Unit) {
        KycDialogs.showKycStatus(requireContext(), parentFragmentManager, DialogCallbacks(action), true)
    }

    /**
     * Opens the info sheet matching title, filling it from the current priceLiveData value; an
     * unknown title opens nothing. A missing amount renders as "- USD". In the withdrawable sheet,
     * pending and frozen go through addPrefixIfNeeded: a formatted "12.50 USD" becomes "-12.50
     * USD", while "- USD" already starts with "-" and stays unchanged. Its dashline is built with
     * false, so no divider is drawn before the bold withdrawable row.
     */
    fun showBalanceDetail(title: String) {
        when (title) {
            getString(R.string.withdrawable_balance) -> {
                showInfoSheet(
                    getString(R.string.withdrawable_balance),
                    getString(R.string.withdrawable_balance_desc),
                    listOf(
                        PortfolioItemData(
                            getString(R.string.total_usd_balance),
                            "${viewModel.priceLiveData.value?.usdBalance?.let { CurrencyFormatter.shortFormatUsd(it) } ?: "-"} USD"
                        ),
                        PortfolioItemData(
                            getString(R.string.pending_balance),
                            addPrefixIfNeeded(
                                "${viewModel.priceLiveData.value?.usdUnsettledBalance?.let { CurrencyFormatter.shortFormatUsd(it) } ?: "-"} USD",
                                "-"
                            )
                        ),
                        PortfolioItemData(
                            getString(R.string.frozen_balance),
                            addPrefixIfNeeded(
                                "${viewModel.priceLiveData.value?.usdFrozen?.let { CurrencyFormatter.shortFormatUsd(it) } ?: "-"} USD",
                                "-"
                            )
                        ),
                        PortfolioItemDashline(false),
                        PortfolioItemData(
                            getString(R.string.withdrawable_balance),
                            "${viewModel.priceLiveData.value?.usdWithdrawable?.let { CurrencyFormatter.shortFormatUsd(it) } ?: "-"} USD",
                            AppR.style.Body1SemiBold,
                            AppR.style.Body1SemiBold,
                            null
                        )
                    )
                )
            }
            getString(R.string.pending_balance) -> {
                showInfoSheet(
                    getString(R.string.pending_balance),
                    getString(R.string.pending_balance_desc),
                    listOf(
                        PortfolioItemData(
                            getString(R.string.pending_balance),
                            "${viewModel.priceLiveData.value?.usdUnsettledBalance?.let { CurrencyFormatter.shortFormatUsd(it) } ?: "-"} USD",
                            AppR.style.Body1SemiBold,
                            AppR.style.Body1SemiBold,
                            null
                        )
                    )
                )
            }
            getString(R.string.frozen_balance) -> {
                showInfoSheet(
                    getString(R.string.frozen_balance),
                    getString(R.string.frozen_balance_desc),
                    listOf(
                        PortfolioItemData(
                            getString(R.string.frozen_balance),
                            "${viewModel.priceLiveData.value?.usdFrozen?.let { CurrencyFormatter.shortFormatUsd(it) } ?: "-"} USD",
                            AppR.style.Body1SemiBold,
                            AppR.style.Body1SemiBold,
                            null
                        )
                    )
                )
            }
        }
    }

    // Prefixes the amount unless it is zero or already negative
    fun addPrefixIfNeeded(value: String, prefix: String): String =
        if (value != "0 USD" && !value.startsWith("-")) prefix + value else value

    /**
     * When hidden, the eye-closed icon is set and all four amount texts show the
     * default_hide_balance placeholder. Otherwise, the eye-open icon is set and the texts are
     * rebuilt from priceLiveData. Null or empty estimations fall back to "- USD" and "≈ - IDR",
     * and the USD estimate is formatted with 2 decimals. The icon is changed only if a context is
     * available, but the text updates still run.
     */
    fun updateBalanceVisibility(hideBalance: Boolean) {
        if (hideBalance) {
            context?.let { itt ->
                binding.tvEstUsd.setCompoundDrawablesWithIntrinsicBounds(0,
                    0,
                    resolveThemeAttr(AppR.attr.iconWalletEyeClosedWhite, itt).resourceId,
                    0)
            }
            binding.tvEstUsd.text = getString(R.string.default_hide_balance) + " USD"
            binding.tvEstIdr.text =
                "\u2248 " + getString(R.string.default_hide_balance) + " IDR"
            binding.tvUsdBalance.text = getString(R.string.default_hide_balance) + " USD"
            binding.tvIdrBalance.text = getString(R.string.default_hide_balance) + " IDR"
        } else {
            context?.let { itt ->
                binding.tvEstUsd.setCompoundDrawablesWithIntrinsicBounds(0,
                    0,
                    resolveThemeAttr(AppR.attr.iconWalletEyeOpen, itt).resourceId,
                    0)
            }
            val balanceInUsd = viewModel.priceLiveData.value?.totalStockEstimationInUsd
            val balanceInIdr = viewModel.priceLiveData.value?.totalStockEstimationInIdr
            binding.tvEstUsd.text = if (balanceInUsd.isNullOrEmpty()) "- USD" else {
                "${CurrencyFormatter.shortFormat(2, balanceInUsd)} USD"
            }
            binding.tvEstIdr.text = if (balanceInIdr.isNullOrEmpty()) "\u2248 - IDR" else {
                "\u2248 ${CurrencyFormatter.shortFormatIdr(balanceInIdr)} IDR"
            }
            binding.tvIdrBalance.text =
                "${viewModel.priceLiveData.value?.idrBalance?.let { CurrencyFormatter.shortFormatWithoutDecimal(it) } ?: "-"} IDR"
            binding.tvUsdBalance.text =
                "${viewModel.priceLiveData.value?.usdBalance?.let { CurrencyFormatter.shortFormatUsd(it) } ?: "-"} USD"
        }
        // The adapter keeps its own hideBalance flag, so a full rebind is needed for every visible
        // row to pick up the new masking.
        adapter.hideBalance = hideBalance
        adapter.notifyDataSetChanged()
    }

    /**
     * Unregisters here rather than in onStop, so the fragment keeps receiving ConnectionEvent
     * until it is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN thread mode keeps the binding and adapter updates on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ConnectionEvent) {
        updateBalanceVisibility(event.hideBalance)
    }

    /**
     * Pull-to-refresh is enabled only while the app bar is fully expanded, that is, at offset 0.
     * The parent is told to stop intercepting touches, and the same reusable Runnable is posted
     * again on every offset change. It restores interception and sets enabled after updateDelay
     * milliseconds, for example 1000 ms after the latest scroll step.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        binding.srlPorto.isEnabled = (verticalOffset == 0)
        binding.root.parent?.requestDisallowInterceptTouchEvent(true)
        // Re-enable clicks after a delay
        if (offsetRunnable == null) {
            offsetRunnable = Runnable {
                binding.root.parent?.requestDisallowInterceptTouchEvent(false)
                enabled = true
            }
        }
        offsetRunnable?.let { itt -> runIfAttached { handler.postDelayed(itt, updateDelay.toLong(), ) } }
    }

    /**
     * Created on the first offset change and reused afterwards.
     */
    private var offsetRunnable: Runnable? = null
    var enabled = true
    /**
     * Bound to the main looper so the delayed runnable touches views on the UI thread.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * Delay in milliseconds before touch interception is restored.
     */
    val updateDelay = 1000

    /**
     * Reloads waiting-list status and verdict on every resume, so returning to the screen
     * refreshes them.
     */
    override fun onResume() {
        super.onResume()
        WaitingListStatus.loadStatus(requireContext())
        WaitingListStatus.loadVerdict(requireContext())
    }

    override fun onStart() {
        super.onStart()
        // EventBus rejects registering the same subscriber twice, and onStart can run several
        // times before the single onDestroy, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onShow() {
    }

    override fun onHide() {
    }

    /**
     * Observers are bound to viewLifecycleOwner so they detach when the view is destroyed;
     * priceLiveData gets two separate observers.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        runIfAttached {
            viewModel.balanceLiveData.observe(viewLifecycleOwner, Observer(PortfolioStateObserver(this@PortfolioFragment)))
            viewModel.priceLiveData.observe(viewLifecycleOwner, Observer(BalanceObserver(this@PortfolioFragment)))
            viewModel.priceLiveData.observe(viewLifecycleOwner, Observer(ActiveStatusObserver(this@PortfolioFragment)))
            adapter.apply {
                // Inside this block, adapter refers to the RecyclerView's property, so the
                // fragment's adapter is named explicitly.
                binding.rvStocks.apply {
                    setHasFixedSize(true)
                    adapter = this@PortfolioFragment.adapter
                }
                // Horizontal scroll handling on the refresh layout is turned off.
                binding.srlPorto.isEnableHorizontalScroll = false
                binding.srlPorto.setOnRefreshListener(PortfolioRefreshListener(this@PortfolioFragment))
                binding.appbar.addOnOffsetChangedListener(this@PortfolioFragment)
                binding.rvStocks.addOnScrollListener(PortfolioScrollListener(this@PortfolioFragment))
                binding.rvStocks.addOnItemTouchListener(PortfolioTouchListener(this@PortfolioFragment))
                binding.tvEstUsd.setSafeClickListener(ToggleDetailsClick(this@PortfolioFragment))
                binding.tvInfo.setSafeClickListener(EstAssetInfoClick(this@PortfolioFragment))
                binding.clBalanceIdr.setSafeClickListener(IdrBalanceClick(this@PortfolioFragment))
                binding.clBalanceUsd.setSafeClickListener(BalanceDetailsClick(this@PortfolioFragment))
                binding.llConvertion.setSafeClickListener(ConversionSheetClick(this@PortfolioFragment))
                binding.llDepoIdr.setSafeClickListener(OpenDepositClick(this@PortfolioFragment))
                binding.llWdIdr.setSafeClickListener(WithdrawClickHandler(this@PortfolioFragment))

                // Here this is the StockListAdapter from the outer apply, so item taps reach
                // onItemClick.
                this.itemClickListener = this@PortfolioFragment
                binding.ivHistoryTrx.setOnClickListener(PortfolioHistoryClickListener(this@PortfolioFragment))
            }
        }
    }

    /**
     * Opens the market detail screen for the tapped asset, with a null symbol sent as an empty
     * string. The target activity is named by a string, so renaming that class is not caught at
     * compile time. The contract travels as JSON.
     */
    override fun onItemClick(asset: StockAssets) {
        val contract: NavigationContract = MarketDetailStockContract(asset.symbol.orEmpty())
        NavigationHelper.openActivity(
            requireActivity(),
            "id.co.alrozo.usstock.market.market_detail.ui.MarketDetailStockActivity",
            contract.toJSON(),
            null
        )

    }
}
