/*
 * Shows the detail of one coin withdrawal from history, and lets the user cancel or resend it
 * while it is still waiting. When the view is created, the fragment reads a JSON transaction, a
 * unit key and a reference id from its arguments. If parsing gives no transaction, it asks the
 * view model to fetch the detail; otherwise it binds the parsed one right away. Three LiveData
 * observers drive the UI: detailState toggles the shimmer and replaces the transaction, while
 * createState and updateState put loading dots on buttons. Any Failure opens a dialog whose retry
 * fetches the detail again, and the transaction field is the state that the title, the binder and
 * the button handlers all read.
 */
package id.co.alrozo.feature.fund.pro.ui.history_coin_withdraw_detail

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import app.dialog.ActionDialog
import dialogmodel.ButtonType
import dialogmodel.DialogType
import dialogmodel.TextType
import app.api4.ApiResult as CancelRequestState
import app.api4.ApiResult as WithdrawRequestState
import app.fund.viewmodel.CreateVoidCallback
import app.fund.viewmodel.WithdrawViewModel
import app.fund.viewmodel.WithdrawViewModelFactory
import app.fund.views.FragmentDetailHistoryCoinWithdrawProBinding
import app.glide2.PictureLoader
import app.util.DateFormatter
import app.util.initLoadingHorizontalDots
import app.util.resolveThemeColor
import app.util.runIfAttached
import app.util.setSafeClickListener
import app.wallet.HistoryTransaction
import app.util.SharedHelpers
import com.google.gson.Gson
import id.co.alrozo.feature.fund.pro.base.BaseWalletFragment
import id.co.alrozo.fund_pro.R
import java.util.Date
import wallet.api.EarnRepository
import wallet.api.WalletRepository
import id.co.alrozo.R as AlrozoR

class CoinWithdrawDetailTrxProFragment : BaseWalletFragment<ViewBinding>() {

    /**
     * Built by a factory from wallet and earn repositories bound to mContext, with null as the
     * third argument; its detailState, createState and updateState are observed in onViewCreated.
     */
    val viewModel: WithdrawViewModel by viewModels {
        WithdrawViewModelFactory(WalletRepository(mContext), EarnRepository(mContext), null)
    }

    /**
     * Null until the argument JSON parses or a detail fetch succeeds; each detailState Success
     * replaces it.
     */
    var transaction: HistoryTransaction? = null

    /**
     * The `!!` throws when the base binding is null, so this is only usable while the view exists.
     */
    private val viewBinding: FragmentDetailHistoryCoinWithdrawProBinding
        get() = binding!! as FragmentDetailHistoryCoinWithdrawProBinding

    /**
     * Both branches use the same format string; with no transaction an empty string fills the unit
     * slot instead of, say, "btc".
     */
    override fun getScreenName2(): String {
        val res = mContext.resources ?: return ""
        return transaction?.let { res.getString(R.string.title_history_detail_wd, it.unit) } ?: res.getString(R.string.title_history_detail_wd,"")
    }

    /**
     * Set from arguments in onViewCreated with "" as fallback, and reused as fetchDetail keys both
     * for the first load and for the retry button.
     */
    var referenceId : String? = null
    var unitKey : String? = null

    override fun createBinding(): ViewBinding = FragmentDetailHistoryCoinWithdrawProBinding.inflate(layoutInflater)

