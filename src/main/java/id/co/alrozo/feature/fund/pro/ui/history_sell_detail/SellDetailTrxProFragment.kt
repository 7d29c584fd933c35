/*
 * Shows the details of one sell transaction. On view creation it parses a HistoryTransaction from
 * the JSON "transaction" argument. If that yields null, it observes the activity-scoped
 * WithdrawViewModel's detailState and asks for the detail by unit key and reference id with type
 * "sell". SellDetailStateObserver then switches the shimmer placeholder, binds the result or opens
 * a retry dialog. Binding formats money as rupiah when the pair's quote currency is "idr" and as
 * coin amounts cut to 8 decimals otherwise, and it reveals the stop-price rows only for stop_limit
 * orders.
 */
package id.co.alrozo.feature.fund.pro.ui.history_sell_detail

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import app.fund.click.FundDetailClickListener
import app.fund.click.FundMainClickListener
import app.util.SharedHelpers
import com.google.gson.Gson
import databinding.DetailHistorySellProBinding
import dateutil.formatDate
import dateutil.parseEpochSeconds
import app.dialog.ActionDialog
import dialogmodel.ButtonType
import dialogmodel.DialogType
import dialogmodel.TextType
import id.co.alrozo.feature.fund.pro.base.BaseWalletFragment
import id.co.alrozo.fund_pro.R
import app.glide2.PictureLoader
import app.wallet.HistoryTransaction
import wallet.api.EarnRepository
import wallet.api.WalletRepository
import app.sell.detail.EmptySellRefreshListener
import app.sell.detail.SellDetailActionClickListener
import app.sell.detail.SellDetailRefreshListener
import util.runIfAttached
import util.setSafeClickListener
import app.api4.ApiResult
import app.fund.viewmodel.WithdrawViewModel
import app.fund.viewmodel.WithdrawViewModelFactory
import java.util.Date
import id.co.alrozo.R as AppR

