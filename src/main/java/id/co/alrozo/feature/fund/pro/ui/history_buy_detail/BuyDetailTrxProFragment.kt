/*
 * Shows the details of one buy transaction. onViewCreated reads the fragment arguments: a JSON
 * transaction, a unit and a reference id. If the JSON yields a transaction, it is drawn at once
 * through bindTransaction. If not, the fragment observes the activity-scoped WithdrawViewModel's
 * detailState through BuyDetailStateObserver and calls fetchDetail(unit, referenceId, "buy").
 * createBinding builds the view binding by hand, and every later view access goes through
 * detailBinding, so the binding must exist before bindTransaction, setLoading or the click
 * listeners run. formatAmount picks rupiah or coin formatting for each money field, and setLoading
 * switches between the shimmer placeholder and the main content.
 */
package id.co.alrozo.feature.fund.pro.ui.history_buy_detail

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import app.binding.BaseBinding
import app.binding3.ShimmerBinding
import app.date.DateUtils
import app.dialog.GeneralBottomSheetDialog
import app.fund.click.FundDetailClickListener
import app.fund.databinding.FragmentDetailHistoryBuyProBinding
import app.fund.viewmodel.WithdrawViewModel
import app.fund.viewmodel.WithdrawViewModelFactory
import app.glide2.PictureLoader
import app.util.ViewBindingUtils
import app.util.runIfAttached
import app.util.setSafeClickListener
import app.wallet.HistoryTransaction
import buydetail.BuyDetailStateObserver
import buydetail.NoOpListener
import buydetail.OpenSupportAction
import buydetail.SellClickListener
import com.google.gson.Gson
import dialogmodel.ButtonType
import dialogmodel.DialogType
import dialogmodel.TextType
import fund.pro.wallet.NavigationClickListener
import id.co.alrozo.feature.fund.pro.base.BaseWalletFragment
import java.util.Date
import java.util.Locale
import wallet.api.EarnRepository
import wallet.api.WalletRepository
import id.co.alrozo.fund_pro.R as FundProR

class BuyDetailTrxProFragment : BaseWalletFragment<BaseBinding>() {

