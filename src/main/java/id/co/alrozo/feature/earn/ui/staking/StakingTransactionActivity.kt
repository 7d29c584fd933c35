/*
 * Shows the staking form for one asset and sends the stake through a view model. The navigation
 * contract is parsed lazily from the intent, and the lazy fields below read it on first use.
 * onCreate fills the texts, logo and terms link, hands the views to the feature listeners and
 * observes the view model's result with StakingResultHandler. updateConfirmButton and sendEvent
 * are public so that code holding this activity can call them. onCreate runs updateConfirmButton
 * once, after the listeners are set.
 */
package id.co.alrozo.feature.earn.ui.staking

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import account.unlock.UnlockCallback
import account.unlock.VerifyUnlockAccountLiveness
import analytics.params.RequestValues
import analytics.params.StakeFailParam
import analytics.params.StakeRequestParam
import app.analytics2.AnalyticsTracker
import app.chat.startChat
import app.dialog.ActionDialog
import app.earn.SwitchClickListener
import app.earn.remote.EarnRemoteDataSource
import app.feature.staking.AmountTextWatcher
import app.feature.staking.AmountValidateClickListener
import app.feature.staking.EstApyInfoClickListener
import app.feature.staking.EstBondingPeriodInfoClickListener
import app.feature.staking.EstRewardInfoClickListener
import app.feature.staking.EstRewardPeriodInfoClickListener
import app.feature.staking.EstUnbondingPeriodInfoClickListener
import app.feature.staking.MaxAmountClickListener
import app.feature.staking.OrderNavigationClickListener
import app.feature.staking.StakingCheckedListener
import app.feature.staking.StakingResultHandler
import app.feature.staking.StakingViewModel
import app.feature.staking.StakingViewModelFactory
import app.feature.staking.TermsClickableSpan
import app.main2.BaseActivity2
import app.navigation2.NavigationHelper
import app.util.CommonHelpers
import app.util.runIfAlive
import binding.StakingBinding
import com.bumptech.glide.Glide
import contract.StakingTransactionActivityContract
import dialogmodel.ButtonType
import dialogmodel.DialogType
import dialogmodel.TextType
import id.co.alrozo.earn.R
import repository.ActionRepository

/**
 * The staking form: the asset and its terms come from [StakingTransactionActivityContract] (KEY_NAVIGATION);
 * the amount is checked by AmountValidateClickListener and submitted through [viewModel] after the
 * account check of [sheetController].
 */
class StakingTransactionActivity : BaseActivity2<StakingBinding>() {

    /**
     * Parsed on first access, when the intent is available. The nullable cast lets a missing model
     * pass on as null, and every field below turns that into null or a default.
     */
    private val model: StakingTransactionActivityContract? by lazy {
        NavigationHelper.parseNavigationModel(intent, StakingTransactionActivityContract::class.java) as StakingTransactionActivityContract?
    }

    /**
     * Each of these is a Lazy, not a value. Callers, including Java listeners, read it through
     * value or getValue(), and the model is read once at the first read.
     */
    val iconLogo = lazy { model?.iconLogo }
    val asset = lazy { model?.asset }
    val precision = lazy { model?.precision }
    val name = lazy { model?.name }
    val estimatedApy = lazy { model?.apy }
    val availableAsset = lazy { model?.availableAsset }
    val minimumStaking = lazy { model?.minimumStaking }
    val confirmationText = lazy { model?.confirmationText }
    val assetId = lazy { model?.assetID }
    val symbol = lazy { model?.symbol }
    val desc = lazy { model?.desc }
    @JvmField val fromAssetDetail = lazy { model?.fromAsssetDetail == true }
    /**
     * A getter, recomputed on each read. It is an empty string when the model or its unit is null.
     */
    val unit: String get() = model?.unit ?: ""
    val isMaintenance: Boolean get() = model?.maintenance.toBoolean()

    /**
     * viewModels returns a Lazy. The factory builds the repository chain with this activity as its
     * context, and the ViewModel is created at the first viewModel.value.
     */
    val viewModel = viewModels<StakingViewModel> {
        StakingViewModelFactory(ActionRepository(EarnRemoteDataSource(this)))
    }

    /** Checks the account (KYC/unlock) before a stake is sent. */
    val sheetController = VerifyUnlockAccountLiveness(this, object : UnlockCallback {
        // An accepted check opens the support chat, and only through runIfAlive.
        override fun onAccepted() {
            runIfAlive { startChat(this@StakingTransactionActivity) }
        }

        // A cancelled check shows the loading indicator, through runIfAlive.
        override fun onCancelled() {
            runIfAlive { showLoading(true) }
        }

        override fun onComplete() {
            runIfAlive { dismissLoading() }
        }
    })

    /**
     * Looked up on every access and not cached. The non-null type means a layout without
     * btnConfirm fails on the first read.
     */
    private val confirmButton: Button get() = binding.root.findViewById(R.id.btnConfirm)
    private val termsBox: CheckBox get() = binding.root.findViewById(R.id.cbTerms)

