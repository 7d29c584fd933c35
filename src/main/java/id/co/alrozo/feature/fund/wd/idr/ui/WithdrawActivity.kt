/*
 * Runs the withdraw form: the user picks a saved withdraw account and enters an amount, and the
 * next button is enabled only while an account is selected and the amount is flagged valid.
 * inflateBinding builds the binding by hand. onCreate attaches the app.withdraw listeners and
 * handlers, which drive the form through the public fields and the alias properties at the end of
 * the class. The primary account is read from shared preferences and shown with its logo and
 * notes, and its id is passed to the view model for a default template. Results from the launched
 * screens come back through two launchers that are registered at construction.
 */
package id.co.alrozo.feature.fund.wd.idr.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.main2.BaseActivity2 as BaseActivity
import app.binding.WithdrawBinding as ActivityWithdrawBinding
import id.co.alrozo.core.core_common.shared_component.edittexts.FormattedEditText
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign
import id.co.alrozo.feature.fund.wd.idr.data.dto.WithdrawAccountModel
import id.co.alrozo.wd_idr.R
import app.withdraw4.PulsaNominalAdapter
import database2.PrefsHelper
import withdraw.account.WithdrawAccountStore
import app.glide2.PictureLoader
import util.findChildViewById
import util.runIfAlive
import util.setSafeClickListener
import app.withdraw.AmountSubmitHandler
import app.withdraw.AmountTextWatcher
import app.withdraw.FocusActivatedListener
import app.withdraw.WithdrawAccountResultListener
import app.withdraw.WithdrawActivityClickListener
import app.withdraw.WithdrawClickListener
import app.withdraw.WithdrawDataHandler
import app.withdraw.WithdrawMethodResultListener
import app.withdraw.WithdrawResultHandler
import app.withdraw.WithdrawStateHandler
import app.withdraw.WithdrawViewClickListener
import app.withdraw.WithdrawViewModel