    companion object Helpers {
        /** Read by the screen's Java listeners; it holds no state. */
        const val DEFAULT_INDEX = 0
        /**
         * Builds and shows a bottom-sheet dialog with a title, a description and two stacked
         * buttons. "Try again" is wired to SellClickListener(fragment) and "close" to
         * NoOpListener. It reads hostContext resources, so the fragment must still have its
         * context when this is called.
         */
        @JvmStatic
        fun showLoadFailedDialog(fragment: BuyDetailTrxProFragment) {
            val title = fragment.hostContext.resources.getString(id.co.alrozo.R.string.wallet_failed_load_page_title)
            val descriptionText =
                fragment.hostContext.resources.getString(id.co.alrozo.R.string.wallet_failed_load_page_desc)
            val description = TextType(
                descriptionText,
                id.co.alrozo.R.attr.design_system_dark_graylish_blue,
                17
            )
            val tryAgainText = fragment.hostContext.resources
                .getString(id.co.alrozo.R.string.wallet_failed_load_page_button_try_again)
            val tryAgainButton = ButtonType(
                id.co.alrozo.R.style.ButtonPrimaryMatchWidth_Small,
                tryAgainText,
                SellClickListener(fragment)
            )
            val closeText = fragment.hostContext.resources
                .getString(id.co.alrozo.R.string.wallet_failed_load_page_button_close)
            val closeButton = ButtonType(
                id.co.alrozo.R.style.ButtonMediumWhiteMatchWidth,
                closeText,
                NoOpListener()
            )
            val buttons = listOf(tryAgainButton, closeButton)
            val dialogType = DialogType(
                type = 1,
                buttonOrientation = 5,
                isCancelable = true,
                title = title,
                description = description,
                buttons = buttons,
                imageMarginTop = 0
            )
            // Both callbacks are null, so the only reactions to a tap come from the two button
            // listeners. The sheet is shown on the fragment's child manager, which ties it to the
            // fragment's lifecycle.
            val dialog = GeneralBottomSheetDialog()
            dialog.dialogType = dialogType
            dialog.gravity = 17
            dialog.dismissCallback = null
            dialog.actionCallback = null
            dialog.show(fragment.childFragmentManager, "")
        }

        /**
         * Copies every field of fragment.transaction into the views. It returns without touching
         * anything when no transaction is set. It reads detailBinding, so it must run only after
         * createBinding has produced the binding.
         */
        @JvmStatic
        fun bindTransaction(fragment: BuyDetailTrxProFragment) {
            val views = fragment.detailBinding
            val transaction = fragment.transaction ?: return

            if (transaction.imageUrl != null) {
                val context = fragment.hostContext
                // The shared PictureLoader singleton is created lazily on first use and reused
                // after that. If its requestBuilder is null, the chain of safe calls loads nothing
                // and ivCoin keeps its previous image.
                if (PictureLoader.instance == null) {
                    PictureLoader.instance = PictureLoader(context, true)
                }
                PictureLoader.instance?.requestBuilder?.load(transaction.imageUrl)?.into(views.ivCoin)
            }

            views.tvTransactionDetails.text = fragment.hostContext.resources
                .getString(id.co.alrozo.fund_pro.R.string.label_transaction_detail)

            // Units are uppercased with Locale.ROOT so the result does not change with the device
            // language. For example, "btc" becomes "BTC" even under a locale with different casing
            // rules. A null unit or coin name reaches the format string as null.
            views.tvCoinName.text = fragment.hostContext.resources.getString(
                id.co.alrozo.fund_pro.R.string.format_coin_name_with_brackets,
                transaction.coinName,
                transaction.unit?.uppercase(Locale.ROOT)
            )

            // The coin amount is cut to 8 decimals by truncateDecimals before formatCoinAmount
            // runs, which is the same path formatAmount uses for non-rupiah values.
            views.tvValueCoin.text = fragment.hostContext.resources.getString(
                id.co.alrozo.fund_pro.R.string.format_concat_two_string,
                transaction.coinAmount?.let {
                    app.util.SharedHelpers.formatCoinAmount(app.util.SharedHelpers.truncateDecimals(8, it))
                },
                transaction.unit?.uppercase(Locale.ROOT)
            )

            views.tvTransaksiIDValue.text = transaction.transactionId

            // Prefer the update time; fall back to the creation time when it is missing
            views.tvDatetime.text = if (DateUtils.parseLong(transaction.updatedAt) > 0L) {
                // Timestamps are in seconds and are multiplied by 1000 to get the milliseconds
                // that Date expects. For example, 1,700,000,000 becomes 1,700,000,000,000. An
                // updatedAt that parses to zero or less falls through to createdAt.
                DateUtils.format("dd MMMM yyyy HH:mm", Date(DateUtils.parseLong(transaction.updatedAt) * 1000))
            } else {
                DateUtils.format("dd MMMM yyyy HH:mm", Date(DateUtils.parseLong(transaction.createdAt) * 1000))
            }

            views.tvMetode.text = transaction.paymentMethod

            // The quote currency is derived from the pair and reused for the price, stop price,
            // amount, fee and net total. When pair is null it stays null, so every one of those
            // values takes formatAmount's coin path.
            val quoteCurrency = transaction.pair?.let { app.util.SharedHelpers.quoteCurrency(it) }

            // Only the price and stop price pass the pair on to formatAmount. The amount, fee and
            // net total pass null, so rupiah formatting of those fields never sees the pair.
            views.tvCoinValue.text = fragment.hostContext.resources.getString(
                id.co.alrozo.fund_pro.R.string.format_concat_two_string,
                fragment.formatAmount(quoteCurrency, transaction.price, transaction.pair),
                quoteCurrency?.uppercase(Locale.ROOT)
            )

            views.tvOneUnit.text = fragment.hostContext.resources
                .getString(id.co.alrozo.fund_pro.R.string.buy_sell_detail_trx_per_unit, transaction.unit)

            // Both stop-price rows are hidden first and shown again only for orderType
            // "stop_limit". This way, rebinding a non-stop transaction never leaves stale stop
            // rows visible.
            val stopViews = fragment.detailBinding
            stopViews.llStopPrice.visibility = View.GONE
            stopViews.llStopPriceUnit.visibility = View.GONE
            if (transaction.orderType == "stop_limit") {
                val stopCurrency = transaction.pair?.let { app.util.SharedHelpers.quoteCurrency(it) }
                stopViews.llStopPrice.visibility = View.VISIBLE
                stopViews.llStopPriceUnit.visibility = View.VISIBLE
                stopViews.tvCoinStopValue.text = fragment.hostContext.resources.getString(
                    id.co.alrozo.fund_pro.R.string.format_concat_two_string,
                    fragment.formatAmount(stopCurrency, transaction.stopPrice, transaction.pair),
                    stopCurrency?.uppercase(Locale.ROOT)
                )
                stopViews.tvOneUnitStop.text = fragment.hostContext.resources
                    .getString(id.co.alrozo.fund_pro.R.string.buy_sell_detail_trx_per_unit, transaction.unit)
            }

            views.tvAmountBuy.text = fragment.hostContext.resources.getString(
                id.co.alrozo.fund_pro.R.string.format_concat_two_string,
                fragment.formatAmount(quoteCurrency, transaction.amount, null),
                quoteCurrency?.uppercase(Locale.ROOT)
            )

            // A null fee leaves tvAdminFee untouched. A fee above zero uses the "deducted" format,
            // and zero or a negative fee uses the plain format. The Double is turned back into a
            // string before formatting, so "2500" reaches formatAmount as "2500.0".
            val fee: Double? = transaction.fee?.toDouble()
            if (fee != null) {
                if (fee > 0.0) {
                    views.tvAdminFee.text = fragment.hostContext.resources.getString(
                        id.co.alrozo.fund_pro.R.string.format_coin_deducted,
                        fragment.formatAmount(quoteCurrency, fee.toString(), null),
                        quoteCurrency?.uppercase(Locale.ROOT)
                    )
                } else {
                    views.tvAdminFee.text = fragment.hostContext.resources.getString(
                        id.co.alrozo.fund_pro.R.string.format_concat_two_string,
                        fragment.formatAmount(quoteCurrency, fee.toString(), null),
                        quoteCurrency?.uppercase(Locale.ROOT)
                    )
                }
            }

            // Unlike tvCoinName and tvValueCoin, this line passes the unit as it is, without
            // uppercasing it.
            views.tvTotalAmountCoin.text = fragment.hostContext.resources.getString(
                id.co.alrozo.fund_pro.R.string.buy_sell_detail_trx_amount_coin,
                transaction.coinAmount?.let {
                    app.util.SharedHelpers.formatCoinAmount(app.util.SharedHelpers.truncateDecimals(8, it))
                },
                transaction.unit
            )

            views.tvTotalBersihValue.text = fragment.hostContext.resources.getString(
                id.co.alrozo.fund_pro.R.string.format_concat_two_string,
                fragment.formatAmount(quoteCurrency, transaction.netTotal, null),
                quoteCurrency?.uppercase(Locale.ROOT)
            )

            // The label takes only the uppercased quote currency, or null when the pair is
            // missing.
            views.tvTotalAssetInIDR.text = fragment.hostContext.resources.getString(
                id.co.alrozo.fund_pro.R.string.buy_sell_detail_trx_total_asset_in_idr,
                quoteCurrency?.uppercase(Locale.ROOT)
            )

            views.tvCopyTrxID.text = transaction.transactionId
        }
    }

