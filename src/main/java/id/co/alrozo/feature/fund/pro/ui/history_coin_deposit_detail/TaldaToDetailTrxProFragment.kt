/*
 * Shows the detail of one coin deposit from history. The transaction arrives as JSON in the
 * fragment arguments. If it is absent, the detail is fetched by unit and reference id through the
 * activity-scoped withdraw ViewModel, and the result arrives through DetailResultHandler.
 * bindDetail fills the layout from transaction and, when both travel-rule switches are on, starts
 * a request whose result comes back through taldaToViewModel's LiveData. Each handler object
 * receives this fragment, and the public wrappers near the top expose its state and view helpers
 * under the names those handlers use.
 */
package id.co.alrozo.feature.fund.pro.ui.history_coin_deposit_detail

import account2.AccountManager
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import clickhandler.ViewClickListener
import clicklistener.FragmentClickListener
import taldato.AccountHandler
import taldato.AdditionalInfoClickHandler
import taldato.CloseDialogAction
import app.taldato.ui.TaldaToViewModel
import app.taldato.ui.TaldaToViewModelFactory
import taldato.DetailResultHandler
import taldato.HelpCenterClickHandler
import app.taldato.ui.SellDepositListener as RetryLoadAction
import taldato.BrimeVanCallback
import taldato.BrimeVanDetailHandler
import taldato.BrimeVanHandler
import app.util.SharedHelpers
import com.google.gson.Gson
import config.AppConfig
import databinding.FragmentDetailHistoryCoinDepositProBinding
import app.dialog.ActionDialog
import dialogmodel.ButtonType
import dialogmodel.DialogType
import dialogmodel.TextType
import featuretoggle.FeatureToggle
import app.funds.FundsService
import app.wallet.HistoryTransaction
import id.co.alrozo.feature.fund.pro.base.BaseWalletFragment
import id.co.alrozo.fund_pro.R
import java.util.Date
import java.util.Locale
import app.api4.ApiResult
import app.glide2.PictureLoader
import app.toggle.BrimeVanDialog
import listeners3.getColorFromAttr
import listeners3.runSafely
import listeners3.setOnSingleClickListener
import util.DateFormatter
import wallet.ApiIdrDetailHolder
import wallet.api.WalletRepository
import app.fund.viewmodel.WithdrawViewModel
import app.fund.viewmodel.WithdrawViewModelFactory
import id.co.alrozo.R as AlrozoR

class TaldaToDetailTrxProFragment : BaseWalletFragment<FragmentDetailHistoryCoinDepositProBinding>() {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Stays null until onViewCreated parses the arguments, and a failed or empty parse leaves it
     * null; bindDetail does nothing while it is null.
     */
    var transaction: HistoryTransaction? = null
    /**
     * Set once in onViewCreated: the notification extra wins, then the parsed transaction's field,
     * then an empty string, so after onViewCreated this is never null.
     */
    var unitName: String? = null
    /**
     * Resolved in the same order as unitName; it is also passed, together with unitName, to the
     * travel-rule request in bindDetail.
     */
    var referenceId: String? = null

    /* The detail's state under the names its handlers (app.taldato.ui.*) read and write it by. */
    var trx: HistoryTransaction?
        get() = transaction
        set(value) { transaction = value }
    val trxId: String? get() = referenceId
    val coinPair: String? get() = unitName

    /**
     * The wrappers here only forward to the members below, so any change in behaviour belongs in
     * setLoading, showFailedLoadDialog and setSender.
     */
    fun setLoadingVisible(isLoading: Boolean) = setLoading(isLoading)

    /** No detail to show: the failed-load dialog offers a retry. */
    fun showEmptyState() = showFailedLoadDialog()

    fun setSenderInfoVisible(visible: Boolean) = setSender(visible)

    fun setNameFieldHidden(hidden: Boolean) = brimeVanDialog.setNameFieldHidden(hidden)

    fun fragmentContext(): android.content.Context = requireFragmentContext()

    /**
     * Activity-scoped, so every fragment in the same activity shares one instance and its
     * detailState; the factory runs only when that instance is first created.
     */
    val withdrawViewModel by activityViewModels<WithdrawViewModel> {
        WithdrawViewModelFactory(
            WalletRepository(mContext),
            ApiIdrDetailHolder(mContext),
            FundsService(mContext)
        )
    }

