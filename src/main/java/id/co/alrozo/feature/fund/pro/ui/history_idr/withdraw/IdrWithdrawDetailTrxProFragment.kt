/*
 * Shows the details of one IDR withdrawal from the wallet history. On view creation the fragment
 * reads its arguments: a JSON "transaction" is parsed and drawn at once by bindTransaction, and
 * without one the WithdrawViewModel is asked to fetch the detail by unit and reference id. Three
 * observer classes from another package are handed the fragment itself and watch the view model's
 * detail, submit and confirm states, so they depend on its public members. createBinding builds
 * the view binding by hand, and the companion's error dialog retries the fetch with the unit and
 * reference id stored on the fragment.
 */
package id.co.alrozo.feature.fund.pro.ui.history_idr.withdraw

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.viewModels
import com.google.gson.Gson
import app.fund.views.IdrWithdrawDetailBinding
import datetime.DateFormatter
import app.dialog.ActionDialog
import dialogmodel.ButtonType
import dialogmodel.DialogType
import dialogmodel.TextType
import id.co.alrozo.feature.fund.pro.base.BaseWalletFragment
import id.co.alrozo.fund_pro.R
import io.supercharge.shimmerlayout.ShimmerLayout
import app.binding3.ShimmerTwinBinding
import wallet.api.EarnRepository
import wallet.api.WalletRepository
import app.wallet.HistoryTransaction
import util.findChildViewById
import util.resolveThemeColor
import util.runIfAttached
import app.fund.viewmodel.WithdrawViewModel
import app.fund.viewmodel.WithdrawViewModelFactory
import fund.pro.withdrawclicks.BindViewsAction
import fund.pro.withdrawclicks.DetailStateObserver
import fund.pro.withdrawclicks.StateResultObserver
import fund.pro.withdrawclicks.ViewStateObserver
import java.util.Date
import id.co.alrozo.R as BaseR
import androidx.core.content.ContextCompat

/**
 * The binding type comes from createBinding below, and views are reached through binding once the
 * base class has created it.
 */
class IdrWithdrawDetailTrxProFragment : BaseWalletFragment<IdrWithdrawDetailBinding>() {

    /**
     * Holds the withdrawal being shown. It is filled from the arguments in onViewCreated, stays
     * null when no "transaction" argument was given, and is public so that other classes can read
     * or replace it before calling bindTransaction.
     */
    var transaction: HistoryTransaction? = null

    /**
     * Builds the screen title from the title_history_detail_wd format. The transaction's unit
     * fills the placeholder when a transaction is known, and an empty string fills it otherwise.
     */
    override fun getScreenName2(): String
        {
            // The safe call on resources makes this null only when mContext has no resources; the
            // unit itself may still be null inside a known transaction.
            val withdrawTitle: String? =
                if (transaction != null) {
                    mContext.resources?.getString(
                        R.string.title_history_detail_wd,
                        transaction?.unit,
                    )
                } else {
                    mContext.resources?.getString(
                        R.string.title_history_detail_wd,
                        "",
                    )
                }

            // A null title becomes an empty string, so the override never returns null.
            return withdrawTitle ?: ""
        }

    /**
     * Both lateinit values are set only in onViewCreated. The retry in showLoadErrorDialog reads
     * them, so reading them before that point throws UninitializedPropertyAccessException.
     */
    lateinit var unit: String
    lateinit var referenceId: String

