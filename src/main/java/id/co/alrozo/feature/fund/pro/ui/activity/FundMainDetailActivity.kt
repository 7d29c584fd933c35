/*
 * Hosts wallet detail and transaction history screens in one fragment container and keeps the
 * toolbar title, left icon and right icon in step with whichever fragment is on top. On a fresh
 * start the first fragment comes from a JSON navigation contract in the intent extras. After
 * recreation the fragment manager restores the fragments, and the activity restores the history
 * filter fields from saved state. Filter selections arrive through onSubmit and are stored in four
 * shared fields. updateFilterVisibility reads those fields, so they must be set before it runs for
 * the right icon to reflect them. Back navigation and new intents re-read the fragment in the
 * container and refresh the toolbar or reload that fragment's data.
 */
package id.co.alrozo.feature.fund.pro.ui.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import milanor.handlers.CoinAssetDetailViewModel
import milanor.handlers.CoinAssetDetailViewModelFactory
import app.fund.click.FundBackInvokedCallback
import app.fund.click.FundMainClickListener
import app.fund.click.HistoryFilterClickListener
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import contract.CoinDetailNavigationContract
import app.fund.views.CustomToolbarIconBinding
import history.pro.HistoryTrxViewModel
import history.pro.HistoryTrxViewModelFactory
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign
import id.co.alrozo.feature.fund.pro.base.BaseWalletFragment
import id.co.alrozo.feature.fund.pro.ui.milanor.CoinAssetDetailProFragment
import id.co.alrozo.feature.fund.pro.ui.history_buy_detail.BuyDetailTrxProFragment
import id.co.alrozo.feature.fund.pro.ui.history_coin_deposit_detail.TaldaToDetailTrxProFragment
import id.co.alrozo.feature.fund.pro.ui.history_coin_withdraw_detail.CoinWithdrawDetailTrxProFragment
import id.co.alrozo.feature.fund.pro.ui.history_idr.deposit.IdrDepositDetailTrxProFragment
import id.co.alrozo.feature.fund.pro.ui.history_idr.voucher.VoucherDetailProFragment
import id.co.alrozo.feature.fund.pro.ui.history_idr.withdraw.IdrWithdrawDetailTrxProFragment
import id.co.alrozo.feature.fund.pro.ui.history_sell_detail.SellDetailTrxProFragment
import id.co.alrozo.feature.fund.pro.ui.history_trx.HistoryTrxProFragment
import id.co.alrozo.feature.fund.pro.ui.history_trx_filter.RenvoNixProFragment
import id.co.alrozo.feature.fund.pro.ui.history_trx_filter_asset_type.RenvoNixAssetProFragment
import id.co.alrozo.feature.fund.pro.ui.idr_asset_detail.IdrAssetDetailProFragment
import id.co.alrozo.fund_pro.R
import app.listener2.DialogActionCallback
import app.listener2.FilterSubmitListener
import app.listener2.FragmentCallback
import app.main2.BaseActivity2
import fund.pro.wallet.NavigationClickListener
import request.OptionalArgs
import app.util.ViewFinder
import wallet.api.WalletRepository

/**
 * Silences deprecation warnings, such as the one on the onBackPressed override.
 */
