/*
 * Confirms the unstaking of one staked asset, identified by the stake_id, unit, name and url_icon
 * extras. onCreate hands the stake id to the view model, fills the attention box and the linked
 * terms text, and attaches listeners from app.earn.unstake that are each given this activity. It
 * also observes the transaction, market and detail streams through handler objects.
 * updateConfirmButton derives the button's state from the checkbox and isMaintenance. trackEvent
 * sends the analytics events for a request and for a success. unlockLiveness carries the
 * verification callbacks.
 */
package id.co.alrozo.feature.earn.ui.unstaking

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import app.analytics2.AnalyticsTracker
import app.binding2.CardFormBinding
import app.chat.startChat
import app.click.setOnSafeClickListener
import app.earn.SwitchClickListener
import app.earn.remote.EarnRemoteDataSource
import app.earn.unstake.DetailStateHandler
import app.earn.unstake.MarketListHandler
import app.earn.unstake.TermsClickableSpan
import app.earn.unstake.TransactionStateHandler
import app.earn.unstake.UnstakeCheckListener
import app.earn.unstake.UnstakingInfoClickHandler
import app.earn.unstake.UnstakingViewModel
import app.earn.unstake.UnstakingViewModelFactory
import app.main2.BaseActivity2
import app.util.CommonHelpers
import app.util.findChildViewById
import app.util.runIfAlive
import account.unlock.UnlockCallback
import account.unlock.VerifyUnlockAccountLiveness
import analytics.params.RequestValues
import analytics.params.SignupSubmitParams
import analytics.params.UnstakeRequestParams
import box.data.BoxBodyData
import box.data.BoxFooterData
import box.data.BoxHeaderData
import box.data.CustomBoxData
import id.co.alrozo.core.core_common.shared_component.custombox.CustomBox
import id.co.alrozo.earn.R
import id.co.alrozo.feature.earn.ui.component.CustomCardList
import portfolio.PortfolioDetailItem
import repository.ActionRepository
import repository.StakeRepository

class UnstakingActivity : BaseActivity2<ViewBinding>() {

    /**
     * Backing list for stakeItems; it is never null.
     */
    var items: List<PortfolioDetailItem> = emptyList()
    /**
     * Each extra is read from the intent on first access and is null when the screen was launched
     * without it.
     */
    val stakeId by lazy { intent.getStringExtra("stake_id") }
    val unit by lazy { intent.getStringExtra("unit") }
    val name by lazy { intent.getStringExtra("name") }
    val urlIcon by lazy { intent.getStringExtra("url_icon") }

    /* The screen's values under the names its listeners (app.earn.unstake.*) read and write them by. */
    val checkIdValue: String? get() = stakeId
    val assetValue: String? get() = unit
    val assetName: String? get() = name
    val urlIconValue: String? get() = urlIcon
    /**
     * Writing null stores an empty list, so reads always return a non-null list.
     */
    var stakeItems: List<PortfolioDetailItem>?
        get() = items
        set(value) { items = value.orEmpty() }
    /**
     * While true, updateConfirmButton keeps the button disabled and shows the maintenance label.
     */
    var isMaintenance = false

    /**
     * The factory runs only when the view model is first created for this activity. Each
     * repository gets its own EarnRemoteDataSource bound to this activity.
     */
    internal val viewModel by viewModels<UnstakingViewModel> {
        UnstakingViewModelFactory(
            stakeRepository = StakeRepository(dataSource = EarnRemoteDataSource(this)),
            actionRepository = ActionRepository(dataSource = EarnRemoteDataSource(this))
        )
    }

