/*
 * Drives the screen for adding or editing a phone-number withdraw account. The layout is inflated
 * and checked into a FormBinding, an optional WithdrawAccountModel from the launching intent
 * pre-fills the form, and click, text and focus listeners are attached to the form's views.
 * Saved-account counts and the address limit come from WithdrawAccountStore, both for the footer
 * line and for the limit dialog. Results come back through four view model LiveData streams, each
 * observed with this activity as lifecycle owner. A main-thread Handler carries the provider-check
 * runnable, which onPause cancels, so _workRunnable must be assigned in onCreate before any pause.
 */
package id.co.alrozo.feature.fund.wd.idr.ui.account.detail

import withdraw.account.WithdrawAccountStore
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewModelScope
import app.main2.BaseActivity2
import com.bumptech.glide.RequestBuilder
import app.dialog.ActionDialog
import dialogmodel.DialogType
import dialogmodel.TextType
import app.binding.FormBinding
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign
import id.co.alrozo.feature.fund.wd.idr.data.dto.WithdrawAccountModel
import id.co.alrozo.feature.fund.wd.idr.ui.ViewModelFactory
import id.co.alrozo.wd_idr.R
import app.glide2.PictureLoader
import kotlinx.coroutines.launch
import app.withdraw2.AccountDataHandler
import app.withdraw2.AccountResultHandler
import app.withdraw2.EnableSubmitButtonAction
import app.withdraw2.PhoneNumberTextWatcher
import app.withdraw2.PulsaAccountDetailViewModel
import app.withdraw2.PulsaDetailClickListener
import app.withdraw2.PulsaSaveClickListener
import app.withdraw2.PulsaStateObserver
import app.withdraw2.WithdrawClickListener
import screen.ScreenBinding
import androidx.core.text.HtmlCompat as HtmlText
import util.findChildView
import util.setSafeClickListener
import app.withdraw.FocusActivatedListener

class WithdrawPulsaAccountDetailActivity : BaseActivity2<ScreenBinding>() {

    companion object {
        const val INDEX_UNSET = 0

        /**
         * Shows a single-button dialog anchored to the bottom, with its body formatted using the
         * current pulsa address limit from WithdrawAccountStore; no dismiss or action callback is
         * attached, so the dialog only informs.
         */
        @JvmStatic
        fun showPhoneLimitDialog(activity: WithdrawPulsaAccountDetailActivity) {
            ActionDialog().also {
                it.dialogType = DialogType(
                    type = 3,
                    numOfBtn = 1,
                    titleText = activity.resources.getString(R.string.info_limit_phone_dialog_title),
                    contentTextType = TextType(
                        activity.getString(
                            R.string.info_limit_phone_dialog_body,
                            WithdrawAccountStore.getPulsaAddressLimit()
                        ),
                        id.co.alrozo.R.attr.design_system_dark_graylish_blue,
                        3
                    )
                )
                it.gravity = Gravity.BOTTOM
                it.onDismissListener = null
                it.onActionClick = null
                it.show(activity.supportFragmentManager, "")
            }
        }
    }

    /**
     * Creates the shared PictureLoader on first access if none exists, then hands out its request
     * builder; because it is lazy, nothing is created unless a logo is loaded, which onCreate does
     * only for an existing account.
     */
    val lazyGateway: Lazy<RequestBuilder<*>?> = lazy {
        if(PictureLoader.instance == null) PictureLoader.instance = PictureLoader(context, false)
        PictureLoader.instance?.pictureRequest
    }

    /**
     * Built through ViewModelFactory on first access; context!! throws if context is null at that
     * moment.
     */
    val viewModel: PulsaAccountDetailViewModel by viewModels { ViewModelFactory.getInstance(context!!) }

    /**
     * Filled from the intent's account in onCreate; accountName is what gets passed to
     * setAccountLabel, so it stays empty when no account was supplied.
     */
    var accountName: String = ""
    var accountAddress: String = ""
    var accountModel: WithdrawAccountModel? = null
    /**
     * Bound to the main looper, so anything posted here, such as the provider check, runs on the
     * UI thread.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * Assigned in onCreate and read in onPause, which works because onCreate always runs first.
     */
    lateinit var _workRunnable: Runnable

