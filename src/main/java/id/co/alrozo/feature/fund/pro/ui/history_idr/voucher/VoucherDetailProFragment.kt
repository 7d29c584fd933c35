/*
 * Shows the detail screen for a voucher generate or redeem transaction. createBinding inflates the
 * layout and checks every required child view, throwing a NullPointerException that names the
 * first one missing. onViewCreated then reads the fragment arguments. If they carry a transaction
 * as JSON, bindTransaction fills the views from it straight away. Otherwise the fragment observes
 * the activity-scoped WithdrawViewModel and asks it for the detail by unit and reference ID.
 * setLoadingState switches between the shimmer placeholder and the main content, and the companion
 * builds the load-failure dialog with retry and close buttons.
 */
package id.co.alrozo.feature.fund.pro.ui.history_idr.voucher

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import app.binding3.ShimmerBinding2
import app.dialog.ActionDialog
import app.fund.viewmodel.WithdrawViewModel
import app.fund.viewmodel.WithdrawViewModelFactory
import app.fund.views.VoucherDetailProBinding
import app.text.FragmentViewModels
import app.util.ViewFinder
import app.util.runIfAttached
import app.voucher.detail.NoOpObserver
import app.voucher.detail.VoucherBindingInit
import app.voucher.detail.VoucherSellObserver
import app.voucher.detail.VoucherStateHandler
import app.voucher.detail.VoucherStatusUpdater
import app.wallet.HistoryTransaction
import app.api4.ApiResult
import app.util.SharedHelpers
import com.google.gson.Gson
import dates.DateFormatter
import dialogmodel.ButtonType
import dialogmodel.DialogType
import dialogmodel.TextType
import id.co.alrozo.R as BaseR
import id.co.alrozo.feature.fund.pro.base.BaseWalletFragment
import id.co.alrozo.fund_pro.R
import io.supercharge.shimmerlayout.ShimmerLayout
import java.util.Date
import wallet.api.EarnRepository
import wallet.api.WalletRepository

/**
 * The transaction field is the state bindTransaction reads, so it must be assigned before that
 * method runs.
 */
class VoucherDetailProFragment : BaseWalletFragment<VoucherDetailProBinding>() {

    /**
     * Assigned in onViewCreated from the notification arguments, and empty when the argument is
     * absent; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var referenceId: String
    lateinit var unit: String
    /**
     * Stays null until onViewCreated runs, and after it as well when the "transaction" argument is
     * missing or empty, since Gson returns null for empty input.
     */
    var transaction: HistoryTransaction? = null

    /**
     * The ViewModel lives in the activity's viewModelStore, so fragments of the same activity that
     * use that store share one instance; the factory builds both repositories from mContext when
     * the instance is first created.
     */
    val viewModel: WithdrawViewModel by FragmentViewModels.createLazyViewModel(
        this,
        WithdrawViewModel::class,
        { requireActivity().viewModelStore },
        {
            val repository = WalletRepository(mContext)
            val earnRepository = EarnRepository(mContext)
            WithdrawViewModelFactory(
                repository,
                earnRepository,
                null
            )
        }
    )

    /**
     * Precondition: transaction and its historyTypeText must be non-null, or the !! throws
     * NullPointerException.
     */
    override fun getScreenName2(): String =
        transaction?.historyTypeText!!

