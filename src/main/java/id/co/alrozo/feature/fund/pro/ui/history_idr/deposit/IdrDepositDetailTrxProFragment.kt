/*
 * Shows the detail of one IDR deposit transaction and styles its status, fee and amounts. The
 * transaction normally arrives as JSON in the "transaction" argument. When that parses to null,
 * the fragment observes the activity-scoped WithdrawViewModel's detailState through a
 * DepositDetailStateObserver and asks it to fetch the deposit by the unit and reference id from
 * the notification arguments. bindTransaction fills the views from the transaction field,
 * setLoading swaps between the shimmer placeholder and the main layout, and showLoadError opens a
 * dialog whose try-again button runs a DepositDetailCallback. A DepositDetailBinder is run after
 * either path.
 */
package id.co.alrozo.feature.fund.pro.ui.history_idr.deposit

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import wallet.api.EarnRepository
import wallet.api.WalletRepository
import com.google.gson.Gson
import date.DateFormatter
import depositdetail.DepositDetailBinder
import depositdetail.DepositDetailCallback
import depositdetail.DepositDetailStateObserver
import depositdetail.EmptyDepositDetailCallback
import app.dialog.ActionDialog
import dialogmodel.ButtonType
import dialogmodel.DialogType
import dialogmodel.TextType
import id.co.alrozo.feature.fund.pro.base.BaseWalletFragment
import id.co.alrozo.fund_pro.R
import util.resolveThemeColor
import util.runIfAttached
import views.FragmentIdrDepositDetailTrxProBinding
import app.fund.viewmodel.WithdrawViewModel
import app.fund.viewmodel.WithdrawViewModelFactory
import app.wallet.HistoryTransaction
import java.util.Date
import java.util.Locale
import id.co.alrozo.R as AppR

class IdrDepositDetailTrxProFragment : BaseWalletFragment<FragmentIdrDepositDetailTrxProBinding>() {

    /**
     * Scoped to the host activity, so every fragment of that activity shares one instance; the
     * factory is used only when the activity has none yet.
     */
    val viewModel: WithdrawViewModel by activityViewModels(
        factoryProducer = { WithdrawViewModelFactory(WalletRepository(hostContext), EarnRepository(
            hostContext
        ), null) }
    )

    /**
     * Stays null until onViewCreated parses the arguments, and also stays null on the fetch path
     * unless something else assigns it; bindTransaction does nothing while it is null.
     */
    var transaction: HistoryTransaction? = null
    /**
     * Empty when the notification extra is absent; it is passed to fetchDetail unchanged.
     */
    var unitNotification: String = ""
    var referenceIdNotification: String = ""

    /**
     * Formats the title with the transaction's unit, or with an empty string when no transaction
     * is set yet. Both branches fall back to "" when resources is null.
     */
    override fun getScreenName2(): String {
        return transaction?.let { hostContext.resources?.getString(R.string.title_history_detail_depo, it.unit) ?: "" }
            ?: (hostContext.resources?.getString(R.string.title_history_detail_depo, "") ?: "")
    }

    override fun createBinding(): FragmentIdrDepositDetailTrxProBinding {
        return FragmentIdrDepositDetailTrxProBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        runIfAttached {
            // A missing argument defaults to "", and Gson returns null for empty input, which
            // sends control down the fetch branch below.
            transaction = Gson().fromJson(
                requireArguments().getString("transaction", ""),
                HistoryTransaction::class.java
            )
            unitNotification = requireArguments()
                .getString("wallet_key_unit_notification") ?: ""
            referenceIdNotification = requireArguments()
                .getString("wallet_key_reference_id_notification") ?: ""
            // Without a transaction in the arguments, load it by the notification's unit and reference id
            if (transaction == null) {
                // Registered before fetchDetail so the fetched state reaches the observer, and
                // bound to viewLifecycleOwner so it stops when the view is destroyed. Because the
                // view model outlives this fragment, detailState may also deliver a value it
                // already holds.
                viewModel.detailState.observe(
                    viewLifecycleOwner,
                    androidx.lifecycle.Observer(DepositDetailStateObserver(this@IdrDepositDetailTrxProFragment))
                )
                viewModel.fetchDetail(
                    unitNotification,
                    referenceIdNotification,
                    "deposit"
                )
            } else {
                bindTransaction()
            }

            // Runs on both the fetched and the parsed path, after the branch above.
            runIfAttached(DepositDetailBinder(this@IdrDepositDetailTrxProFragment))
        }
    }