    /**
     * Inflates without a parent and looks up each required view in turn; run is inline, so the
     * return inside it leaves inflateBinding with the FormBinding when every view exists, and
     * missingId is set only when a lookup returns null.
     */
    override fun inflateBinding(): ScreenBinding {
        val view = layoutInflater.inflate(R.layout.activity_withdraw_pulsa_account_detail, null, false)
        // Yields the id of the first required view that is missing
        val missingId = run {
            val button = findChildView(R.id.btSaveAccount, view) as Button? ?: return@run R.id.btSaveAccount
            val amountInput = findChildView(R.id.etAccountLabel, view) as EditText? ?: return@run R.id.etAccountLabel
            val addressInput = findChildView(R.id.etPhoneNumber, view) as EditText? ?: return@run R.id.etPhoneNumber
            val icon = findChildView(R.id.ivLimitInfo, view) as ImageView? ?: return@run R.id.ivLimitInfo
            val closeIcon = findChildView(R.id.ivLogo, view) as ImageView? ?: return@run R.id.ivLogo
            // Some views are checked only for presence and are not passed into FormBinding.
            findChildView(R.id.llForm, view) as LinearLayoutCompat? ?: return@run R.id.llForm
            val footer = findChildView(R.id.llLimitInfo, view) as LinearLayout? ?: return@run R.id.llLimitInfo
            val toolbar = findChildView(R.id.toolbar, view) as CustomToolbarTextAlign? ?: return@run R.id.toolbar
            val errorInfo = findChildView(R.id.tvErrorInfo, view) as TextView? ?: return@run R.id.tvErrorInfo
            findChildView(R.id.tvLabelAccount, view) as TextView? ?: return@run R.id.tvLabelAccount
            findChildView(R.id.tvLabelPhone, view) as TextView? ?: return@run R.id.tvLabelPhone
            val subtitle = findChildView(R.id.tvLimitInfo, view) as TextView? ?: return@run R.id.tvLimitInfo
            findChildView<View>(R.id.view, view) ?: return@run R.id.view
            return FormBinding(
                view as ConstraintLayout,
                button,
                amountInput,
                addressInput,
                icon,
                closeIcon,
                footer,
                toolbar,
                errorInfo,
                subtitle
            )
        }
        // Example: if tvErrorInfo is absent, every earlier lookup succeeds, missingId becomes
        // R.id.tvErrorInfo, and the exception names that resource.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // From API 33 (TIRAMISU) the typed overload is used, and older versions use the untyped
        // one; a missing extra leaves accountModel null and the form empty.
        accountModel = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent.getParcelableExtra("key_account", WithdrawAccountModel::class.java) else intent.getParcelableExtra("key_account")
        // Reads the trimmed phone input when it runs rather than when it is created, so a delayed
        // post checks the latest text; the check is launched in the view model's scope.
        _workRunnable = Runnable {
            val numberPhone = (binding as FormBinding).addressInput.text.toString().trim()
            viewModel.viewModelScope.launch { viewModel.checkPulsaProvider(numberPhone) }
        }

        // The footer shows the saved count against the limit, filling the format's two
        // placeholders in that order (e.g. 2 and 5), and the result is parsed as HTML with flag 0,
        // the legacy mode.
        if(WithdrawAccountStore.hasAccountNumbers()) {
            val format = getString(R.string.info_limit_phone_saved_address)
            val subtitle = format.format(WithdrawAccountStore.countPulsaAccounts(), WithdrawAccountStore.getPulsaAddressLimit())

            (binding as FormBinding).let {
                it.footer.visibility = View.VISIBLE
                it.subtitle.text = HtmlText.fromHtml(subtitle, 0)
            }
        } else {
            (binding as FormBinding).footer.visibility = View.GONE
        }

        (binding as FormBinding).let {
            val activity = this@WithdrawPulsaAccountDetailActivity
            it.toolbar.setNavBackListener(WithdrawClickListener(activity,1))
            it.icon.setSafeClickListener(PulsaDetailClickListener(activity))
            it.button.setSafeClickListener(PulsaSaveClickListener(activity, it))
            // Both inputs get the same kind of watcher and focus listener, each constructed with
            // its own EditText.
            listOf(it.addressInput, it.amountInput).forEach { editText ->
                editText.addTextChangedListener(PhoneNumberTextWatcher(editText, it, activity))
                editText.onFocusChangeListener = FocusActivatedListener(editText,1)
            }
        }

        accountModel?.apply {
            accountName = methodName
            accountAddress = logoSvg
            var title = ""
            // An empty withdrawAccountId marks a new account; only an existing account gets the
            // edit title and has its logo loaded from logoSvg into closeIcon.
            if(withdrawAccountId.isEmpty()) {
                title = getString(R.string.title_add_phone_number)
            } else {
                title = getString(R.string.edit_withdraw_address)
                lazyGateway.value?.load(logoSvg)?.into((binding as FormBinding).closeIcon)
            }

            (binding as FormBinding).let {
                it.toolbar.setTitle(title)
                it.addressInput.setText(accountNumber)
                it.amountInput.setText(accountLabel)
                // closeIcon is made visible whenever an account was supplied, even in the add
                // branch, where no logo is loaded.
                it.closeIcon.visibility = View.VISIBLE
            }
        }

        // Called even when there is no account, in which case it receives the empty string.
        viewModel.setAccountLabel(accountName)
        // Each observer is bound to this activity's lifecycle, so it gets updates only while the
        // activity is active and is removed when the activity is destroyed.
        viewModel.detailResultState.observe(this, androidx.lifecycle.Observer(AccountDataHandler(this)))
        viewModel.accountResultState.observe(this, androidx.lifecycle.Observer(AccountResultHandler(this)))
        viewModel.submitResultState.observe(this, PulsaStateObserver(this))
        viewModel.canSubmitState.observe(this, EnableSubmitButtonAction(this))
    }

    override fun onPause() {
        super.onPause()
        // Drops any pending post of the provider check so it does not fire while the screen is
        // paused.
        handler.removeCallbacks(_workRunnable)
    }
}