    /**
     * The layout is inflated with no parent and is not attached. The run block yields the ID of a
     * missing child, while the full success path leaves createBinding through a non-local return
     * from inside run; for example, if ivCoin is present but llStatus is absent, run yields
     * R.id.llStatus and the method throws with that resource name.
     */
    override fun createBinding(): VoucherDetailProBinding {
        val view = layoutInflater.inflate(R.layout.fragment_voucher_detail_pro, null, false)
        // Yields the ID of the first required child that is missing
        val missingId = run {
            // Only the presence of this view is checked here.
            if (ViewFinder.findChildViewById(R.id.ivCoin, view) as ImageView? == null) {
                return@run R.id.ivCoin
            }
            val llServiceFeeValue = ViewFinder.findChildViewById(R.id.llServiceFeeValue, view) as LinearLayout?
                ?: return@run R.id.llServiceFeeValue
            val llStatus = ViewFinder.findChildViewById(R.id.llStatus, view) as LinearLayout?
                ?: return@run R.id.llStatus
            // The loading layout is found as a plain View first because its children are looked up
            // inside it, not in the root view.
            val lyLoadingState = ViewFinder.findChildViewById<View>(R.id.lyLoadingState, view)
                ?: return@run R.id.lyLoadingState

            // These IDs come from the base module's R and are searched only within lyLoadingState.
            // A miss here does not leave run; control skips to the throw below, which resolves the
            // name through the loading layout's resources.
            var missingLoadingId: Int? = when {
                ViewFinder.findChildViewById(BaseR.id.llBankAccountWalletDialog, lyLoadingState) as LinearLayout? == null ->
                    BaseR.id.llBankAccountWalletDialog
                ViewFinder.findChildViewById(BaseR.id.llBuyParent, lyLoadingState) as LinearLayout? == null ->
                    BaseR.id.llBuyParent
                else -> null
            }
            if (missingLoadingId == null) {
                // Throws ClassCastException if the view with ID lyLoadingState is not a
                // ShimmerLayout.
                val shimmer = lyLoadingState as ShimmerLayout
                missingLoadingId = when {
                    ViewFinder.findChildViewById(BaseR.id.tvHelpCenter, lyLoadingState) as TextView? == null ->
                        BaseR.id.tvHelpCenter
                    ViewFinder.findChildViewById(BaseR.id.tvTotalAmountCoinInIDR, lyLoadingState) as TextView? == null ->
                        BaseR.id.tvTotalAmountCoinInIDR
                    ViewFinder.findChildViewById(BaseR.id.tvTransactionDetails, lyLoadingState) as TextView? == null ->
                        BaseR.id.tvTransactionDetails
                    else -> null
                }
                if (missingLoadingId == null) {
                    // The same shimmer layout is passed for both constructor arguments.
                    val loadingBinding = ShimmerBinding2(shimmer, shimmer)
                    val lyMain = ViewFinder.findChildViewById(R.id.lyMain, view) as LinearLayout?
                        ?: return@run R.id.lyMain
                    val tvCoinName = ViewFinder.findChildViewById(R.id.tvCoinName, view) as TextView?
                        ?: return@run R.id.tvCoinName
                    val tvCopyTrxID = ViewFinder.findChildViewById(R.id.tvCopyTrxID, view) as TextView?
                        ?: return@run R.id.tvCopyTrxID
                    val tvDateTimeValue = ViewFinder.findChildViewById(R.id.tvDateTimeValue, view) as TextView?
                        ?: return@run R.id.tvDateTimeValue
                    val tvEmailValue = ViewFinder.findChildViewById(R.id.tvEmailValue, view) as TextView?
                        ?: return@run R.id.tvEmailValue
                    // This lookup uses the feature module's R.id.tvHelpCenter against the whole
                    // view, separate from the base-module ID checked inside the loading layout.
                    val tvHelpCenter = ViewFinder.findChildViewById(R.id.tvHelpCenter, view) as TextView?
                        ?: return@run R.id.tvHelpCenter
                    val tvIdTransactionValue = ViewFinder.findChildViewById(R.id.tvIdTransactionValue, view) as TextView?
                        ?: return@run R.id.tvIdTransactionValue
                    val tvLabelTotalGenerateOrRedeem =
                        ViewFinder.findChildViewById(R.id.tvLabelTotalGenerateOrRedeem, view) as TextView?
                            ?: return@run R.id.tvLabelTotalGenerateOrRedeem
                    val tvServiceFeeValue = ViewFinder.findChildViewById(R.id.tvServiceFeeValue, view) as TextView?
                        ?: return@run R.id.tvServiceFeeValue
                    val tvStatusValue = ViewFinder.findChildViewById(R.id.tvStatusValue, view) as TextView?
                        ?: return@run R.id.tvStatusValue
                    val tvTotalVoucherOrRedeem =
                        ViewFinder.findChildViewById(R.id.tvTotalVoucherOrRedeem, view) as TextView?
                            ?: return@run R.id.tvTotalVoucherOrRedeem
                    val tvTotalVoucherValue = ViewFinder.findChildViewById(R.id.tvTotalVoucherValue, view) as TextView?
                        ?: return@run R.id.tvTotalVoucherValue
                    val tvValueIdr = ViewFinder.findChildViewById(R.id.tvValueIdr, view) as TextView?
                        ?: return@run R.id.tvValueIdr
                    val tvVoucherCodeValue = ViewFinder.findChildViewById(R.id.tvVoucherCodeValue, view) as TextView?
                        ?: return@run R.id.tvVoucherCodeValue
                    // The root of fragment_voucher_detail_pro must be a ScrollView, or this cast
                    // throws.
                    return VoucherDetailProBinding(
                        view as ScrollView,
                        llServiceFeeValue,
                        llStatus,
                        loadingBinding,
                        lyMain,
                        tvCoinName,
                        tvCopyTrxID,
                        tvDateTimeValue,
                        tvEmailValue,
                        tvHelpCenter,
                        tvIdTransactionValue,
                        tvLabelTotalGenerateOrRedeem,
                        tvServiceFeeValue,
                        tvStatusValue,
                        tvTotalVoucherOrRedeem,
                        tvTotalVoucherValue,
                        tvValueIdr,
                        tvVoucherCodeValue
                    )
                }
            }
            // Reached only when one of the five loading-layout checks failed, because every other
            // path inside run either returns a binding or yields an ID.
            val loadingResourceName = lyLoadingState.resources.getResourceName(missingLoadingId)
            throw NullPointerException("Missing required view with ID: $loadingResourceName")
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        runIfAttached {
            // Bundle.getString with a default gives "" only when the key is absent or mapped to
            // null; an empty string parses to a null transaction and leads to the fetch path
            // below.
            transaction = Gson().fromJson(
                requireArguments().getString("transaction", ""),
                HistoryTransaction::class.java
            )
            // Missing keys become empty strings, and those strings are passed unchanged to
            // fetchDetail.
            unit = requireArguments().getString("wallet_key_unit_notification").orEmpty()
            referenceId = requireArguments().getString("wallet_key_reference_id_notification").orEmpty()

            // With no transaction in the arguments, the detail is loaded remotely and the state
            // handler gets the result; otherwise the views are bound at once and the ViewModel is
            // never used.
            if (transaction == null) {
                // The handler is bound to the view lifecycle, so results stop being delivered once
                // the view is destroyed.
                // The handler takes the state with a non-null payload; the same object, only the
                // type argument differs.
                val stateHandler = VoucherStateHandler(this)
                @Suppress("UNCHECKED_CAST")
                viewModel.detailState
                    .observe(viewLifecycleOwner) { state -> stateHandler(state as ApiResult<HistoryTransaction>) }

                // The third argument is always passed empty from this screen.
                viewModel.fetchDetail(
                    unit,
                    referenceId,
                    ""
                )
            } else {
                bindTransaction()
            }

            // Runs on both paths, after binding or after the fetch has been started.
            runIfAttached(VoucherBindingInit(this))
        }
    }

    /**
     * The shimmer and the main content are always shown exclusively: show=true starts the
     * animation and hides lyMain, and false stops it before hiding the placeholder so it does not
     * keep animating while gone.
     */
    fun setLoadingState(show: Boolean) {
        if (show) {
            binding.lyLoadingState.primaryShimmer.startShimmerAnimation()
            binding.lyLoadingState.primaryShimmer.visibility = View.VISIBLE
            binding.lyMain.visibility = View.GONE
        } else {
            binding.lyLoadingState.primaryShimmer.stopShimmerAnimation()
            binding.lyLoadingState.primaryShimmer.visibility = View.GONE
            binding.lyMain.visibility = View.VISIBLE
        }
    }

    /**
     * Does nothing when transaction is null. The binding must already exist, so call it only after
     * createBinding.
     */
    fun bindTransaction() {
        transaction?.let {
            // Any other historyType leaves both labels with the text set in the layout.
            when (it.historyType) {
                "generate_voucher" -> {
                    binding.tvTotalVoucherOrRedeem.text = resources?.getString(R.string.label_total_voucher)
                    binding.tvLabelTotalGenerateOrRedeem.text = resources?.getString(R.string.label_total_voucher)
                }

                "redeem_voucher" -> {
                    binding.tvTotalVoucherOrRedeem.text = resources?.getString(R.string.label_total_redeem)
                    binding.tvLabelTotalGenerateOrRedeem.text = resources?.getString(R.string.label_total_redeem)
                }
            }

            // Fills the format with coin and unit, both from the transaction.
            binding.tvCoinName.text =
                mContext.resources.getString(
                    R.string.format_coin_name_with_brackets,
                    it.coin,
                    it.unit
                )

            // When amountIdrBefore is null, null is passed as the format argument instead of a
            // Rupiah string.
            binding.tvValueIdr.text =
                mContext.resources.getString(
                    R.string.buy_sell_detail_trx_amount_coin,
                    it.amountIdrBefore?.let { amount -> SharedHelpers.formatRupiah(amount, null) },
                    it.unit
                )

            binding.tvIdTransactionValue.text = it.id

            // successTime is preferred only when it converts to more than 0 epoch seconds;
            // otherwise submitTime is shown. Seconds are multiplied by 1000 because java.util.Date
            // takes milliseconds, so 1,700,000,000 seconds becomes 1,700,000,000,000 ms.
            binding.tvDateTimeValue.text = if (DateFormatter.toEpochSeconds(it.successTime) > 0) {
                DateFormatter.formatDate(
                    pattern = "dd MMMM yyyy HH:mm",
                    date = Date(DateFormatter.toEpochSeconds(it.successTime) * 1000),
                )
            } else {
                DateFormatter.formatDate(
                    pattern = "dd MMMM yyyy HH:mm",
                    date = Date(DateFormatter.toEpochSeconds(it.submitTime) * 1000)
                )
            }

            // The status row and its colour update through VoucherStatusUpdater appear only when
            // there is a description to show.
            if (it.statusDescription.isNullOrEmpty()) {
                binding.llStatus.visibility = View.GONE
            } else {
                binding.llStatus.visibility = View.VISIBLE
                binding.tvStatusValue.text = it.statusDescription

                val statusUpdater = VoucherStatusUpdater(it.status, this)
                runIfAttached(statusUpdater)
            }

            binding.tvEmailValue.text = it.email
            binding.tvVoucherCodeValue.text = it.voucherCode

            // Only the exact string "0" counts as no fee, so a value such as "0.00" still shows
            // the row.
            if (it.fee.isNullOrEmpty() || it.fee == "0") {
                binding.llServiceFeeValue.visibility = View.GONE
            } else {
                binding.llServiceFeeValue.visibility = View.VISIBLE
                binding.tvServiceFeeValue.text =
                    mContext.resources.getString(
                        R.string.fee_minus,
                        it.fee?.let { fee -> SharedHelpers.formatRupiah(fee, null) },
                        it.unit
                    )
            }

            // The total uses amountIdr, while tvValueIdr above uses amountIdrBefore.
            binding.tvTotalVoucherValue.text = mContext.resources.getString(
                R.string.buy_sell_detail_trx_amount_coin,
                it.amountIdr?.let { amount -> SharedHelpers.formatRupiah(amount, null) },
                it.unit
            )

            // The same transaction ID is written to both tvIdTransactionValue and this copy view.
            binding.tvCopyTrxID.text = it.id
        }
    }

    companion object {
        /** Read by the screen's Java listeners; it holds no state. */
        const val DEFAULT_ID = 0
        /**
         * Builds a centred ActionDialog from the base module's failure strings and shows it on the
         * fragment's childFragmentManager with an empty tag. Clicks are handled only through the
         * button observers: "try again" is wired to VoucherSellObserver for this fragment, and
         * "close" to NoOpObserver.
         */
        fun showLoadFailedDialog(fragment: VoucherDetailProFragment) {
            val dialogTitle = fragment.mContext.resources.getString(BaseR.string.wallet_failed_load_page_title)
            val dialogDesc = fragment.mContext.resources.getString(BaseR.string.wallet_failed_load_page_desc)
            val dialogDescType = TextType(
                dialogDesc,
                BaseR.attr.design_system_dark_graylish_blue,
                17
            )
            val buttons = arrayOf(
                ButtonType(
                    BaseR.style.ButtonPrimaryMatchWidth_Small,
                    fragment.mContext.resources.getString(BaseR.string.wallet_failed_load_page_button_try_again),
                    VoucherSellObserver(fragment)
                ),
                ButtonType(
                    BaseR.style.ButtonMediumWhiteMatchWidth,
                    fragment.mContext.resources.getString(BaseR.string.wallet_failed_load_page_button_close),
                    NoOpObserver()
                )
            )
            val dialogType = DialogType(
                toolbarItem = 1,
                headerItem = 5,
                buttonSameWidth = true,
                headerTitle = dialogTitle,
                description = dialogDescType,
                buttonList = listOf(*buttons),
                imageRes = 0
            )
            // The dismiss and action-click listeners are set to null, so the dialog's two
            // ButtonType entries carry all of its behaviour.
            ActionDialog().apply {
                this.dialogType = dialogType
                gravity = Gravity.CENTER
                onDismissListener = null
                onActionClick = null
            }.show(
                fragment.childFragmentManager,
                ""
            )
        }
    }
}