    /**
     * The view model is scoped to the activity, so other fragments in the same activity share it.
     * The factory is used only when no instance exists yet, and sharedPreference is passed as
     * null.
     */
    private val viewModel: WithdrawViewModel by activityViewModels {
        WithdrawViewModelFactory(
            walletRepository = WalletRepository(hostContext),
            earnRepository = EarnRepository(hostContext),
            sharedPreference = null
        )
    }

    /**
     * Stays null until onViewCreated parses the argument. It is public so that code outside this
     * class can read or replace it, and bindTransaction draws whatever value it holds at the time
     * of the call.
     */
    var transaction: HistoryTransaction? = null

    /**
     * Filled from the notification arguments in onViewCreated; both are empty strings when an
     * argument is absent. They are the keys passed to fetchDetail.
     */
    private var unit: String = ""
    private var referenceId: String = ""

    /* The detail's keys and view model under the names the sell listener (buydetail.*) reads. */
    val withdrawViewModel: WithdrawViewModel get() = viewModel
    val paymentMethod: String get() = unit
    val tradeIds: String get() = referenceId

    /**
     * Throws if the base binding is null or is not the pro detail binding. Every access therefore
     * assumes createBinding has already run.
     */
    private val detailBinding: FragmentDetailHistoryBuyProBinding
        get() = binding!! as FragmentDetailHistoryBuyProBinding