    // Deposit ViewModel
    val taldaToViewModel by viewModels<TaldaToViewModel> {
        // Fragment-scoped, unlike withdrawViewModel, so its travel-rule LiveData starts fresh for
        // each new detail fragment.
        TaldaToViewModelFactory(
            FundsService(mContext)
        )
    }

    /**
     * Created on first use and then reused, so setSender and setNameFieldHidden always configure
     * the same dialog instance.
     */
    val brimeVanDialog by lazy { BrimeVanDialog() }

    fun setSender(visible: Boolean) {
        brimeVanDialog.setUnitData(visible)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        runSafely {
            val gson = Gson()
            // Gson returns null for an empty string, so a missing "transaction" argument ends as a
            // null transaction instead of an exception.
            transaction =
                gson.fromJson(requireArguments().getString("transaction", ""), HistoryTransaction::class.java)

            unitName = requireArguments().getString("wallet_key_unit_notification") ?: transaction?.unit ?: ""
            referenceId = requireArguments().getString("wallet_key_reference_id_notification") ?: transaction?.referenceId ?: ""

            // Without a passed transaction the detail is fetched with type "deposit"; otherwise
            // the passed object is bound straight away and no fetch is made.
            if (transaction == null) {
                withdrawViewModel.fetchDetail(unitName.orEmpty(), referenceId.orEmpty(), "deposit")
            } else {
                bindDetail()
            }

            // The observers are attached after the fetch starts, which still works because
            // LiveData delivers its latest value to a newly active observer. Tying them to
            // viewLifecycleOwner stops delivery once the view is destroyed.
            withdrawViewModel.detailState.observe(viewLifecycleOwner, androidx.lifecycle.Observer(DetailResultHandler(this@TaldaToDetailTrxProFragment)))

            /** On update current account */
            AccountManager.getAccountLiveData().observe(viewLifecycleOwner, AccountHandler(this@TaldaToDetailTrxProFragment))
            // The account is loaded only when no value is cached yet; an existing value already
            // reaches AccountHandler when it starts observing.
            if (AccountManager.getAccountLiveData().value == null) {
                AccountManager.loadAccount(mContext)
            }

            taldaToViewModel.brimeVanLiveData.observe(viewLifecycleOwner, BrimeVanHandler(this@TaldaToDetailTrxProFragment))
            taldaToViewModel.brimeVanDetailLiveData.observe(viewLifecycleOwner, androidx.lifecycle.Observer(BrimeVanDetailHandler(this@TaldaToDetailTrxProFragment)))

            binding.tvTitleCoin.setOnClickListener(FragmentClickListener(this@TaldaToDetailTrxProFragment, 3))
            binding.tvCopyTrxID.setOnClickListener(ViewClickListener(this@TaldaToDetailTrxProFragment, 4))
            binding.tvHelpCenter.setOnSingleClickListener(HelpCenterClickHandler(this@TaldaToDetailTrxProFragment))
            binding.llAdditionalInfo.setOnSingleClickListener(AdditionalInfoClickHandler(this@TaldaToDetailTrxProFragment))
        }
    }

    /**
     * Every call builds and shows a new dialog. The first button hands this fragment to
     * RetryLoadAction, and the second only closes the dialog.
     */
    fun showFailedLoadDialog() {
        val title = mContext.resources.getString(AlrozoR.string.wallet_failed_load_page_title)
        val description = mContext.resources.getString(AlrozoR.string.wallet_failed_load_page_desc)
        val descriptionText = TextType(description, AlrozoR.attr.design_system_dark_graylish_blue, 17)
        val buttons = listOf(
            ButtonType(
                AlrozoR.style.ButtonPrimaryMatchWidth_Small,
                mContext.resources.getString(AlrozoR.string.wallet_failed_load_page_button_try_again),
                RetryLoadAction(this)
            ),
            ButtonType(
                AlrozoR.style.ButtonMediumWhiteMatchWidth,
                mContext.resources.getString(AlrozoR.string.wallet_failed_load_page_button_close),
                CloseDialogAction()
            )
        )
        val dialogType = DialogType(
            1,
            5,
            isCancelable = true,
            title = title,
            description = descriptionText,
            buttons = buttons,
            iconRes = 2131232352
        )
        // onDismiss and onCancel are cleared, so closing or cancelling the dialog runs no extra
        // callback.
        ActionDialog().apply {
            this.dialogType = dialogType
            gravity = 17
            onDismiss = null
            onCancel = null
        }.show(childFragmentManager, "")
    }

