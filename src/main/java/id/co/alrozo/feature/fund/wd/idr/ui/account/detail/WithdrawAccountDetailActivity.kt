/*
 * Screen for entering or editing a withdrawal account's number and label for one payment method.
 * onCreate picks the method from saved state or from the intent's account and method extras. It
 * then fills the form by account type, shows a saved-account limit banner, and binds the method's
 * logo and attention box. Click, text and LiveData handlers are helper classes that receive this
 * activity and work on its public fields. paymentMethod is shared state that must be set before
 * bindAttentionInfo runs, and it is written to the saved-state bundle so a recreated screen keeps
 * it.
 */
package id.co.alrozo.feature.fund.wd.idr.ui.account.detail

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.text.HtmlCompat
import app.withdraw2.AccountDetailViewModel
import app.withdraw2.AccountNumberWatcher
import app.withdraw2.AccountTextWatcher
import app.withdraw2.ButtonEnabledObserver
import app.withdraw2.ResultObserver
import app.withdraw2.SaveAccountAction
import app.withdraw2.ShowLimitInfoDialogAction
import accountdetail.WithdrawClickListener
import app.withdraw2.WithdrawResultHandler
import app.withdraw2.WithdrawStateObserver
import accounts.AccountClickListener
import app.main2.BaseActivity2
import app.binding.WithdrawAccountBinding
import box.data.BoxBodyData
import box.data.BoxFooterData
import box.data.BoxHeaderData
import box.data.CustomBoxData
import id.co.alrozo.feature.fund.wd.idr.data.dto.WithdrawAccountModel
import id.co.alrozo.feature.fund.wd.idr.ui.ViewModelFactory
import id.co.alrozo.wd_idr.R
import app.glide2.PictureLoader
import withdraw3.WithdrawMethodItemModel
import account2.AccountManager
import app.util.CommonHelpers
import util.setSafeClickListener
import withdraw.account.WithdrawAccountStore

class WithdrawAccountDetailActivity : BaseActivity2<WithdrawAccountBinding>() {
    /**
     * The viewModels delegate is lazy, so the factory runs on first access.
     */
    val viewModel: AccountDetailViewModel by viewModels {
        ViewModelFactory.getInstance(context!!)
    }

    /**
     * Set in onCreate, read by bindAttentionInfo and validateAccountNumber, saved in
     * onSaveInstanceState and cleared in onDestroy.
     */
    var paymentMethod: WithdrawMethodItemModel? = null

    var accountModel: WithdrawAccountModel? = null

    /**
     * Starts empty, takes the intent's key_type, then the passed account's own type if one exists;
     * only "bank" and "ewallet" change the form.
     */
    var accountType : String? = ""

    companion object{
        /**
         * Fallback for a missing or non-numeric digit rule: a min of 0 never fails and a max of 0
         * turns the upper check off.
         */
        const val DEFAULT_INT = 0

        // Shows the digit-count error of the selected method and returns whether the account number fits it
        @JvmStatic
        fun WithdrawAccountDetailActivity.validateAccountNumber(): Boolean {
            val rules = paymentMethod?.accountIdRules

            // toIntOrNull turns null or text such as "ten" into the fallback instead of throwing.
            val minDigits = rules?.minDigit?.toIntOrNull() ?: DEFAULT_INT
            val maxDigits = rules?.maxDigit?.toIntOrNull() ?: DEFAULT_INT

            val length = binding.etAccountNumber.length()
            var valid = true

            // With min 10 and a typed length of 8, this writes the min message and the result
            // becomes false.
            if (minDigits > length) {
                binding.tvErrorAccountNumber.text = resources.getString(
                    R.string.error_bank_digits_min,
                    paymentMethod?.title ?: "",
                    minDigits.toString()
                )
                valid = false
            }

            // The upper bound applies when it is set and not below the minimum. A rule with no max
            // has no upper limit, and a rule with min 10 and max 10 needs exactly 10 digits. With min 10 and max 16, lengths 10
            // to 16 pass, 8 gets the min message, and 18 gets the max message.
            if (maxDigits > 0 && maxDigits >= minDigits && maxDigits < binding.etAccountNumber.length()) {
                binding.tvErrorAccountNumber.text = resources.getString(
                    R.string.error_bank_digits_max,
                    paymentMethod?.title ?: "",
                    maxDigits.toString()
                )
                valid = false
            }

            // At most one message is written, because the max check needs max >= min and so cannot
            // fail when the min check did.
            return valid
        }
    }