    // Binds the layout by hand and fails on the first required view that is missing
    override fun inflateBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_unstaking, null, false)
        // missingId follows the same pattern as in the success screen: the exception names the
        // first missing view.
        var missingId = R.id.btnConfirmUnstaking
        val btnConfirmUnstaking = findChildViewById(R.id.btnConfirmUnstaking, view) as Button?
        if (btnConfirmUnstaking != null) {
            missingId = R.id.cbAttention
            val cbAttention = findChildViewById(R.id.cbAttention, view) as CustomBox?
            if (cbAttention != null) {
                missingId = R.id.cbConfirm
                val cbConfirm = findChildViewById(R.id.cbConfirm, view) as CheckBox?
                if (cbConfirm != null) {
                    missingId = R.id.customCardList
                    val customCardList = findChildViewById(R.id.customCardList, view) as CustomCardList?
                    if (customCardList != null) {
                        missingId = R.id.ivBack
                        val ivBack = findChildViewById(R.id.ivBack, view) as ImageView?
                        if (ivBack != null) {
                            missingId = R.id.toolbar
                            // toolbar and tvLabelSummary are only checked for presence and are not
                            // passed to the binding.
                            if ((findChildViewById(R.id.toolbar, view) as Toolbar?) != null) {
                                missingId = R.id.tvLabelSummary
                                if ((findChildViewById(R.id.tvLabelSummary, view) as TextView?) != null) {
                                    missingId = R.id.tvTermsAndAgreementStaking
                                    val tvTermsAndAgreementStaking =
                                        findChildViewById(R.id.tvTermsAndAgreementStaking, view) as TextView?
                                    if (tvTermsAndAgreementStaking != null) {
                                        missingId = R.id.tvToolbarTextTitle
                                        val tvToolbarTextTitle =
                                            findChildViewById(R.id.tvToolbarTextTitle, view) as TextView?
                                        if (tvToolbarTextTitle != null) {
                                            // Reached only when all nine lookups succeed, so the
                                            // cast in onCreate always holds.
                                            return CardFormBinding(
                                                view as ConstraintLayout, btnConfirmUnstaking, cbAttention,
                                                cbConfirm, customCardList, ivBack,
                                                tvTermsAndAgreementStaking, tvToolbarTextTitle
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
        // Reached when any lookup returns null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When stake_id is absent, the view model receives no stake id.
        stakeId?.let { viewModel.useCaseDetail.setStakeId(it) }

        val binding = binding!! as CardFormBinding
        binding.attentionBox.setData(
            CustomBoxData(
                headerData = BoxHeaderData(
                    iconStart = R.drawable.ic_info_unstake,
                    textHeader = getString(R.string.txt_title_unstaking_attention),
                ),
                bodyData = BoxBodyData(
                    textBody = getString(R.string.txt_title_unstaking_attention_desc)
                ),
                footerData = BoxFooterData()
            )
        )

        // LinkMovementMethod is needed for the clickable span to receive taps.
        binding.titleText.movementMethod = LinkMovementMethod.getInstance()
        // Link Text
        val spannableString = SpannableStringBuilder(
            resources.getString(
                R.string.txt_terms_agreement_staking,
                getString(R.string.txt_terms_agreement_staking_linked)
            )
        )
        val linkText = resources.getString(R.string.txt_terms_agreement_staking_linked)
        val clickableSpan = TermsClickableSpan(this)
        binding.titleText.text = CommonHelpers.linkifySpan(
            this, spannableString,
            linkText, clickableSpan, true
        )

        // Check changes are handed to UnstakeCheckListener with this activity.
        binding.checkBox.setOnCheckedChangeListener(UnstakeCheckListener(this))
        binding.button.setOnSafeClickListener(UnstakingInfoClickHandler(this))

        // The unit extra fills the format as it is, including when it is null.
        binding.descriptionText.text =
            getString(R.string.txt_title_unstaking_transaction, unit)

        (binding!! as CardFormBinding).imageView.setOnClickListener(SwitchClickListener(this, 4))

        // All three observers are bound to this activity's lifecycle. Each handler object receives
        // the activity to update the screen.
        viewModel.transactionResult.observe(this, androidx.lifecycle.Observer(TransactionStateHandler(this)))

        viewModel.markets.observe(this, androidx.lifecycle.Observer(MarketListHandler(this)))
        viewModel.detail.observe(this, androidx.lifecycle.Observer(DetailStateHandler(this)))
    }

    /**
     * For example, a ticked box with isMaintenance false enables the button with the confirm
     * label. With isMaintenance true, the button is disabled and shows the maintenance label
     * whatever the box state.
     */
    fun updateConfirmButton() {
        // Enable when the terms is ticked
        val binding = binding!! as CardFormBinding
        binding.button.isEnabled = binding.checkBox.isChecked && !isMaintenance
        (binding!! as CardFormBinding).button.text = getString(
            if (isMaintenance) R.string.txt_staking_maintenance_button else R.string.txt_button_confirm_staking
        )
    }

    /**
     * Built once with the activity. Each callback runs its step through runIfAlive: accepting
     * starts chat, cancelling calls showLoading(false), and completing dismisses loading.
     */
    val unlockLiveness = VerifyUnlockAccountLiveness(this, object : UnlockCallback {
        override fun onAccepted() {
            runIfAlive { startChat(this@UnstakingActivity) }
        }

        override fun onCancelled() {
            runIfAlive { showLoading(false) }
        }

        override fun onComplete() {
            runIfAlive { dismissLoading() }
        }
    })

    /**
     * Only the two event names below send anything; any other type, including null, does nothing.
     * Each branch returns early when context is null.
     */
    fun trackEvent(amount: String?, asset: String?, type: String?) {
        when (type) {
            "ma_unstake_request" -> {
                // Null amount or asset is sent as an empty string.
                val builder = AnalyticsTracker.Builder(context ?: return, "", null, null)
                builder.eventName = type
                builder.values = RequestValues(
                    UnstakeRequestParams(
                        amount = amount.orEmpty(),
                        asset = asset.orEmpty()
                    ),
                    null
                )
                // prepare is called on the builder before send, in that order, for both events.
                AnalyticsTracker.Builder.prepare(builder)
                builder.send()
            }
            "ma_unstake_success" -> {
                val builder = AnalyticsTracker.Builder(context ?: return, "", null, null)
                builder.eventName = type
                // The success event carries SignupSubmitParams with step 5 and does not use amount
                // or asset.
                builder.values = RequestValues(SignupSubmitParams(step = 5), null)
                AnalyticsTracker.Builder.prepare(builder)
                builder.send()
            }
        }
    }

    companion object {
        /** Read by the screen's Java listeners; it holds no state. */
        const val DEFAULT_INDEX = 0
    }
}