    /**
     * Order matters here: the arguments are read first, the observers are registered next, and
     * only then is the detail either fetched or bound.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // All setup runs inside runIfAttached, so requireArguments and viewLifecycleOwner are used
        // only under the condition that helper checks.
        runIfAttached {
            // A missing "transaction" key falls back to "", and Gson returns null for empty input,
            // so the fetch branch below is taken.
            transaction =
                Gson().fromJson(
                    requireArguments().getString("transaction", ""),
                    HistoryTransaction::class.java,
                )

            // A missing unit or reference id becomes an empty string rather than null, and those
            // empty values are what fetchDetail then receives.
            unit = requireArguments().getString("wallet_key_unit_notification") ?: ""

            referenceId =
                requireArguments().getString("wallet_key_reference_id_notification") ?: ""

            // Each observer is bound to viewLifecycleOwner, so it stops receiving updates when the
            // fragment's view is destroyed.
            viewModel.detailState
                .observe(viewLifecycleOwner, androidx.lifecycle.Observer(DetailStateObserver(this@IdrWithdrawDetailTrxProFragment)))

            viewModel.submitState
                .observe(viewLifecycleOwner, androidx.lifecycle.Observer(ViewStateObserver(this@IdrWithdrawDetailTrxProFragment)))

            viewModel.confirmState
                .observe(viewLifecycleOwner, androidx.lifecycle.Observer(StateResultObserver(this@IdrWithdrawDetailTrxProFragment)))

            // Only one source is used. A parsed transaction is drawn directly and no fetch is
            // made; otherwise the "withdraw" detail is requested and the observers handle the
            // result.
            if (transaction == null) {
                viewModel.fetchDetail(
                    unit,
                    referenceId,
                    "withdraw",
                )
            } else {
                bindTransaction()
            }

            // Runs after the initial fetch or bind has been started, again guarded by the attached
            // check.
            runIfAttached(BindViewsAction(this@IdrWithdrawDetailTrxProFragment))
        }
    }

    /**
     * Copies every field of the current transaction into the views. It does nothing when
     * transaction is null, so the observers can call it again after setting a fetched transaction.
     */
    fun bindTransaction() {
        transaction?.let {
            binding.tvCoinName.text = mContext.resources.getString(
                R.string.format_coin_name_with_brackets,
                it.coin,
                it.unit?.uppercase(),
            )
            // This row shows amountIdrBefore, while tvTotalAmount below shows amountIdr; a null
            // amount leaves that slot of the format string null.
            binding.tvValueIdr.text = mContext.resources.getString(
                R.string.buy_sell_detail_trx_amount_coin,
                it.amountIdrBefore?.let { amount ->
                    app.util.SharedHelpers.formatRupiah(amount, null)
                },
                it.unit?.uppercase(),
            )
            binding.tvTransactionIDValue.text = it.id
            // successTime is used when it converts to a positive number. A null, unparsable or
            // zero value falls back to submitTime. Both are treated as seconds and multiplied by
            // 1000 for Date.
            binding.tvDatetime.text =
                if (DateFormatter.toLongOrZero(it.successTime) > 0L) {
                    DateFormatter.format(
                        "dd MMMM yyyy HH:mm",
                        Date(DateFormatter.toLongOrZero(it.successTime) * 1000),
                    )
                } else {
                    DateFormatter.format(
                        "dd MMMM yyyy HH:mm",
                        Date(DateFormatter.toLongOrZero(it.submitTime) * 1000),
                    )
                }

            // With no status description the whole status row is hidden and the status branch is
            // skipped, so the buttons keep whatever visibility they already had.
            if (it.statusDescription.isNullOrEmpty()) {
                binding.llStatus.visibility = View.GONE
            } else {
                binding.llStatus.visibility = View.VISIBLE
                binding.tvStatusWithdraw.text = it.statusDescription
                // The status string picks a colour and a background. Only "wait" shows the
                // resend-email and cancel buttons; "success", "cancelled" and any other value hide
                // both.
                when (it.status) {
                    "success" -> {
                        binding.run {
                            tvStatusWithdraw.setTextColor(
                                resolveThemeColor(
                                    BaseR.attr.walletHistoryStatusSuccess,
                                    this@IdrWithdrawDetailTrxProFragment.mContext,
                                ),
                            )
                            tvStatusWithdraw.background =
                                ContextCompat.getDrawable(
                                    this@IdrWithdrawDetailTrxProFragment.mContext,
                                    BaseR.drawable.bg_detail_history_success_status,
                                )
                            btnResendEmail.visibility = View.GONE
                            btnCancel.visibility = View.GONE
                        }
                    }

                    "wait" -> {
                        binding.run {
                            tvStatusWithdraw.setTextColor(
                                resolveThemeColor(
                                    BaseR.attr.walletHistoryStatusWaiting,
                                    this@IdrWithdrawDetailTrxProFragment.mContext,
                                ),
                            )
                            tvStatusWithdraw.background =
                                ContextCompat.getDrawable(
                                    this@IdrWithdrawDetailTrxProFragment.mContext,
                                    BaseR.drawable.bg_detail_history_waiting_status,
                                )
                            btnResendEmail.visibility = View.VISIBLE
                            btnCancel.visibility = View.VISIBLE
                        }
                    }

                    "cancelled" -> {
                        binding.run {
                            tvStatusWithdraw.setTextColor(
                                resolveThemeColor(
                                    BaseR.attr.walletHistoryStatusCanceled,
                                    this@IdrWithdrawDetailTrxProFragment.mContext,
                                ),
                            )
                            tvStatusWithdraw.background =
                                ContextCompat.getDrawable(
                                    this@IdrWithdrawDetailTrxProFragment.mContext,
                                    BaseR.drawable.bg_detail_history_cancel_status,
                                )
                            btnResendEmail.visibility = View.GONE
                            btnCancel.visibility = View.GONE
                        }
                    }

                    else -> {
                        binding.run {
                            tvStatusWithdraw.setTextColor(
                                resolveThemeColor(
                                    BaseR.attr.walletHistoryStatusWaiting,
                                    this@IdrWithdrawDetailTrxProFragment.mContext,
                                ),
                            )
                            tvStatusWithdraw.background =
                                ContextCompat.getDrawable(
                                    this@IdrWithdrawDetailTrxProFragment.mContext,
                                    BaseR.drawable.bg_detail_history_waiting_status,
                                )
                            btnResendEmail.visibility = View.GONE
                            btnCancel.visibility = View.GONE
                        }
                    }
                }
            }

            // withdrawTo is rendered as HTML markup, and a null value clears the text.
            binding.tvWithdrawToValue.text =
                it.withdrawTo?.let { it1 ->
                    androidx.core.text.HtmlCompat.fromHtml(
                        it1,
                        63,
                    )
                }

            // The fee row is hidden only for null, empty or the exact string "0". A value such as
            // "0.00" is still shown, formatted as a minus amount in the transaction's unit.
            if (it.fee.isNullOrEmpty() || it.fee == "0") {
                binding.llAdminFee.visibility = View.GONE
            } else {
                binding.llAdminFee.visibility = View.VISIBLE

                binding.tvAdminFee.text =
                    mContext.resources.getString(
                        R.string.fee_minus,
                        app.util.SharedHelpers.formatRupiah(it.fee, null),
                        it.unit?.uppercase(),
                    )
            }

            // The SMS fee follows the same rule as the admin fee: it is hidden for null, empty or
            // exactly "0".
            if (it.smsFee.isNullOrEmpty() || it.smsFee == "0") {
                binding.llSmsFee.visibility = View.GONE
            } else {
                binding.llSmsFee.visibility = View.VISIBLE
                binding.tvSmsFee.text =
                    mContext.resources.getString(
                        R.string.fee_minus,
                        app.util.SharedHelpers.formatRupiah(it.smsFee, null),
                        it.unit?.uppercase(),
                    )
            }

            // The total uses amountIdr. A null amount is passed to the format string as null
            // instead of hiding the row.
            binding.tvTotalAmount.text =
                mContext.resources.getString(
                    R.string.buy_sell_detail_trx_amount_coin,
                    it.amountIdr?.let { amount ->
                        app.util.SharedHelpers.formatRupiah(amount, null)
                    },
                    it.unit?.uppercase(),
                )

            binding.tvCopyTrxID.text = it.id
        }
    }