    /**
     * true starts the shimmer, shows it and hides lyMain; false stops it and reverses both
     * visibilities.
     */
    fun setLoadingVisible(b: Boolean) {
        if (b) {
            viewBinding.lyLoadingState.shimmerCopy.startShimmerAnimation()
            viewBinding.lyLoadingState.shimmerCopy.visibility = View.VISIBLE
            viewBinding.lyMain.visibility = View.GONE
        } else {
            viewBinding.lyLoadingState.shimmerCopy.stopShimmerAnimation()
            viewBinding.lyLoadingState.shimmerCopy.visibility = View.GONE
            viewBinding.lyMain.visibility = View.VISIBLE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        runIfAttached {
            // The "" default makes Gson return null, which routes the code below into fetchDetail
            // instead of binding.
            transaction = Gson().fromJson(requireArguments().getString(ARG_TRANSACTION, ""), HistoryTransaction::class.java)
            unitKey = requireArguments().getString(ARG_UNIT) ?: ""
            referenceId = requireArguments().getString(ARG_REFERENCE) ?: ""
            viewModel.detailState.observe(viewLifecycleOwner)  { res ->
                when(res) {
                    is WithdrawRequestState.Loading -> { setLoadingVisible(res.show) }
                    is WithdrawRequestState.Failure -> { showLoadFailedDialog() }
                    is WithdrawRequestState.Success -> {
                        // Server data overwrites whatever came from the arguments before binding.
                        transaction = res.data
                        bindTransactionDetail()
                    }
                    else -> { }
                }
            }
            // Only Loading and Failure are handled here; a Success changes nothing on screen.
            viewModel.createState.observe(viewLifecycleOwner){ res ->
                when(res){
                    is CancelRequestState.Loading -> { viewBinding.lyButtonConfirmation.initLoadingHorizontalDots(res.show) }
                    is CancelRequestState.Failure -> { showLoadFailedDialog() }
                    else -> {}
                }
            }
            // Loading puts dots on btnCancel; Failure shares the same retry dialog as the detail
            // fetch.
            viewModel.updateState.observe(viewLifecycleOwner){ res ->
                when(res){
                    is WithdrawRequestState.Loading -> {
                        viewBinding.btnCancel.initLoadingHorizontalDots(res.show)
                    }
                    is WithdrawRequestState.Failure -> {
                        showLoadFailedDialog()
                    }
                    else -> {}
                }
            }

            // Exactly one data source is used: the fetch result arrives later through detailState,
            // while a parsed transaction is bound at once.
            if (transaction == null) {
                viewModel.fetchDetail(unitKey.orEmpty(), referenceId.orEmpty(), TYPE)
            }else{
                bindTransactionDetail()
            }
            with(viewBinding) {
                tvTitleCoin.setOnClickListener{
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                }
                // Reads reference and unit from the current transaction, sending "" for missing
                // values, and hands over a callback built on the view model.
                btnResend.setSafeClickListener {  viewModel.repository.onPostAddress(transaction?.referenceId.orEmpty(), transaction?.unit.orEmpty(), CreateVoidCallback(viewModel))}
                // Nothing is sent until the user confirms; Yes passes the transaction's unit and
                // reference, which may be null, with CANCEL_STATE.
                btnCancel.setSafeClickListener {
                    showActionDialog(
                        title = getString(R.string.intl_fund_cw_cancel_request_title),
                        body = getString(R.string.key_cancellation_request),
                        buttonYes = getString(R.string.label_yes),
                        buttonNo = getString(R.string.label_no),
                        type = ALERT,
                        onYesClick = {
                            viewModel.cancelWithdraw(transaction?.unit, transaction?.referenceId, CANCEL_STATE)
                        }
                    )
                }
                // Copies the text on screen, which is "-" rather than the hash for a WAIT
                // transaction.
                tvCopyTrxID.setOnClickListener { copyTextToClipboard(tvCopyTrxID.text.toString()) }
                tvHelpCenter.setSafeClickListener {
                    routeToUrl(HELPCENTER_URL, "Browse", mContext)
                }
            }
        }
    }

    /**
     * Returns early when there is no transaction. The status branch must run after tvTXValue and
     * tvCopyTrxID are filled, because the WAIT branch overwrites both with "-".
     */
    fun bindTransactionDetail() {
        requireArguments().getInt("index_pos")
        val txn = transaction ?: return
        with(viewBinding) {
            if (txn.coinImg != null) {
                // Lazily create the shared picture loader
                if (PictureLoader.instance == null) {
                    PictureLoader.instance = PictureLoader(mContext, true)
                }
                PictureLoader.instance?.pictureRequest?.load(txn.coinImg)?.into(ivCoin)
            }
            tvTransactionDetails.text = mContext.resources.getString(R.string.label_transaction_detail)
            tvCoinName.text = mContext.resources.getString(R.string.format_coin_name_with_brackets, txn.coin, txn.unit?.uppercase())
            // The amount before the withdrawal is truncated to 8 decimals before formatting, and
            // the unit is upper-cased; a null amount reaches the format as null.
            tvValueCoin.text = mContext.resources.getString(R.string.buy_sell_detail_trx_amount_coin, txn.amountAssetBefore?.let { SharedHelpers.formatCoinAmount(SharedHelpers.truncateDecimals(8, it)) }, txn.unit?.uppercase())
            tvTXValue.text = txn.tx
            // successTime wins only when it parses to a positive number of seconds; otherwise
            // submitTime is shown. Seconds are multiplied by 1000 because Date takes milliseconds,
            // so 1 becomes 1000.
            tvDateTimeValue.text = if (DateFormatter.parseEpochSeconds(txn.successTime) > 0) { DateFormatter.formatDate(DEFAULT_DATE_FORMAT, Date(DateFormatter.parseEpochSeconds(txn.successTime) * 1000L)) }
                                    else { DateFormatter.formatDate(DEFAULT_DATE_FORMAT, Date(DateFormatter.parseEpochSeconds(txn.submitTime) * 1000L)) }
            tvCopyTrxID.text = txn.tx
            // The status pill is hidden without a description. statusBackground is a color string
            // that Color.parseColor reads, and it tints the existing background with SRC_ATOP.
            if (txn.statusDescription.isNullOrEmpty()) {
                llStatus.visibility = View.GONE
            } else {
                llStatus.visibility = View.VISIBLE
                tvStatusWithdraw.text = txn.statusDescription
                txn.statusBackground?.let {
                    tvStatusWithdraw.background.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(Color.parseColor(it), BlendModeCompat.SRC_ATOP)
                }
            }
            // Matching is exact against the lowercase constants. Only WAIT shows the confirmation
            // layout and the resend and cancel buttons. Any other value, including null, gets the
            // success color.
            when(txn.status){
                FAILED,  CANCELLED -> {
                    tvStatusWithdraw.setTextColor(resolveThemeColor(AlrozoR.attr.walletHistoryStatusCanceled, mContext))
                    lyButtonConfirmation.visibility = View.GONE
                    btnResend.visibility = View.GONE
                    btnCancel.visibility = View.GONE
                }
                PENDING,  APPROVED -> {
                    tvStatusWithdraw.setTextColor(resolveThemeColor(AlrozoR.attr.walletHistoryStatusWaiting, mContext))
                    lyButtonConfirmation.visibility = View.GONE
                    btnResend.visibility = View.GONE
                    btnCancel.visibility = View.GONE
                }
                WAIT -> {
                    tvStatusWithdraw.setTextColor(resolveThemeColor(AlrozoR.attr.walletHistoryStatusWaiting, mContext))
                    lyButtonConfirmation.visibility = View.VISIBLE
                    btnResend.visibility = View.VISIBLE
                    btnCancel.visibility = View.VISIBLE
                    tvTXValue.text = "-"
                    tvCopyTrxID.text = "-"
                }
                else -> {
                    tvStatusWithdraw.setTextColor(resolveThemeColor(AlrozoR.attr.walletHistoryStatusSuccess, mContext))
                    lyButtonConfirmation.visibility = View.GONE
                    btnResend.visibility = View.GONE
                    btnCancel.visibility = View.GONE
                }
            }
            tvAddressReceiverValue.text = txn.addressDest
            lyAddressReceiver.visibility = if (txn.addressDest.isNullOrEmpty()) View.GONE else View.VISIBLE
            // The fee row is filled only for a non-empty fee. A value above zero uses the deducted
            // format, and zero or below uses a plain concatenation. With no fee, tvAdminFeeValue
            // keeps its previous text.
            txn.fee?.takeIf { it.isNotEmpty() }?.let { feeStr ->
                val feeValue = feeStr.toDouble()
                val symbol = txn.unit ?: ""
                val formattedFee = if (feeValue > 0) {
                    mContext.resources.getString(
                        R.string.format_coin_deducted,
                        SharedHelpers.formatCoinAmount(SharedHelpers.toPlainNumber(feeValue.toString())),
                        symbol
                    )
                } else {
                    mContext.resources.getString(
                        R.string.format_concat_two_string,
                        SharedHelpers.formatCoinAmount(SharedHelpers.toPlainNumber(feeValue.toString())),
                        symbol
                    )
                }
                tvAdminFeeValue.text = formattedFee
            }
            // Hidden first, so a rebind after a fetch also clears a memo shown earlier when
            // requireMemo is now false.
            llMemo.visibility = View.GONE
            if (txn.requireMemo) {
                val memo = txn.memo
                llMemo.visibility = View.VISIBLE
                tvMemoValue.text = memo
            }
            // Same 8-decimal truncation as the amount before, but this one shows the unit as it
            // stands, not upper-cased.
            tvTotalAmountSent.text = mContext.resources.getString(R.string.buy_sell_detail_trx_amount_coin, txn.amountAsset?.let { SharedHelpers.formatCoinAmount(SharedHelpers.truncateDecimals(8, it)) }, txn.unit)

        }
    }

    /**
     * Shared by all three observers. Try again always refetches the detail with the stored unitKey
     * and referenceId, even when a cancel or resend failed. Close has an empty action.
     */
    fun showLoadFailedDialog(){
        val titleTxt = mContext.resources.getString(AlrozoR.string.wallet_failed_load_page_title)
        val body = mContext.resources.getString(AlrozoR.string.wallet_failed_load_page_desc)
        val bodyText = TextType(body, AlrozoR.attr.design_system_dark_graylish_blue, Gravity.CENTER)
        val buttons = listOf(
            ButtonType(AlrozoR.style.ButtonPrimaryMatchWidth_Small, mContext.resources.getString(AlrozoR.string.wallet_failed_load_page_button_try_again)) {
                viewModel.fetchDetail(unitKey.orEmpty(), referenceId.orEmpty(), TYPE)
            },
            ButtonType(AlrozoR.style.ButtonMediumWhiteMatchWidth, mContext.resources.getString(AlrozoR.string.wallet_failed_load_page_button_close)) { }
        )

        val dialogType = DialogType(
            title = titleTxt,
            description = bodyText,
            buttonItems = buttons,
            type = 5,
            showLoader = true
        )
        // Listeners are cleared, and the dialog is shown through childFragmentManager with an
        // empty tag.
        ActionDialog().apply {
            this@apply.dialogType = dialogType
            this.gravity = Gravity.CENTER
            onDismissListener = null
            onActionClick = null
        }.show(childFragmentManager, "")
    }

    /**
     * The status strings must match txn.status exactly. CANCEL_STATE has the same text as
     * CANCELLED but is the value sent with a cancel request. ALERT is the dialog type passed to
     * showActionDialog.
     */
    companion object {
        /** Read by the screen's Java listeners; it holds no state. */
        const val DEFAULT_INDEX = 0
        private const val ARG_TRANSACTION = "transaction"
        private const val ARG_UNIT = "wallet_key_unit_notification"
        private const val ARG_REFERENCE = "wallet_key_reference_id_notification"
        private const val FAILED = "failed"
        private const val CANCELLED = "cancelled"
        private const val WAIT = "wait"
        private const val PENDING = "pending"
        private const val APPROVED = "approved"
        private const val ALERT = 5
        private const val TYPE = "withdraw"
        private const val CANCEL_STATE = "cancelled"

        /**
         * Day, full month name, four-digit year and 24-hour time, used for both the success time
         * and the submit time.
         */
        private const val DEFAULT_DATE_FORMAT = "dd MMMM yyyy HH:mm"
    }


}