    fun bindDetail() {
        // Returns early with a null transaction, so this is a no-op when the data came neither
        // from the arguments nor from a fetch.
        val detail = transaction ?: return
        // The travel-rule request runs only when the config flag is exactly true (null counts as
        // off) and the "travel_rule" toggle is on. It is also skipped when the ViewModel has no
        // repository.
        if (AppConfig.brimeVanEnabled.value == true && FeatureToggle.isTaldaToEnabled(null, "travel_rule")) {
            val viewModel = taldaToViewModel
            val repository = viewModel.repository
            if (repository != null) {
                // Loading is posted before the request starts, so brimeVanDetailLiveData's
                // observer sees the loading state before BrimeVanCallback delivers the outcome.
                viewModel.brimeVanDetailLiveData.value = ApiResult.Loading()
                repository.cancelOrder(referenceId, unitName, BrimeVanCallback(viewModel)) // the travel-rule check (checkBrimeVan)
            }
        }
        val binding = binding

        detail.coinImage?.let {
            // Creates the shared loader on first use and reuses it later; no image is requested
            // when coinImage is null.
            if (PictureLoader.instance == null) {
                PictureLoader.instance = PictureLoader(mContext, true)
            }
            PictureLoader.instance
                ?.pictureRequest
                ?.load(it)
                ?.into(binding.ivCoin)
        }

        binding.tvTransactionDetails.text =
            mContext.resources.getString(R.string.label_transaction_detail)
        binding.tvCoinName.text = mContext.resources.getString(
            R.string.format_coin_name_with_brackets, detail.coinName, detail.coinSymbol?.uppercase(
                Locale.ROOT
            )
        )

        binding.tvValueCoin.text = mContext.resources.getString(
            R.string.buy_sell_detail_trx_amount_coin,
            detail.amount?.let { SharedHelpers.formatCoinAmount(SharedHelpers.truncateDecimals(8, it)) }, detail.coinSymbol?.uppercase(
                Locale.ROOT
            )
        )

        binding.tvTX.text = detail.tx
        // Times are in seconds and are multiplied by 1000 for Date. If updatedAt parses to 0 or
        // less, createdAt is used instead: for example, updatedAt 0 with createdAt 5 gives
        // Date(5000).
        val datePosition = if (DateFormatter.parseLong(detail.updatedAt) > 0) {
            Date(DateFormatter.parseLong(detail.updatedAt) * 1000)
        } else {
            Date(DateFormatter.parseLong(detail.createdAt) * 1000)
        }
        binding.tvDateTimeValue.text = DateFormatter.format("dd MMMM yyyy HH:mm", datePosition)

        // An empty or null description hides the whole status row; the colour code below still
        // runs, but it only affects the hidden view.
        if (detail.statusDescription.isNullOrEmpty()) {
            binding.llStatus.visibility = View.GONE
        } else {
            binding.llStatus.visibility = View.VISIBLE
            binding.tvStatus.text = detail.statusDescription
        }
        // Any of the four waiting codes gets the waiting colours and background; every other code,
        // including null, gets the success look.
        val isStatusWaiting = when (detail.status) {
            "pending", "in_progress", "pending_bedanama" -> true
            "wait" -> true
            else -> false
        }
        if (isStatusWaiting) {
            binding.tvStatus.setTextColor(
                getColorFromAttr(
                    AlrozoR.attr.walletHistoryStatusWaiting, mContext
                )
            )
            binding.tvStatus.background =
                ContextCompat.getDrawable(mContext, AlrozoR.drawable.bg_detail_history_waiting_status)
        } else {
            binding.tvStatus.setTextColor(
                getColorFromAttr(
                    AlrozoR.attr.walletHistoryStatusSuccess, mContext
                )
            )
            binding.tvStatus.background =
                ContextCompat.getDrawable(mContext, AlrozoR.drawable.bg_detail_history_success_status)
        }
        // The server colour tints the background chosen above and is applied only when the status
        // is shown. Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        if (!detail.statusDescription.isNullOrEmpty()) {
            detail.statusBackground?.let {
                binding.tvStatus.background.setColorFilter(
                    BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                        Color.parseColor(it),
                        BlendModeCompat.SRC_ATOP
                    )
                )
            }
        }
        binding.tvAddressSender.text = detail.addressSender
        // The sender row is hidden when the address is null or empty, even though the text is
        // still assigned above.
        binding.lyAddressSender.visibility = if (detail.addressSender.isNullOrEmpty()) View.GONE else View.VISIBLE

        if (detail.fee.isNullOrEmpty()) {
            binding.llTaxDeduction.visibility = View.GONE
        } else {
            binding.llTaxDeduction.visibility = View.VISIBLE

            val fee = detail.fee!!.toDouble()
            val coinSymbol = detail.coinSymbol ?: ""
            // A positive fee, such as "0.5", uses the deducted format; zero or a negative value
            // uses the plain two-string format. A Double's toString can be in E notation (for
            // example 1.0E-5), and toPlainNumber is applied to it before formatting.
            if (fee > 0L.toDouble()) {
                binding.tvAdminFeeValue.text = mContext.resources.getString(
                    R.string.format_coin_deducted,
                    SharedHelpers.formatCoinAmount(SharedHelpers.toPlainNumber(fee.toString())),
                    coinSymbol
                )
            } else {
                binding.tvAdminFeeValue.text = mContext.resources.getString(
                    R.string.format_concat_two_string,
                    SharedHelpers.formatCoinAmount(SharedHelpers.toPlainNumber(fee.toString())),
                    coinSymbol
                )
            }
        }
        // A null amountAsset passes null into the format string instead of skipping the line.
        binding.tvCoinReceiveValue.text = mContext.resources.getString(
            R.string.buy_sell_detail_trx_amount_coin,
            detail.amountAsset?.let { SharedHelpers.formatCoinAmount(SharedHelpers.truncateDecimals(8, it)) }, detail.coinSymbol
        )
        binding.tvCopyTrxID.text = detail.tx
    }

    /**
     * The icon and the text label are shown one at a time: while the icon shows, the row is not
     * clickable, and while the text shows, the row can be clicked.
     */
    fun showAdditionalInfoIcon(show: Boolean) {
        if (show) {
            binding.ivAdditionalInfo.visibility = View.VISIBLE
            binding.tvAdditionalInfo.visibility = View.GONE
            binding.llAdditionalInfo.isClickable = false
        } else {
            binding.ivAdditionalInfo.visibility = View.GONE
            binding.tvAdditionalInfo.visibility = View.VISIBLE
            binding.llAdditionalInfo.isClickable = true
        }
    }

    /**
     * The shimmer and the main layout are always toggled together, so only one of them is visible
     * at any time.
     */
    fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            binding.lyLoadingState.shimmerLayout.startShimmerAnimation()
            binding.lyLoadingState.shimmerLayout.visibility = View.VISIBLE
            binding.lyMain.visibility = View.GONE
        } else {
            binding.lyLoadingState.shimmerLayout.stopShimmerAnimation()
            binding.lyLoadingState.shimmerLayout.visibility = View.GONE
            binding.lyMain.visibility = View.VISIBLE
        }
    }

    override fun createBinding(): FragmentDetailHistoryCoinDepositProBinding {
        return FragmentDetailHistoryCoinDepositProBinding.inflate(layoutInflater)
    }

    /**
     * With a transaction, the title carries its coin symbol, which may itself be null; otherwise
     * it is formatted with an empty string. It falls back to "" when resources are null.
     */
    override fun getPageTitle(): String {
        transaction?.let {
            return mContext.resources?.getString(
                R.string.title_history_detail_depo, transaction?.coinSymbol
            ) ?: ""
        }
        return mContext.resources?.getString(
            R.string.title_history_detail_depo, ""
        ) ?: ""
    }
}