    /**
     * Inflates the layout with no parent and looks up each required view in turn. missingId is set
     * before each lookup, so a failed lookup leaves it naming the first view that is absent. A
     * full pass returns from createBinding inside the run block, while any failed lookup leaves
     * the block and falls through to the throw.
     */
    override fun createBinding(): BaseBinding {
        val view = layoutInflater.inflate(
            FundProR.layout.fragment_detail_history_buy_pro,
            null,
            false
        )
        var missingId = FundProR.id.ivCoin
        run findViews@{
            val ivCoin = ViewBindingUtils.findChildViewById(FundProR.id.ivCoin, view) as ImageView?
                ?: return@findViews
            // llBankAccountWalletDialog, llBuyParent and tvTotalAmountCoinInIDR are only checked
            // for presence; none of them is handed to the binding.
            missingId = FundProR.id.llBankAccountWalletDialog
            ViewBindingUtils.findChildViewById(FundProR.id.llBankAccountWalletDialog, view) as LinearLayout?
                ?: return@findViews
            missingId = FundProR.id.llBuyParent
            ViewBindingUtils.findChildViewById(FundProR.id.llBuyParent, view) as LinearLayout?
                ?: return@findViews
            // The layout root must be a ScrollView, or this cast throws before any later view is
            // looked up.
            val root = view as ScrollView
            missingId = FundProR.id.llStopPrice
            val llStopPrice =
                ViewBindingUtils.findChildViewById(FundProR.id.llStopPrice, view) as LinearLayout?
                    ?: return@findViews
            missingId = FundProR.id.llStopPriceUnit
            val llStopPriceUnit =
                ViewBindingUtils.findChildViewById(FundProR.id.llStopPriceUnit, view) as LinearLayout?
                    ?: return@findViews
            missingId = FundProR.id.lyLoadingState
            val loadingView = ViewBindingUtils.findChildViewById(FundProR.id.lyLoadingState, view)
                ?: return@findViews
            // The loading container is wrapped in ShimmerBinding, which gives setLoading access to
            // its slShimmer view.
            val lyLoadingState = ShimmerBinding.bind(loadingView)
            missingId = FundProR.id.lyMain
            val lyMain = ViewBindingUtils.findChildViewById(FundProR.id.lyMain, view) as LinearLayout?
                ?: return@findViews
            missingId = FundProR.id.tvAdminFee
            val tvAdminFee = ViewBindingUtils.findChildViewById(FundProR.id.tvAdminFee, view) as TextView?
                ?: return@findViews
            missingId = FundProR.id.tvAmountBuy
            val tvAmountBuy = ViewBindingUtils.findChildViewById(FundProR.id.tvAmountBuy, view) as TextView?
                ?: return@findViews
            missingId = FundProR.id.tvCoinName
            val tvCoinName = ViewBindingUtils.findChildViewById(FundProR.id.tvCoinName, view) as TextView?
                ?: return@findViews
            missingId = FundProR.id.tvCoinStopValue
            val tvCoinStopValue =
                ViewBindingUtils.findChildViewById(FundProR.id.tvCoinStopValue, view) as TextView?
                    ?: return@findViews
            missingId = FundProR.id.tvCoinValue
            val tvCoinValue = ViewBindingUtils.findChildViewById(FundProR.id.tvCoinValue, view) as TextView?
                ?: return@findViews
            missingId = FundProR.id.tvCopyTrxID
            val tvCopyTrxID = ViewBindingUtils.findChildViewById(FundProR.id.tvCopyTrxID, view) as TextView?
                ?: return@findViews
            missingId = FundProR.id.tvDatetime
            val tvDatetime = ViewBindingUtils.findChildViewById(FundProR.id.tvDatetime, view) as TextView?
                ?: return@findViews
            missingId = FundProR.id.tvHelpCenter
            val tvHelpCenter = ViewBindingUtils.findChildViewById(FundProR.id.tvHelpCenter, view) as TextView?
                ?: return@findViews
            missingId = FundProR.id.tvMetode
            val tvMetode = ViewBindingUtils.findChildViewById(FundProR.id.tvMetode, view) as TextView?
                ?: return@findViews
            missingId = FundProR.id.tvOneUnit
            val tvOneUnit = ViewBindingUtils.findChildViewById(FundProR.id.tvOneUnit, view) as TextView?
                ?: return@findViews
            missingId = FundProR.id.tvOneUnitStop
            val tvOneUnitStop =
                ViewBindingUtils.findChildViewById(FundProR.id.tvOneUnitStop, view) as TextView?
                    ?: return@findViews
            missingId = FundProR.id.tvTitleCoin
            val tvTitleCoin = ViewBindingUtils.findChildViewById(FundProR.id.tvTitleCoin, view) as TextView?
                ?: return@findViews
            missingId = FundProR.id.tvTotalAmountCoin
            val tvTotalAmountCoin =
                ViewBindingUtils.findChildViewById(FundProR.id.tvTotalAmountCoin, view) as TextView?
                    ?: return@findViews
            missingId = FundProR.id.tvTotalAmountCoinInIDR
            ViewBindingUtils.findChildViewById(FundProR.id.tvTotalAmountCoinInIDR, view) as TextView?
                ?: return@findViews
            missingId = FundProR.id.tvTotalAssetInIDR
            val tvTotalAssetInIDR =
                ViewBindingUtils.findChildViewById(FundProR.id.tvTotalAssetInIDR, view) as TextView?
                    ?: return@findViews
            missingId = FundProR.id.tvTotalBersihValue
            val tvTotalBersihValue =
                ViewBindingUtils.findChildViewById(FundProR.id.tvTotalBersihValue, view) as TextView?
                    ?: return@findViews
            missingId = FundProR.id.tvTransactionDetails
            val tvTransactionDetails =
                ViewBindingUtils.findChildViewById(FundProR.id.tvTransactionDetails, view) as TextView?
                    ?: return@findViews
            missingId = FundProR.id.tvTransaksiIDValue
            val tvTransaksiIDValue =
                ViewBindingUtils.findChildViewById(FundProR.id.tvTransaksiIDValue, view) as TextView?
                    ?: return@findViews
            missingId = FundProR.id.tvValueCoin
            val tvValueCoin = ViewBindingUtils.findChildViewById(FundProR.id.tvValueCoin, view) as TextView?
                ?: return@findViews
            // The arguments are positional, so their order must match the binding constructor
            // exactly.
            return FragmentDetailHistoryBuyProBinding(
                root, ivCoin, llStopPrice, llStopPriceUnit,
                lyLoadingState, lyMain, tvAdminFee, tvAmountBuy, tvCoinName,
                tvCoinStopValue, tvCoinValue, tvCopyTrxID, tvDatetime, tvHelpCenter,
                tvMetode, tvOneUnit, tvOneUnitStop, tvTitleCoin, tvTotalAmountCoin,
                tvTotalAssetInIDR, tvTotalBersihValue, tvTransactionDetails, tvTransaksiIDValue, tvValueCoin
            )
        }
        // The resource name of the first missing id is put into the exception message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    /**
     * Formats the buy-history title with the transaction's unit, or with an empty string when no
     * transaction is set. If resources or the lookup yields null, the title is an empty string.
     */
    public override fun getScreenName2(): String {
        return if (transaction != null) {
            hostContext.resources?.getString(
                FundProR.string.title_history_detail_buy,
                transaction?.unit
            ) ?: ""
        } else {
            hostContext.resources?.getString(FundProR.string.title_history_detail_buy, "")
                ?: ""
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        runIfAttached {
            // An absent "transaction" argument defaults to the empty string, which Gson parses to
            // null. That null then sends the flow to the fetch branch below. requireArguments
            // throws if the fragment was created without arguments.
            transaction = Gson().fromJson(
                requireArguments().getString("transaction", ""),
                HistoryTransaction::class.java
            )

            unit = requireArguments().getString("wallet_key_unit_notification") ?: ""
            referenceId =
                requireArguments().getString("wallet_key_reference_id_notification") ?: ""

            // The observer is bound to viewLifecycleOwner, so it stops receiving updates once this
            // view is destroyed. The fetch asks for the "buy" type, keyed by the unit and
            // reference id read just above.
            if (transaction == null) {
                viewModel.detailState.observe(
                    viewLifecycleOwner,
                    Observer(BuyDetailStateObserver(this@BuyDetailTrxProFragment))
                )
                viewModel.fetchDetail(unit, referenceId, "buy")
            } else {
                bindTransaction(this@BuyDetailTrxProFragment)
            }

            // The listeners are attached in both branches, so they are wired up even while the
            // detail is still loading.
            val views = detailBinding
            views.tvTitleCoin.setOnClickListener(FundDetailClickListener(this@BuyDetailTrxProFragment, 3))
            views.tvCopyTrxID.setOnClickListener(NavigationClickListener(this@BuyDetailTrxProFragment, 2))
            views.tvHelpCenter.setSafeClickListener(OpenSupportAction(this@BuyDetailTrxProFragment))
        }

    }

    /**
     * Values in "idr" go through SharedHelpers.formatRupiah together with the pair. Every other currency goes through
     * SharedHelpers.truncateDecimals with 8 and then SharedHelpers.formatCoinAmount, the same path used for coin amounts.
     */
    fun formatAmount(
        currency: String?,
        value: String?,
        pair: String?
    ): String? {
        // The match is exact and case-sensitive, so only lowercase "idr" gets rupiah formatting;
        // "IDR" or a null currency takes the coin path. A null value returns null for either
        // currency.
        return when (currency) {
            "idr" -> value?.let { app.util.SharedHelpers.formatRupiah(it, pair) }
            else -> value?.let {
                app.util.SharedHelpers.formatCoinAmount(app.util.SharedHelpers.truncateDecimals(8, it))
            }
        }
    }

    /**
     * The shimmer animation is started before its view is shown and stopped before it is hidden.
     * lyMain is always set to the opposite visibility, so exactly one of the two views is visible
     * at a time.
     */
    fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            detailBinding.lyLoadingState.slShimmer.startShimmerAnimation()
            detailBinding.lyLoadingState.slShimmer.visibility = View.VISIBLE
            detailBinding.lyMain.visibility = View.GONE
        } else {
            detailBinding.lyLoadingState.slShimmer.stopShimmerAnimation()
            detailBinding.lyLoadingState.slShimmer.visibility = View.GONE
            detailBinding.lyMain.visibility = View.VISIBLE
        }
    }

}