internal class SellDetailTrxProFragment :
    BaseWalletFragment<DetailHistorySellProBinding>() {

    /**
     * The title is filled with the transaction's unit, or with an empty string while no
     * transaction is set yet, and it becomes "" when resources are unavailable.
     */
    override fun getScreenName2(): String =
        transaction?.let {
            wrapContext().resources?.getString(R.string.title_history_detail_sell, transaction?.unit) ?: ""
        } ?: (wrapContext().resources?.getString(R.string.title_history_detail_sell, "") ?: "")
    /**
     * activityViewModels keeps one instance per host activity, so the view model and its
     * detailState outlive this fragment's view.
     */
    val viewModel by activityViewModels<WithdrawViewModel> {
        WithdrawViewModelFactory(
            WalletRepository(wrapContext()),
            EarnRepository(wrapContext()),
            null
        )
    }
    /** The host's context (BaseFragment.hostContext), as this screen builds its repositories with. */
    fun wrapContext(): android.content.Context = hostContext

    /**
     * Both keys are set in onViewCreated, and a missing argument becomes "". Reading them before
     * that throws UninitializedPropertyAccessException.
     */
    lateinit var unitKey: String
    lateinit var referenceId: String
    /**
     * This stays null until the argument parses or the observer receives a Success. getScreenName2
     * reads it.
     */
    var transaction: HistoryTransaction? = null
    override fun createBinding(): DetailHistorySellProBinding =
        DetailHistorySellProBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        runIfAttached {
            // Gson returns null for the empty default, so a missing argument sends control into
            // the fetch branch below.
            transaction =
                Gson().fromJson(
                    requireArguments().getString("transaction", ""),
                    HistoryTransaction::class.java
                )
            unitKey = requireArguments().getString("wallet_key_unit_notification") ?: ""
            referenceId = requireArguments().getString("wallet_key_reference_id_notification") ?: ""
            if (transaction == null) {
                // The observation is bound to viewLifecycleOwner, so results stop arriving once
                // this view is destroyed.
                viewModel.detailState.observe(viewLifecycleOwner, SellDetailStateObserver(this))
                viewModel.fetchDetail(
                    unitKey,
                    referenceId,
                    "sell",
                )
            } else {
                transaction?.let { bindTransactionDetail(it) }
            }
            binding.run {
                tvTitleCoin.setOnClickListener(FundDetailClickListener(this@SellDetailTrxProFragment, 6))
                tvCopyTrxID.setOnClickListener(FundMainClickListener(this@SellDetailTrxProFragment, 7))
                tvHelpCenter.setSafeClickListener(
                    SellDetailActionClickListener(this@SellDetailTrxProFragment)
                )
            }
        }
    }

    /**
     * The data.run block makes unqualified members such as tid refer to data. currency is null
     * when pair is null, and formatConcatValue then falls to the coin-amount format.
     */
    fun bindTransactionDetail(data: HistoryTransaction) {
        data.run {
            val currency = data.pair?.let { SharedHelpers.quoteCurrency(it) }
            binding.run {
                data.coinImg?.let {
                    // The shared loader is created lazily on first use and reused after that.
                    if (PictureLoader.instance == null) {
                        PictureLoader.instance = PictureLoader(wrapContext(), true)
                    }
                    PictureLoader.instance?.requestBuilder?.load(it)?.into(ivCoin)
                }
                tvTransactionDetails.text = wrapContext().resources.getString(R.string.label_transaction_detail)
                tvCoinName.text =
                    wrapContext().resources.getString(
                        R.string.format_coin_name_with_brackets,
                        data.coin,
                        data.unit?.uppercase()
                    )
                tvValueCoin.text = wrapContext().resources.getString(
                    R.string.format_concat_two_string,
                    formatConcatValue(currency, data.amount, null),
                    currency?.uppercase()
                )
                tvTransaksiIDValue.text = data.tid
                // Falls back to the submit time when no success time is set
                tvDatetime.text = if (parseEpochSeconds(data.successTime) > 0L) {
                    formatDate("dd MMMM yyyy HH:mm", Date(parseEpochSeconds(data.successTime) * 1000))
                } else {
                    formatDate("dd MMMM yyyy HH:mm", Date(parseEpochSeconds(data.submitTime) * 1000))
                }
                tvMetode.text = data.method
                val amount = data.price
                tvCoinValue.text = wrapContext().resources.getString(
                    R.string.format_concat_two_string,
                    formatConcatValue(currency, amount, data.pair),
                    currency?.uppercase()
                )
                tvOneUnit.text = wrapContext().resources.getString(R.string.buy_sell_detail_trx_per_unit, data.unit)
            }

            binding.run {
                // The stop rows are hidden first, so rebinding a non-stop order hides rows left
                // visible by an earlier stop_limit binding.
                llStopPrice.visibility = View.GONE
                llStopPriceUnit.visibility = View.GONE
                if (data.orderType == "stop_limit") {
                    // This shadows the outer currency with the same derived value.
                    val currency = data.pair?.let { SharedHelpers.quoteCurrency(it) }
                    llStopPrice.visibility = View.VISIBLE
                    llStopPriceUnit.visibility = View.VISIBLE
                    tvCoinStopValue.text = wrapContext().resources.getString(
                        R.string.format_concat_two_string,
                        formatConcatValue(currency, data.stopPrice, data.pair),
                        currency?.uppercase()
                    )
                    tvOneUnitStop.text =
                        wrapContext().resources.getString(R.string.buy_sell_detail_trx_per_unit, data.unit)
                }
                tvAmountSellAsset.text = wrapContext().resources.getString(
                    R.string.format_concat_two_string,
                    formatConcatValue(currency, data.amountIdrBefore, null),
                    currency?.uppercase()
                )
                val feeAmount = data.fee?.toDouble()
                feeAmount?.let {
                    // Only a positive fee uses the deducted-amount format, while zero or negative
                    // fees use the plain concatenation.
                    if (feeAmount > 0) {
                        tvAdminFee.text = wrapContext().resources.getString(
                            R.string.format_coin_deducted,
                            formatConcatValue(currency, feeAmount.toString(), null),
                            currency?.uppercase()
                        )
                    } else {
                        tvAdminFee.text = wrapContext().resources.getString(
                            R.string.format_concat_two_string,
                            formatConcatValue(currency, feeAmount.toString(), null),
                            currency?.uppercase()
                        )
                    }
                }
                // The total repeats data.amount in a different string format from tvValueCoin.
                tvTotalAmountCoinValue.text = wrapContext().resources.getString(
                    R.string.buy_sell_detail_trx_amount_coin,
                    formatConcatValue(currency, data.amount, null),
                    currency?.uppercase()
                )
                tvTotalAssetInIDRHint.text = wrapContext().resources.getString(
                    R.string.buy_sell_detail_trx_total_idr_in_asset,
                    data.unit?.uppercase()
                )
                // amountAsset is truncated to 8 decimals and paired with the unit. A null
                // amountAsset passes null into the format.
                tvTotalAssetInIDRValue.text =
                    wrapContext().resources.getString(
                        R.string.format_concat_two_string,
                        data.amountAsset?.let { SharedHelpers.formatCoinAmount(SharedHelpers.truncateDecimals(8, it)) },
                        data.unit
                    )
            }
            // Here this is data, because the code is inside data.run.
            binding.tvCopyTrxID.text = this.tid
        }
    }

    /**
     * Loading starts the shimmer and hides lyMain, and any other value reverses both. Callers must
     * pair true with a later false, or the content stays hidden.
     */
    fun setLoadingState(isLoading: Boolean) {
        binding.run {
            when (isLoading) {
                true -> {
                    lyLoadingState.shimmerCopy.startShimmerAnimation()
                    lyLoadingState.shimmerCopy.visibility = View.VISIBLE
                    lyMain.visibility = View.GONE
                }

                else -> {
                    lyLoadingState.shimmerCopy.stopShimmerAnimation()
                    lyLoadingState.shimmerCopy.visibility = View.GONE
                    lyMain.visibility = View.VISIBLE
                }
            }
        }
    }


    /**
     * Only the exact lowercase "idr" matches, and a null amount returns null. For example,
     * currency "usdt" with amount "1.123456789" is truncated to 8 decimals and then formatted as a
     * coin amount.
     */
    private fun formatConcatValue(currency: String?, amount: String?, pair: String?): String? {
        return when (currency) {
            "idr" -> amount?.let { SharedHelpers.formatRupiah(it, pair) }
            else -> amount?.let { SharedHelpers.formatCoinAmount(SharedHelpers.truncateDecimals(8, it)) }
        }
    }

    /**
     * The dialog can be cancelled. Its first button re-runs the load through
     * SellDetailRefreshListener with this fragment, and the second uses EmptySellRefreshListener.
     * It is shown on childFragmentManager, so it is tied to this fragment.
     */
    fun showLoadFailedDialog() {
        val actionDialog = ActionDialog()
        actionDialog.dialogType = DialogType(
            toolbarItem = 1,
            layoutType = 5,
            isCancelable = true,
            title = wrapContext().resources.getString(AppR.string.wallet_failed_load_page_title),
            descriptionItem = TextType(
                wrapContext().resources.getString(AppR.string.wallet_failed_load_page_desc),
                AppR.attr.design_system_dark_graylish_blue,
                17
            ),
            buttons = listOf(
                ButtonType(
                    style = AppR.style.ButtonPrimaryMatchWidth_Small,
                    title = wrapContext().resources.getString(AppR.string.wallet_failed_load_page_button_try_again),
                    clickListener = SellDetailRefreshListener(this)
                ),
                ButtonType(
                    style = AppR.style.ButtonMediumWhiteMatchWidth,
                    title = wrapContext().resources.getString(AppR.string.wallet_failed_load_page_button_close),
                    clickListener = EmptySellRefreshListener()
                )
            ),
            iconTint = 0
        )
        actionDialog.gravity = 17
        // Neither dismissing nor cancelling triggers anything, so only the buttons act.
        actionDialog.dismissCallback = null
        actionDialog.cancelCallback = null
        actionDialog.show(childFragmentManager, "")
    }

    /**
     * This is a function type, so it can be passed straight to observe. It holds a strong
     * reference to the fragment.
     */
    internal class SellDetailStateObserver(
        private val fragment: SellDetailTrxProFragment
    ) : ((ApiResult<HistoryTransaction?>) -> Unit) {
        /**
         * Error stops loading before showing the dialog so the shimmer doesn't run behind it.
         * Unhandled result types are ignored.
         */
        override fun invoke(uiState: ApiResult<HistoryTransaction?>) {
            fragment.run {
                when (uiState) {
                    is ApiResult.Loading -> setLoadingState(true)
                    is ApiResult.Success -> {
                        setLoadingState(false)
                        this@run.transaction = uiState.data
                        // A Success with null data stops the shimmer and clears transaction, but
                        // the return exits before binding, so the previous views stay as they
                        // were.
                        bindTransactionDetail(transaction ?: return)
                    }

                    is ApiResult.Error -> {
                        setLoadingState(false)
                        showLoadFailedDialog()
                    }

                    else -> Unit
                }
            }
        }
    }

    /**
     * Holds only the constant.
     */
    companion object {
        /** Read by the screen's Java listeners; it holds no state. */
        const val DEFAULT_INDEX = 0
    }
}