    /**
     * Switches between the shimmer placeholder and the main content, so exactly one of the two is
     * visible after each call. The animation is started or stopped along with its visibility.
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

    /**
     * Created lazily on first access, which happens in onViewCreated. The factory builds both
     * repositories from mContext and passes null for its third argument.
     */
    val viewModel: WithdrawViewModel by viewModels {
        WithdrawViewModelFactory(
            WalletRepository(mContext),
            EarnRepository(mContext),
            null,
        )
    }

    /**
     * Inflates the layout without a parent and checks every required view. The first missing id
     * ends the search and is reported by its resource name in a NullPointerException.
     */
    override fun createBinding(): IdrWithdrawDetailBinding {
        val view = layoutInflater.inflate(R.layout.fragment_idr_withdraw_detail_trx_pro, null, false)
        // Each required view is looked up in turn; the first one that is missing is reported by its id.
        val missingId: Int = run views@{
            val btnCancel = findChildViewById(R.id.btnCancel, view) as AppCompatButton?
                ?: return@views R.id.btnCancel
            val btnResendEmail = findChildViewById(R.id.btnResendEmail, view) as AppCompatButton?
                ?: return@views R.id.btnResendEmail
            findChildViewById(R.id.ivCoin, view) as ImageView?
                ?: return@views R.id.ivCoin
            val llAdminFee = findChildViewById(R.id.llAdminFee, view) as LinearLayout?
                ?: return@views R.id.llAdminFee
            findChildViewById(R.id.llBuyParent, view) as LinearLayout?
                ?: return@views R.id.llBuyParent
            // The root must be a ScrollView; a different root type fails this cast with
            // ClassCastException rather than the missing-view exception.
            val root = view as ScrollView
            val llSmsFee = findChildViewById(R.id.llSmsFee, view) as LinearLayout?
                ?: return@views R.id.llSmsFee
            val llStatus = findChildViewById(R.id.llStatus, view) as LinearLayout?
                ?: return@views R.id.llStatus
            val loadingView = findChildViewById<View>(R.id.lyLoadingState, view)
                ?: return@views R.id.lyLoadingState
            // The nested block checks the loading layout's own children. A missing child returns
            // its id here and is reported against loadingView's resources.
            val loadingMissingId: Int = run loading@{
                findChildViewById(BaseR.id.llBankAccountWalletDialog, loadingView) as LinearLayout?
                    ?: return@loading BaseR.id.llBankAccountWalletDialog
                findChildViewById(BaseR.id.llBuyParent, loadingView) as LinearLayout?
                    ?: return@loading BaseR.id.llBuyParent
                // The loading view must itself be a ShimmerLayout, since the same object is used
                // for both arguments of ShimmerTwinBinding.
                val shimmerLayout = loadingView as ShimmerLayout
                findChildViewById(BaseR.id.tvHelpCenter, loadingView) as TextView?
                    ?: return@loading BaseR.id.tvHelpCenter
                findChildViewById(BaseR.id.tvTotalAmountCoinInIDR, loadingView) as TextView?
                    ?: return@loading BaseR.id.tvTotalAmountCoinInIDR
                findChildViewById(BaseR.id.tvTransactionDetails, loadingView) as TextView?
                    ?: return@loading BaseR.id.tvTransactionDetails
                val lyLoadingState = ShimmerTwinBinding(shimmerLayout, shimmerLayout)
                // From here on, missing main views jump out of both blocks through return@views,
                // so they are reported by the outer throw using the root view's resources.
                val lyMain = findChildViewById(R.id.lyMain, view) as LinearLayout?
                    ?: return@views R.id.lyMain
                val tvAdminFee = findChildViewById(R.id.tvAdminFee, view) as TextView?
                    ?: return@views R.id.tvAdminFee
                val tvCoinName = findChildViewById(R.id.tvCoinName, view) as TextView?
                    ?: return@views R.id.tvCoinName
                val tvCopyTrxID = findChildViewById(R.id.tvCopyTrxID, view) as TextView?
                    ?: return@views R.id.tvCopyTrxID
                val tvDatetime = findChildViewById(R.id.tvDatetime, view) as TextView?
                    ?: return@views R.id.tvDatetime
                val tvHelpCenter = findChildViewById(R.id.tvHelpCenter, view) as TextView?
                    ?: return@views R.id.tvHelpCenter
                val tvSmsFee = findChildViewById(R.id.tvSmsFee, view) as TextView?
                    ?: return@views R.id.tvSmsFee
                val tvStatusWithdraw = findChildViewById(R.id.tvStatusWithdraw, view) as TextView?
                    ?: return@views R.id.tvStatusWithdraw
                val tvTitleCoin = findChildViewById(R.id.tvTitleCoin, view) as TextView?
                    ?: return@views R.id.tvTitleCoin
                val tvTotalAmount = findChildViewById(R.id.tvTotalAmount, view) as TextView?
                    ?: return@views R.id.tvTotalAmount
                findChildViewById(R.id.tvTotalAmountCoinInIDR, view) as TextView?
                    ?: return@views R.id.tvTotalAmountCoinInIDR
                val tvTransactionIDValue = findChildViewById(R.id.tvTransactionIDValue, view) as TextView?
                    ?: return@views R.id.tvTransactionIDValue
                val tvValueIdr = findChildViewById(R.id.tvValueIdr, view) as TextView?
                    ?: return@views R.id.tvValueIdr
                val tvWithdrawToValue = findChildViewById(R.id.tvWithdrawToValue, view) as TextView?
                    ?: return@views R.id.tvWithdrawToValue
                // Returns from createBinding itself, so neither throw below is reached when every
                // view is found.
                return IdrWithdrawDetailBinding(
                    root,
                    btnCancel,
                    btnResendEmail,
                    llAdminFee,
                    llSmsFee,
                    llStatus,
                    lyLoadingState,
                    lyMain,
                    tvAdminFee,
                    tvCoinName,
                    tvCopyTrxID,
                    tvDatetime,
                    tvHelpCenter,
                    tvSmsFee,
                    tvStatusWithdraw,
                    tvTitleCoin,
                    tvTotalAmount,
                    tvTransactionIDValue,
                    tvValueIdr,
                    tvWithdrawToValue,
                )
            }
            // Reached only when a child of the loading layout is missing.
            throw NullPointerException(
                "Missing required view with ID: " + loadingView.resources.getResourceName(loadingMissingId),
            )
        }
        // Reached only when a view looked up in the root layout is missing.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId),
        )
    }

    companion object {
        /** The screen's default position, as the fund screens' click handlers read it. */
        const val defaultIndex = 0

        /**
         * Shows a cancelable failed-to-load dialog over the given fragment, with a try-again
         * button and a close button. It reads the fragment's mContext, unit, referenceId and
         * viewModel, so it must be called after onViewCreated has set them.
         */
        fun showLoadErrorDialog(fragment: IdrWithdrawDetailTrxProFragment) {
            ActionDialog().apply {
                dialogType =
                    DialogType(
                        toolbarItem = 1,
                        headerItem = 5,
                        isCancelable = true,
                        headerTitle =
                            fragment.mContext.resources.getString(
                                BaseR.string.wallet_failed_load_page_title,
                            ),
                        description =
                            TextType(
                                text =
                                    fragment.mContext.resources.getString(
                                        BaseR.string.wallet_failed_load_page_desc,
                                    ),
                                textColor = BaseR.attr.design_system_dark_graylish_blue,
                                textSize = 17,
                            ),
                        buttonList =
                            listOf(
                                ButtonType(
                                    text =
                                        fragment.mContext.resources.getString(
                                            BaseR.string.wallet_failed_load_page_button_try_again,
                                        ),
                                    styleRes = BaseR.style.ButtonPrimaryMatchWidth_Small,
                                ) {
                                    // The retry puts the screen back into the loading state before
                                    // the same "withdraw" fetch is requested again, and the detail
                                    // observer then handles the new result.
                                    fragment.setLoading(true)

                                    fragment.viewModel.fetchDetail(
                                        fragment.unit,
                                        fragment.referenceId,
                                        "withdraw",
                                    )
                                },
                                ButtonType(
                                    text =
                                        fragment.mContext.resources.getString(
                                            BaseR.string.wallet_failed_load_page_button_close,
                                        ),
                                    styleRes = BaseR.style.ButtonMediumWhiteMatchWidth,
                                ) {
                                },
                            ),
                        iconTint = 0,
                    )
                gravity = 17
                onDismissListener = null
                onCancelListener = null
            }.show(fragment.childFragmentManager, "")
        }
    }
}