@Suppress("DEPRECATION")
class FundMainDetailActivity() : BaseActivity2<CustomToolbarIconBinding>(), FragmentCallback,
    FilterSubmitListener {

    /**
     * Created lazily on first access. Only onNewIntent uses it, to reload the coin asset list for
     * the visible CoinAssetDetailProFragment.
     */
    private val assetDetailViewModel: CoinAssetDetailViewModel by viewModels {
        CoinAssetDetailViewModelFactory(
            WalletRepository(this)
        )
    }

    /**
     * Created lazily on first access. Only onNewIntent uses it, to reload history for the visible
     * HistoryTrxProFragment.
     */
    private val historyViewModel: HistoryTrxViewModel by viewModels {
        HistoryTrxViewModelFactory(
            WalletRepository(this)
        )
    }

    /**
     * History filter state, written by onSubmit and kept across recreation through
     * onSaveInstanceState. date, listTypes and asset must all be non-empty for the right icon to
     * show; assetDisplay is stored but never checked.
     */
    var date: String? = null
    var listTypes: MutableList<OptionalArgs>? = null
    var asset: String? = null
    var assetDisplay: String? = null

    // Binds the layout's required views; fails on the first one that is missing.
    override fun inflateBinding(): CustomToolbarIconBinding {
        val view = layoutInflater.inflate(R.layout.activity_fund_main_detail_fundpro, null, false)
        // id always names the view being looked up, so the exception reports the first missing
        // one. For example, if the toolbar is found but fragment_container is not, id is still
        // fragment_container when the lookups stop.
        var id = R.id.appbar
        val toolbar = ViewFinder.findChildViewById(R.id.appbar, view) as CustomToolbarTextAlign?
        if (toolbar != null) {
            id = R.id.fragment_container
            if (ViewFinder.findChildViewById(R.id.fragment_container, view) as FrameLayout? != null) {
                id = R.id.ivFilter
                val leftIcon = ViewFinder.findChildViewById(R.id.ivFilter, view) as ImageView?
                if (leftIcon != null) {
                    id = R.id.ivNotifBadge
                    val rightIcon = ViewFinder.findChildViewById(R.id.ivNotifBadge, view) as ImageView?
                    if (rightIcon != null) {
                        // The root is cast to ConstraintLayout, so the layout's root must be one.
                        return CustomToolbarIconBinding(view as ConstraintLayout, toolbar, leftIcon, rightIcon)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onBackPressed() {
        // super runs first, so the back stack is already popped and findFragmentById returns the
        // fragment now on top. The cast requires that fragment to be a BaseWalletFragment.
        super.onBackPressed()
        val baseWalletFragment =
            this.supportFragmentManager.findFragmentById(R.id.fragment_container) as BaseWalletFragment<*>

        val title = baseWalletFragment.getScreenName2()
        showMessage(title)

        updateToolbarVisibility(baseWalletFragment)

        updateFilterVisibility(baseWalletFragment)

        // Replaces any HistoryFilterClickListener installed by onSubmit, so the filter selection
        // is no longer bound to the left icon after going back.
        binding.leftIcon.setOnClickListener(FundMainClickListener(this, 0))
    }

    fun handleNavigationIntent(intent: Intent) {
        val bundle = intent.extras
        // Reads the contract from the KEY_NAVIGATION extra. If the extra is absent, Gson returns
        // null and the when below matches no branch, so nothing is shown.
        val navigationContract = Gson().fromJson(
            bundle?.getString("KEY_NAVIGATION"), CoinDetailNavigationContract::class.java
        ) as CoinDetailNavigationContract?

        when (navigationContract?.type) {
            "1", "coin_detail" -> {
                // Missing text fields become empty strings before they go into the fragment
                // arguments.
                val coinName = navigationContract!!.asset ?: ""
                val coinDisplayName = navigationContract.displayName ?: ""
                val coinFullName = navigationContract.fullName ?: ""
                val image = navigationContract.icon ?: ""
                val imagePng = navigationContract.iconPng ?: ""
                val isNds = navigationContract.isNds
                val isMaintenance = navigationContract.isMaintenance
                val isValueNds = navigationContract.ndsInfo

                val fragment = CoinAssetDetailProFragment().apply {
                    arguments = Bundle().apply {
                        putString("coin_name", coinName)
                        putString("coin_display_name", coinDisplayName)
                        putString("coin_fullname", coinFullName)
                        putString("img", image)
                        putString("img_png", imagePng)
                        putBoolean("nds_status", isNds)
                        putBoolean("maintenance_status", isMaintenance)
                        putString("nds_info", isValueNds)
                    }
                }

                // Uses replace without adding to the back stack, so the detail fragment becomes
                // the container's base screen. Types other than the four listed strings do
                // nothing.
                this.setFragmentVisible(fragment, true)
            }
            "idr_wallet", "2" -> this.setFragmentVisible(IdrAssetDetailProFragment(), true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The toolbar's back arrow gets its own listener, separate from the system back handling
        // below.
        binding.toolbar.setNavBackListener(NavigationClickListener(this, 1))

        // From API 33 a back callback is also registered with the platform dispatcher at priority
        // 0.
        if (Build.VERSION.SDK_INT >= 33) {
            onBackInvokedDispatcher.registerOnBackInvokedCallback(0, FundBackInvokedCallback(this))
        }

        // On recreation the fragment manager has already restored the fragments, so the intent is
        // not handled again. Each restored HistoryTrxProFragment is handed this activity again
        // through setLister.
        savedInstanceState?.let {

            val fragments = supportFragmentManager.fragments

            for (fragment in fragments) {

                if (fragment is HistoryTrxProFragment) {

                    fragment.setLister(this)
                }
            }

            date = savedInstanceState.getString("date")

            // listTypes is saved as JSON. A saved null list is stored by toJson as the text
            // "null", which decodes back to null.
            listTypes =
                Gson().fromJson<MutableList<OptionalArgs>?>(
                    savedInstanceState.getString(
                        "list_types"
                    ), object : TypeToken<List<OptionalArgs>>() {

                    }.type
                )

            asset = savedInstanceState.getString("asset")

            assetDisplay = savedInstanceState.getString("asset_display")

            val baseWalletFragment =
                this.supportFragmentManager.findFragmentById(R.id.fragment_container) as BaseWalletFragment<*>

            // Only toolbar visibility is refreshed here. The right icon is decided inside
            // updateToolbarVisibility when the fragment is not one of the detail types.
            updateToolbarVisibility(baseWalletFragment)

        } ?: run {
            val intent = intent
            // Fresh start: the first fragment is chosen from the launching intent.
            handleNavigationIntent(intent)
        }

    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        // Requires the container to hold a BaseWalletFragment. Fragments not matched by the
        // branches below are left unchanged.
        val baseWalletFragment: BaseWalletFragment<*> =
            this.supportFragmentManager.findFragmentById(R.id.fragment_container) as BaseWalletFragment<*>

        when (baseWalletFragment) {

            is CoinAssetDetailProFragment -> {
                // After the refresh call, the asset list is reloaded using the fragment's current
                // offset and pageLimit. Then the new intent is handled, which may replace this
                // fragment.
                baseWalletFragment.refresh(false)

                assetDetailViewModel.loadAssetList(
                    coin = baseWalletFragment.coinName ?: "",
                    offset = baseWalletFragment.offset.toString(),
                    limit = baseWalletFragment.pageLimit.toString()
                )

                intent?.let {
                    handleNavigationIntent(it)
                }
            }

            is IdrAssetDetailProFragment -> {

                baseWalletFragment.reloadData()

                intent?.let {
                    handleNavigationIntent(it)
                }
            }

            is HistoryTrxProFragment -> {

                baseWalletFragment.refresh(false)

                // Falls back to "all" when the fragment has no coin, and passes null month and
                // year. This branch does not handle the new intent.
                historyViewModel.loadTransactions(
                    coinName = baseWalletFragment.coinName ?: "all",
                    month = null,
                    year = null,
                    pageLimit = baseWalletFragment.pageLimit.toString(),
                    offset = baseWalletFragment.offset.toString(),
                    types = baseWalletFragment.types
                )
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.apply {

            putString("date", date)
            // OptionalArgs items are kept as a JSON string so that onCreate can decode them with a
            // TypeToken.
            putString("list_types", Gson().toJson(listTypes))
            putString("asset", asset)
            putString("asset_display", assetDisplay)

        }
    }

    override fun showMessage(title: String) {
        // Used after back navigation to show the screen name of the fragment now on top.
        binding.toolbar.setTitle(title)
    }

    override fun setListener(listener: DialogActionCallback) {
        // Pops back first, so the listener is notified after the previous screen is on top again.
        onBackPressed()

        listener.onDialogAction(this)
    }

    fun updateToolbarVisibility(fragment: Fragment?) {
        // The detail and filter screens hide both icons. Any other fragment, null included, shows
        // the left icon and leaves the right icon to updateFilterVisibility.
        when (fragment) {

            is CoinAssetDetailProFragment,
            is RenvoNixProFragment,
            is RenvoNixAssetProFragment,
            is BuyDetailTrxProFragment,
            is SellDetailTrxProFragment,
            is TaldaToDetailTrxProFragment,
            is CoinWithdrawDetailTrxProFragment,
            is IdrDepositDetailTrxProFragment,
            is IdrWithdrawDetailTrxProFragment,
            is VoucherDetailProFragment,
            is IdrAssetDetailProFragment -> {
                binding.leftIcon.visibility = View.GONE
                binding.rightIcon.visibility = View.GONE
            }

            else -> {
                binding.leftIcon.visibility = View.VISIBLE
                updateFilterVisibility(fragment)
            }
        }
    }

    fun updateFilterVisibility(fragment: Fragment?) {

        // Only HistoryTrxProFragment changes the right icon; for any other fragment it keeps its
        // previous visibility.
        if (fragment is HistoryTrxProFragment) {

            // If any one of the three is null or empty, the icon is hidden. For example, date "2"
            // with an empty listTypes gives GONE.
            if (date.isNullOrEmpty() || listTypes.isNullOrEmpty() || asset.isNullOrEmpty()) {

                binding.rightIcon.visibility = View.GONE
            } else {
                binding.rightIcon.visibility = View.VISIBLE
            }
        }
    }

    override fun onSubmit(
        selectedDate: String?,
        type: String?,
        assetDisplay: String?,
        listTypes: List<Any>?
    ) {
        val baseWalletFragment =
            this.supportFragmentManager.findFragmentById(R.id.fragment_container) as BaseWalletFragment<*>

        // Filter results are ignored unless the history screen is on top.
        if (baseWalletFragment is HistoryTrxProFragment) {

            this.date = selectedDate

            // Elements that are not OptionalArgs are dropped. A list of three items with one
            // String becomes a list of two.
            this.listTypes = listTypes?.filterIsInstance<OptionalArgs>()?.toMutableList()

            this.asset = type

            this.assetDisplay = assetDisplay

            updateFilterVisibility(baseWalletFragment)

            // The left icon now carries the submitted selection, including the raw listTypes
            // before filtering, until onBackPressed resets it.
            binding.leftIcon.setOnClickListener(
                HistoryFilterClickListener(
                    this,
                    selectedDate,
                    listTypes,
                    type,
                    assetDisplay
                )
            )
        }
    }

    override fun setFragmentVisible(fragment: Fragment, replace: Boolean) {
        // Adding puts the fragment on the back stack so back returns to the previous screen.
        // Replacing discards the current fragment with no back entry.
        if (!replace) {
            this.supportFragmentManager.beginTransaction().apply {
                add(R.id.fragment_container, fragment, null)
                addToBackStack(null)
                commit()
            }
        } else {
            this.supportFragmentManager.beginTransaction().apply {
                replace(R.id.fragment_container, fragment, null)
                commit()
            }
        }
        // The toolbar is updated from the passed fragment right away, without waiting for the
        // commit to run.
        updateToolbarVisibility(fragment)
    }

    companion object {
        /** Read by the screen's Java listeners; it holds no state. */
        const val DEFAULT_VALUE = 0
    }
}