    override fun inflateBinding(): StakingBinding =
        StakingBinding.bind(layoutInflater.inflate(R.layout.activity_staking_transaction, null, false))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = binding.root
        // A null name sets a null text, so the view shows nothing.
        root.findViewById<TextView>(R.id.tvName).text = name.value
        // Example: available "1.5" and unit "ETH" give "1.5 ETH". A null amount shows "0" followed
        // by the unit.
        root.findViewById<TextView>(R.id.tvAvailable).text = "${availableAsset.value ?: "0"} $unit"
        // Example: an APY of "12.5" shows the title, then ": 12.5%". A null APY shows "-%".
        root.findViewById<TextView>(R.id.tvEstApy).text = "${getString(R.string.txt_title_est_apy)}: ${estimatedApy.value ?: "-"}%"
        root.findViewById<TextView>(R.id.tvBondingPeriod).text = "${getString(R.string.txt_title_dialog_est_bonding_period)}: ${model?.bondingPeriod ?: "-"}"
        root.findViewById<TextView>(R.id.tvUnbondingPeriod).text = "${getString(R.string.txt_title_dialog_est_unbonding_period)}: ${model?.unbondingPeriod ?: "-"}"
        Glide.with(this).load(iconLogo.value).into(root.findViewById<ImageView>(R.id.ivLogo))
        binding.minimumText.text = getString(R.string.txt_minimum_staking_amount_value, "0", unit)

        val terms = root.findViewById<TextView>(R.id.tvTerms)
        // Without LinkMovementMethod the clickable span set below would not receive taps.
        terms.movementMethod = LinkMovementMethod.getInstance()
        val linkText = getString(R.string.txt_terms_agreement_staking_linked)
        // The link text is placed into the agreement sentence, and linkifySpan attaches
        // TermsClickableSpan to that substring.
        terms.text = CommonHelpers.linkifySpan(
            this, SpannableStringBuilder(getString(R.string.txt_terms_agreement_staking, linkText)),
            linkText, TermsClickableSpan(this), true
        )

        // The watcher gets both the binding and the activity, so it can reach the amount views and
        // the activity's methods.
        binding.amountInput.addTextChangedListener(AmountTextWatcher(binding, this))
        root.findViewById<TextView>(R.id.tvMax).setOnClickListener(MaxAmountClickListener(binding, this))
        root.findViewById<TextView>(R.id.tvAvailable).setOnClickListener(OrderNavigationClickListener(this))
        root.findViewById<ImageView>(R.id.ivInfoEstApy).setOnClickListener(EstApyInfoClickListener(this))
        root.findViewById<ImageView>(R.id.ivInfoEstReward).setOnClickListener(EstRewardInfoClickListener(this))
        root.findViewById<ImageView>(R.id.ivInfoBondingPeriod).setOnClickListener(EstBondingPeriodInfoClickListener(this))
        root.findViewById<ImageView>(R.id.ivInfoUnbondingPeriod).setOnClickListener(EstUnbondingPeriodInfoClickListener(this))
        root.findViewById<ImageView>(R.id.ivInfoRewardPeriod).setOnClickListener(EstRewardPeriodInfoClickListener(this))
        root.findViewById<ImageView>(R.id.ivBack).setOnClickListener(SwitchClickListener(this, 3))
        termsBox.setOnCheckedChangeListener(StakingCheckedListener(this))
        confirmButton.setOnClickListener(AmountValidateClickListener(this))
        // The amount is still empty at this point, so the button starts disabled.
        updateConfirmButton()

        // Reading viewModel.value creates the ViewModel here. The observer is tied to this
        // activity's lifecycle.
        viewModel.value.result.observe(this, Observer(StakingResultHandler(this)))
    }

    /** Enabled once the terms are ticked and an amount is typed, unless staking is in maintenance. */
    fun updateConfirmButton() {
        // Example: the box is ticked, "100" is typed and there is no maintenance, so the button is
        // enabled. In maintenance it is disabled and shows the maintenance label whatever the
        // other two are.
        confirmButton.isEnabled = termsBox.isChecked && !binding.amountInput.text.isNullOrEmpty() && !isMaintenance
        confirmButton.text = getString(
            if (isMaintenance) R.string.txt_staking_maintenance_button else R.string.txt_button_confirm_staking
        )
    }

    /** Sends the stake request, success and fail events; [message] is the failure reason. */
    fun sendEvent(message: String, type: String) {
        // The method returns without sending when there is no context. The empty event name is
        // replaced on the next line.
        val builder = AnalyticsTracker.Builder(context ?: return, "", null, null)
        builder.eventName = type
        // Only the exact type "ma_stake_fail" sends the reason. Any other type sends the typed
        // amount and the asset (empty when null) and ignores message.
        builder.values = if (type == "ma_stake_fail") {
            RequestValues(StakeFailParam(reason = message), null)
        } else {
            RequestValues(StakeRequestParam(amount = binding.amountInput.text.toString(), asset = asset.value ?: ""), null)
        }
        // The builder is prepared before it is sent.
        AnalyticsTracker.Builder.prepare(builder)
        builder.send()
    }

    companion object {
        /** Read by the screen's Java listeners; it holds no state. */
        const val INITIAL_VALUE = 0

        /** The explanation of one of the form's estimates, closed by its button. */
        @JvmStatic
        fun showInfoSheet(activity: StakingTransactionActivity, title: String, message: String) {
            // The button's lambda captures this dialog, so pressing it dismisses the dialog.
            val dialog = ActionDialog()
            dialog.dialogType = DialogType(
                type = 5,
                style = 1,
                title = title,
                description = TextType(text = message, textColorAttr = R.attr.design_system_dark_graylish_blue, gravity = Gravity.START),
                buttons = arrayListOf(
                    ButtonType(R.style.ButtonPrimaryMatchWidth_Small, activity.getString(R.string.general_back)) { dialog.dismiss() }
                ),
                iconRes = 0
            )
            // The sheet is anchored to the bottom and shown with an empty tag.
            dialog.gravity = Gravity.BOTTOM
            dialog.show(activity.supportFragmentManager, "")
        }
    }
}