class WithdrawActivity :
    BaseActivity<ActivityWithdrawBinding>() {
    private val screenName = "withdraw"

    override fun getScreenName(): String = screenName

    /**
     * The view model is created on first access through a new factory, and the non-null assertion
     * throws if context is still null at that point. onCreate reads it before it adds any
     * observer.
     */
    internal val viewModel: WithdrawViewModel by viewModels {
        ViewModelFactory.create(context!!)
    }

    // Variabel penanda minimum dan maximum
    var min: Double? = null
    var max: Double? = null

    /**
     * Listeners read and write this through availableBalance; it starts at 0.0.
     */
    var walletAmountInput : Double = 0.0
    /**
     * updateMinimumNominal reads this to build the amount hint; it stays 0.0 until something
     * assigns it.
     */
    var minimumNominal : Double = 0.0
    /**
     * This flag and the next one are the only inputs to updateNextButtonEnabled.
     */
    var isAccountSelected = false
    var isNominalEnabled = false
    var walletBalance : String? = null
    var selectedWithdrawAccountId : String? = null
    var defaultWd : String? = null

    companion object{
        /** Read by the screen's Java listeners; it holds no state. */
        const val DEFAULT_INDEX = 0
        /**
         * Clears the amount field before it replaces the hint, so the new hint with the formatted
         * minimumNominal shows at once. As an extension it needs an activity receiver to reach
         * binding and resources.
         */
        @SuppressLint("StringFormatMatches")
        fun WithdrawActivity.updateMinimumNominal(){
            binding.etAmount.apply {
                text?.clear()
                hint = resources.getString(
                    R.string.minimum_nominal_hint,
                    app.util.SharedHelpers.formatRupiah(minimumNominal.toString(), null)
                )
            }
        }
    }

    val lazyRepo by lazy { PulsaNominalAdapter() }

    override fun inflateBinding(): ActivityWithdrawBinding {
        // The view is inflated with no parent, so the root's own layout attributes are not turned
        // into layout params here.
        val view = layoutInflater.inflate(R.layout.activity_withdraw, null, false)
        // Id of the view being looked up, reported when it is missing from the layout
        var missingId = R.id.btAddAccount
        // The loop body runs once. A null lookup breaks out with missingId naming that view, and
        // control falls through to the throw. Views looked up without a name are only checked for
        // presence and are not passed to the binding.
        bind@ do {
            val btAddAccount = findChildViewById(R.id.btAddAccount, view) as Button? ?: break@bind
            missingId = R.id.btNext
            val btNext = findChildViewById(R.id.btNext, view) as Button? ?: break@bind
            missingId = R.id.clActiveBalance
            findChildViewById(R.id.clActiveBalance, view) as ConstraintLayout? ?: break@bind
            // The root is cast, not looked up, so a root that is not a ConstraintLayout throws
            // ClassCastException here instead of the missing-view error.
            val root = view as ConstraintLayout
            missingId = R.id.clSavedAccount
            val clSavedAccount = findChildViewById(R.id.clSavedAccount, view) as ConstraintLayout? ?: break@bind
            missingId = R.id.etAmount
            val etAmount = findChildViewById(R.id.etAmount, view) as FormattedEditText? ?: break@bind
            missingId = R.id.ivIdr
            findChildViewById(R.id.ivIdr, view) as ImageView? ?: break@bind
            missingId = R.id.ivRightArrow
            findChildViewById(R.id.ivRightArrow, view) as ImageView? ?: break@bind
            missingId = R.id.ivSavedAccount
            val ivSavedAccount = findChildViewById(R.id.ivSavedAccount, view) as ImageView? ?: break@bind
            missingId = R.id.llConfigInfo
            findChildViewById(R.id.llConfigInfo, view) as LinearLayout? ?: break@bind
            missingId = R.id.llInputAmount
            val llInputAmount = findChildViewById(R.id.llInputAmount, view) as LinearLayout? ?: break@bind
            missingId = R.id.llPulsaNominal
            val llPulsaNominal = findChildViewById(R.id.llPulsaNominal, view) as LinearLayout? ?: break@bind
            missingId = R.id.rvPulsaNominal
            val rvPulsaNominal = findChildViewById(R.id.rvPulsaNominal, view) as RecyclerView? ?: break@bind
            missingId = R.id.svContent
            findChildViewById(R.id.svContent, view) as ScrollView? ?: break@bind
            missingId = R.id.toolbar
            val toolbar = findChildViewById(R.id.toolbar, view) as CustomToolbarTextAlign? ?: break@bind
            missingId = R.id.tvAccountInfo
            val tvAccountInfo = findChildViewById(R.id.tvAccountInfo, view) as TextView? ?: break@bind
            missingId = R.id.tvActiveBalanceLabel
            findChildViewById(R.id.tvActiveBalanceLabel, view) as TextView? ?: break@bind
            missingId = R.id.tvActiveBalanceValue
            val tvActiveBalanceValue = findChildViewById(R.id.tvActiveBalanceValue, view) as TextView? ?: break@bind
            missingId = R.id.tvLabelAccount
            val tvLabelAccount = findChildViewById(R.id.tvLabelAccount, view) as TextView? ?: break@bind
            missingId = R.id.tvMax
            val tvMax = findChildViewById(R.id.tvMax, view) as TextView? ?: break@bind
            missingId = R.id.tvSelectNominal
            findChildViewById(R.id.tvSelectNominal, view) as TextView? ?: break@bind
            missingId = R.id.tvTotalWithdrawLabel
            val tvTotalWithdrawLabel = findChildViewById(R.id.tvTotalWithdrawLabel, view) as TextView? ?: break@bind
            missingId = R.id.tvWarningAccountInfo
            val tvWarningAccountInfo = findChildViewById(R.id.tvWarningAccountInfo, view) as TextView? ?: break@bind
            missingId = R.id.tvWithdrawInfoDetail
            val tvWithdrawInfoDetail = findChildViewById(R.id.tvWithdrawInfoDetail, view) as TextView? ?: break@bind
            return ActivityWithdrawBinding(
                root,
                btAddAccount,
                btNext,
                clSavedAccount,
                etAmount,
                ivSavedAccount,
                llInputAmount,
                llPulsaNominal,
                rvPulsaNominal,
                toolbar,
                tvAccountInfo,
                tvActiveBalanceValue,
                tvLabelAccount,
                tvMax,
                tvTotalWithdrawLabel,
                tvWarningAccountInfo,
                tvWithdrawInfoDetail
            )
        } while (false)
        // getResourceName returns the full package:type/entry name, so a missing tvMax is reported
        // as <package>:id/tvMax.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    var selectedWithdrawAccount: WithdrawAccountModel? = null

    fun updateNextButtonEnabled() {
        // Example: an account is chosen but the amount is not yet valid, so true && false leaves
        // the button disabled.
        val enabled = isAccountSelected && isNominalEnabled
        binding.btNext.isEnabled = enabled
    }

    var items = ArrayList<withdraw3.ServiceFeeRules>()

    fun handleSavedAccountVisibility(hasAccount: Boolean) {
        if (hasAccount) {
            binding.btAddAccount.visibility = View.GONE
            binding.clSavedAccount.visibility = View.VISIBLE
            binding.tvWarningAccountInfo.visibility = View.VISIBLE
        } else {
            binding.btAddAccount.visibility = View.VISIBLE
            binding.clSavedAccount.visibility = View.GONE
            binding.tvWarningAccountInfo.visibility = View.GONE
        }
        // The button is recomputed here because callers change isAccountSelected just before they
        // call this method.
        updateNextButtonEnabled()
    }

    fun setSelectedAccount(account: WithdrawAccountModel) {
        selectedWithdrawAccount = account
        val accountText = resources.getString(
            R.string.label_info_account,
            account.methodName,
            account.accountNumber
        )

        // The shared loader is created on first use and reused by later calls.
        if (PictureLoader.instance == null) {
            PictureLoader.instance = PictureLoader(context, false)
        }
        PictureLoader.instance?.pictureRequest?.load(account.logoSvg)?.into(binding.ivSavedAccount)

        binding.tvLabelAccount.text = account.accountLabel
        binding.tvAccountInfo.text = accountText

        // Listeners read this back through selectedAccountId and accountId.
        selectedWithdrawAccountId = account.withdrawAccountId

        with(binding) {
            runIfAlive {
                tvWarningAccountInfo.apply {
                    // Null or blank notes hide the warning and empty it; otherwise the visibility
                    // is set before the parsed HTML is returned as the text.
                    text = if (!account.notes.isNullOrBlank()) {
                        // The notes are parsed as HTML as they are, single quotes included.
                        visibility = View.VISIBLE
                        Html.fromHtml(account.notes, Html.FROM_HTML_MODE_LEGACY)
                    } else {
                        visibility = View.GONE
                        ""
                    }
                }
            }
        }

        // Asks for the default template of this account; this method does not handle the reply.
        viewModel.getDefaultTemplate(account.withdrawAccountId)
    }

    fun loadAndSetSelectedAccount() {
        // The context is read once so that one null check covers both uses; with no context,
        // nothing changes.
        val currentContext = context
        if (currentContext != null) {
            val account =
                PrefsHelper.Reader().read(
                    currentContext,
                    WithdrawAccountModel::class.java,
                    "primary_wd_account",
                    "shared_primary_wd_account"
                )
            // A null read takes the no-account branch.
            if (account == null) {
                // The flags are reset before handleSavedAccountVisibility so that its button
                // recompute sees the account as gone.
                isAccountSelected = false
                selectedWithdrawAccount = null
                handleSavedAccountVisibility(false)
                // A template is still requested, with a null account id, only while the nominal
                // list is showing.
                if (binding.llPulsaNominal.isVisible) {
                    viewModel.getDefaultTemplate(null)
                }
            } else {
                // The flag is set before the visibility update for the same reason; the button
                // still waits for a valid amount.
                isAccountSelected = true
                handleSavedAccountVisibility(true)
                setSelectedAccount(account)
            }
        }
    }

    /**
     * The launcher is registered in a field initializer, so registration happens while the
     * activity is constructed, before it starts, as the Activity Result API requires. The listener
     * receives this activity and selector 0.
     */
    val accountLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            WithdrawAccountResultListener(this, 0)
        )

    /**
     * Results go to WithdrawMethodResultListener with selector 0; it is registered at construction
     * like accountLauncher.
     */
    val cacheLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            WithdrawMethodResultListener(this, 0)
        )

    @SuppressLint("SetTextI18n", "ClickableViewAccessibility", "SuspiciousIndentation")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing extra leaves walletBalance null and the balance text as the layout sets it.
        walletBalance = intent.getStringExtra("active_balance")

        walletBalance?.let {
        binding.tvActiveBalanceValue.text =
            resources.getString(
                R.string.amount_idr,
                app.util.SharedHelpers.formatRupiah(it, null)
            )
        }

        binding.etAmount.setFormatWatcher(FormattedEditText.FormatWatcherData(1, null))
        binding.etAmount.setOnFocusChangeListener(FocusActivatedListener(binding, 0))

        binding.etAmount.addTextChangedListener(AmountTextWatcher(this))

        // The integer argument selects the action of the shared listener
        binding.toolbar.setNavBackListener(WithdrawActivityClickListener(this, 1))

        binding.btAddAccount.setOnClickListener(
            WithdrawClickListener(this, 0)
        )

        // This is the same listener class as the back button, with selector 0 instead of 1.
        binding.clSavedAccount.setOnClickListener(WithdrawActivityClickListener(this, 0))

        // Unlike the other listeners, this one takes the selector first, then the binding and the
        // activity.
        binding.tvMax.setOnClickListener(
            WithdrawViewClickListener(0, binding, this)
        )

        // The next button goes through setSafeClickListener instead of setOnClickListener, and the
        // tap goes to AmountSubmitHandler.
        setSafeClickListener(binding.btNext, AmountSubmitHandler(this))

        // Reading the property runs the lazy delegate, so the view model exists before the account
        // store loads.
        viewModel
        WithdrawAccountStore.loadWithdrawAccounts(this)

        val stateHandler = WithdrawStateHandler(this)

        val dataHandler = WithdrawDataHandler(this)

        val resultHandler = WithdrawResultHandler(this)

        // The three handlers are attached last, after every view listener, with the activity as
        // their lifecycle owner.
        viewModel.defaultValue.observe(this, stateHandler)
        viewModel.accountState.observe(this, dataHandler)
        viewModel.bankState.observe(this, resultHandler)
    }

    var pendingFlag : Boolean? = null

    /*
     * The form state under the names the withdraw listeners (app.withdraw.*) read and write it by.
     */
    var minAmount: Double?
        get() = min
        set(value) { min = value }
    var maxAmount: Double?
        get() = max
        set(value) { max = value }
    var availableBalance: Double
        get() = walletAmountInput
        set(value) { walletAmountInput = value }
    /**
     * Writing amountValid or hasAccounts only stores the flag; the button changes only after
     * updateNextButton or showAccountSection runs.
     */
    var amountValid: Boolean
        get() = isNominalEnabled
        set(value) { isNominalEnabled = value }
    var hasAccounts: Boolean
        get() = isAccountSelected
        set(value) { isAccountSelected = value }
    /**
     * Returns the raw extra string, not the formatted text.
     */
    val activeBalanceText: String? get() = walletBalance
    var unusedText: String?
        get() = defaultWd
        set(value) { defaultWd = value }
    /**
     * selectedAccountId and accountId are two read-only names for the same field.
     */
    val selectedAccountId: String? get() = selectedWithdrawAccountId
    val accountId: String? get() = selectedWithdrawAccountId
    /**
     * This is not a separate launcher: it returns accountLauncher, so its results reach
     * WithdrawAccountResultListener.
     */
    val confirmationLauncher: ActivityResultLauncher<Intent> get() = accountLauncher

    /**
     * These one-line aliases forward to the methods above under the listeners' names and add no
     * behaviour.
     */
    fun updateNextButton() = updateNextButtonEnabled()

    fun showAccountSection(hasAccount: Boolean) = handleSavedAccountVisibility(hasAccount)

    fun showAccount(account: WithdrawAccountModel) = setSelectedAccount(account)

    /**
     * Reads preferences again on each call instead of reusing selectedWithdrawAccount.
     */
    fun loadPrimaryAccount() = loadAndSetSelectedAccount()
}