    fun bindTransaction() {
        binding.run {
            transaction?.let {
                // Locale.ROOT keeps the casing independent of the device language; the result
                // fills the symbol slot of every amount string below.
                val toCoinSymbol = it.unit?.uppercase(Locale.ROOT)
                val coinName = it.coin
                val coinNameWithSymbol = hostContext.resources.getString(
                    R.string.format_coin_name_with_brackets,
                    coinName, toCoinSymbol
                )
                tvCoinName.text = coinNameWithSymbol

                val valueIdr = hostContext.resources.getString(
                    R.string.buy_sell_detail_trx_amount_coin,
                    it.amountIdrBefore?.let { amount -> app.util.SharedHelpers.formatRupiah(amount, null) },
                    toCoinSymbol
                )
                tvValueIdr.text = valueIdr
                tvTransactionIDValue.text = it.id

                // parseTimestamp gives seconds and Date expects milliseconds, hence the factor
                // 1000: 1,000 seconds becomes 1,000,000 ms. submitTime is used whenever
                // successTime parses to 0 or less.
                tvDatetime.text =
                    if (DateFormatter.parseTimestamp(it.successTime) > 0) {
                        DateFormatter.format(
                            "dd MMMM yyyy HH:mm",
                            Date(DateFormatter.parseTimestamp(it.successTime) * 1000)
                        )
                    } else {
                        DateFormatter.format(
                            "dd MMMM yyyy HH:mm",
                            Date(DateFormatter.parseTimestamp(it.submitTime) * 1000)
                        )
                    }
                // The whole status row is hidden when there is no description, so no colour is
                // applied then.
                if (it.statusDescription.isNullOrEmpty()) {
                    llStatus.visibility = View.GONE
                } else {
                    llStatus.visibility = View.VISIBLE
                    tvStatusDeposit.text = it.statusDescription

                    // Only "success" gets the success colour and background; "wait", "pending" and
                    // any other value share the waiting style.
                    when (it.status) {
                        "success" -> {
                            tvStatusDeposit.setTextColor(resolveThemeColor(AppR.attr.walletHistoryStatusSuccess, hostContext))
                            tvStatusDeposit.background =
                                ContextCompat.getDrawable(
                                    hostContext,
                                    AppR.drawable.bg_detail_history_success_status
                                )
                        }
                        "wait", "pending" -> {
                            tvStatusDeposit.setTextColor(resolveThemeColor(AppR.attr.walletHistoryStatusWaiting, hostContext))
                            tvStatusDeposit.background =
                                ContextCompat.getDrawable(
                                    hostContext,
                                    AppR.drawable.bg_detail_history_waiting_status
                                )
                        }
                        else -> {
                            tvStatusDeposit.setTextColor(resolveThemeColor(AppR.attr.walletHistoryStatusWaiting, hostContext))
                            tvStatusDeposit.background =
                                ContextCompat.getDrawable(
                                    hostContext,
                                    AppR.drawable.bg_detail_history_waiting_status
                                )
                        }
                    }
                }

                tvMethodValue.text = it.method

                val fee = it.fee
                // Hidden only for null, empty or the exact string "0"; a value such as "0.00"
                // would still show the fee row.
                if (fee.isNullOrEmpty() || fee == "0") {
                    llAdminFee.visibility = View.GONE
                } else {
                    llAdminFee.visibility = View.VISIBLE
                    tvAdminFee.text = hostContext.resources.getString(
                        R.string.fee_minus,
                        app.util.SharedHelpers.formatRupiah(fee, null),
                        toCoinSymbol
                    )
                }

                // The total comes from amountIdr, while the upper value came from amountIdrBefore,
                // so the two can differ by the fee.
                val totalAmount = hostContext.resources.getString(
                    R.string.buy_sell_detail_trx_amount_coin,
                    it.amountIdr?.let { amount -> app.util.SharedHelpers.formatRupiah(amount, null) },
                    toCoinSymbol
                )
                tvTotalAmount.text = totalAmount

                // The same id is shown in the transaction id row and in the copy field.
                tvCopyTrxID.text = it.id
            }
        }
    }

    /**
     * Starts the shimmer and hides the main layout while loading, then stops the shimmer and shows
     * the main layout again; it needs the binding, so it must run while the view exists.
     */
    fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            binding.run {
                binding.lyLoadingState.lyLoadingState.startShimmerAnimation()
                binding.lyLoadingState.lyLoadingState.visibility = View.VISIBLE
                binding.lyMain.visibility = View.GONE
            }
        } else {
            binding.run {
                binding.lyLoadingState.lyLoadingState.stopShimmerAnimation()
                binding.lyLoadingState.lyLoadingState.visibility = View.GONE
                binding.lyMain.visibility = View.VISIBLE
            }
        }
    }

    fun showLoadError() {
        // A new dialog is built on each call, so repeated errors can stack several dialogs.
        ActionDialog().apply {
            dialogType = DialogType(
                dialogStyle = 1,
                layoutType = 5,
                showHeader = true,
                title = hostContext.resources.getString(AppR.string.wallet_failed_load_page_title),
                message = TextType.HtmlText(
                    hostContext.resources.getString(AppR.string.wallet_failed_load_page_desc),
                    AppR.attr.design_system_dark_graylish_blue,
                    17

                ),
                buttons = listOf(
                    ButtonType.Normal(
                        AppR.style.ButtonPrimaryMatchWidth_Small,
                        hostContext.resources.getString(AppR.string.wallet_failed_load_page_button_try_again),
                        callback = DepositDetailCallback(this@IdrDepositDetailTrxProFragment)
                    ),
                    ButtonType.Normal(
                        AppR.style.ButtonMediumWhiteMatchWidth,
                        hostContext.resources.getString(AppR.string.wallet_failed_load_page_button_close),
                        callback = EmptyDepositDetailCallback()
                    )

                ),
                imageVisibility = 0
            )
            gravity = 17
            onDismiss = null
            onActionClick = null
        }.show(childFragmentManager, "")
    }

    companion object {
        /** Read by the screen's Java listeners; it holds no state. */
        const val DEFAULT_INDEX = 0
    }
}