    /**
     * Registered as a property initializer, so it exists before the activity starts, as the result
     * API requires; results go to WithdrawResultHandler.
     */
    val activityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        WithdrawResultHandler(this, 0)
    )

    override fun inflateBinding() = WithdrawAccountBinding.inflate(layoutInflater, null, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Reads the key written in onSaveInstanceState; API 33 and above use the typed overload,
        // older versions cast.
        val savedMethod = if (savedInstanceState != null) {
            if (Build.VERSION.SDK_INT >= 33) {
                savedInstanceState.getSerializable("saved_method_payment", WithdrawMethodItemModel::class.java)
            } else {
                savedInstanceState.getSerializable("saved_method_payment") as WithdrawMethodItemModel?
            }
        } else null

        with(binding) {
            toolbar.setNavBackListener(WithdrawClickListener(this@WithdrawAccountDetailActivity, 0))
            ivLimitInfo.setSafeClickListener(ShowLimitInfoDialogAction(this@WithdrawAccountDetailActivity))
            llChannel.setOnClickListener(AccountClickListener(this@WithdrawAccountDetailActivity, 1))
            btSaveAccount.setSafeClickListener(SaveAccountAction(this@WithdrawAccountDetailActivity))
            etAccountNumber.addTextChangedListener(AccountNumberWatcher(this, this@WithdrawAccountDetailActivity))
            etAccountLabel.addTextChangedListener(AccountTextWatcher(this@WithdrawAccountDetailActivity))
        }

        // Null when no account is passed, which the checks below treat as adding a new account.
        accountModel = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra("key_account", WithdrawAccountModel::class.java)
        } else {
            intent.getParcelableExtra<WithdrawAccountModel>("key_account")
        }
        accountType = intent?.getStringExtra("key_type")

        // A saved method wins over the intent, so recreation keeps the restored method rather than
        // rebuilding it.
        if (savedMethod == null) {
            val method = intent?.let {
                if (Build.VERSION.SDK_INT >= 33) {
                    it.getSerializableExtra("key_method_payment", WithdrawMethodItemModel::class.java)
                } else {
                    it.getSerializableExtra("key_method_payment") as? WithdrawMethodItemModel
                }
            }
            val payment = if (method is WithdrawMethodItemModel) method else null

            // For an existing account, the method is built from the account's method code, name
            // and logo plus only the rules of the intent's method. If the method extra is absent,
            // the rules are null and validation falls back to bounds 0 and 0, so no length check
            // applies.
            paymentMethod = if (accountModel != null) {
                WithdrawMethodItemModel(
                    accountModel?.methodCode ?: "",
                    accountModel?.methodName ?: "",
                    accountModel?.logoSvg ?: "",
                    payment?.accountIdRules
                )
            } else payment
        } else {
            paymentMethod = savedMethod
        }

        // The account's own type overrides the intent's key_type.
        accountType = accountModel?.accountType ?: accountType

        binding.etAccountLabel.setText(accountModel?.accountLabel)

        // The "add" title is set only when the account has no withdrawAccountId; otherwise the
        // toolbar keeps its existing title.
        if (accountType == "bank") {
            val hasAccountId = !accountModel?.withdrawAccountId.isNullOrEmpty()

            if (!hasAccountId) binding.toolbar.title = getString(R.string.title_add_withdraw_address, "Bank")

            binding.tvType.text = getString(R.string.bank)
            binding.tvLabelAccountNumber.text = getString(R.string.label_account_number)
            binding.etAccountNumber.setText(accountModel?.accountNumber)
        } else if (accountType == "ewallet") {
            // For e-wallets the number field is filled from CommonHelpers.getPrimaryAddress() and
            // locked, so the user cannot edit it.
            val hasAccountId = !accountModel?.withdrawAccountId.isNullOrEmpty()

            if (!hasAccountId) binding.toolbar.title = getString(R.string.title_add_withdraw_address, "E-Wallet")

            binding.tvType.text = getString(R.string.ewallet)
            binding.etAccountNumber.setText(CommonHelpers.getPrimaryAddress())
            binding.etAccountNumber.isEnabled = false
            binding.tvLabelAccountNumber.text = getString(R.string.label_registered_phone)
        }

        // The banner's string is formatted with the saved bank-account count and the bank account
        // number, then parsed as HTML.
        if (WithdrawAccountStore.hasAccountNumbers()) {
            val countBank = WithdrawAccountStore.countBankAccounts()
            val bankNumber = WithdrawAccountStore.getBankAccountNumber()
            val infoText = String.format(getString(R.string.info_limit_bank_saved_address), countBank, bankNumber)
            binding.llLimitInfo.visibility = View.VISIBLE
            binding.tvLimitInfo.text = HtmlCompat.fromHtml(infoText, HtmlCompat.FROM_HTML_MODE_LEGACY)
        } else {
            binding.llLimitInfo.visibility = View.GONE
        }

        // Runs after paymentMethod is resolved above, since it reads that field.
        bindAttentionInfo()

        // Observers are bound to this activity's lifecycle, so they stop receiving updates once it
        // is destroyed.
        viewModel.accountResultState.observe(this, androidx.lifecycle.Observer(WithdrawStateObserver(this)))

        viewModel.submitResultState.observe(this, androidx.lifecycle.Observer(ResultObserver(this)))

        viewModel.canSubmitState.observe(this, androidx.lifecycle.Observer(ButtonEnabledObserver(this)))
    }

    fun bindAttentionInfo() {
        // With no method, the logo, name and attention box are left unset.
        paymentMethod?.let { method ->
            if (PictureLoader.instance == null) {
                // The shared loader is created once and reused by later calls.
                PictureLoader.instance = PictureLoader(context, false)
            }
            PictureLoader.instance?.requestBuilder?.load(method.logoSvg)?.into(binding.ivLogo)
            binding.tvMethodName.text = method.title
            // Passes the method id into the view model, which holds it in _accountName.
            viewModel._accountName.value = method.id
            binding.cbAttention.setData(
                CustomBoxData(
                    header = BoxHeaderData(
                        icon = id.co.alrozo.R.drawable.ic_attention_yellow,
                        title = getString(R.string.title_attention)
                    ),
                    body = BoxBodyData(
                        body1 = getString(
                            R.string.attention_info_use_bank_name,
                            AccountManager.accountLiveData.value?.profile?.name
                        )
                    ),
                    footer = BoxFooterData()
                ),
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared after super.onDestroy, so handlers that run later read null.
        paymentMethod = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Stored under the key onCreate reads back; a null method is stored as null, and onCreate
        // then falls back to the intent.
        outState.putSerializable("saved_method_payment", paymentMethod)
    }
}
