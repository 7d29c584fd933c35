/*
 * Runs the financial step of the KYC form. It builds the view binding, attaches click, text and
 * focus listeners that receive this fragment, then asks the view model to check completion, load
 * saved data and fetch five option lists from its repository. LiveData observers registered
 * afterwards feed those results back into the fragment. The option lists, the NPWP choice state
 * and currentField are public so the listeners can read and change them. currentField also picks
 * which per-field analytics timer onPause ends and onResume starts, next to the page-wide timer.
 */
package id.co.alrozo.feature.kyc.ui.steptwo

import kotlinx.coroutines.launch
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.main2.BaseFragment
import app.util.SharedHelpers
import databinding.FragmentFinancialBinding
import id.co.alrozo.kyc.R
import identity.FocusChangeListener
import kycform.AccountHolderCallback
import app.kyc.form2.AccountHolderClick
import kycform.AccountHolderObserver
import kycform.AccountPurposeCallback
import app.kyc.form2.AccountPurposeClickListener
import kycform.AccountPurposeObserver
import kycform.CompletionObserver
import app.kyc.form2.FinancialBudgetClick
import kycform.FinancialDataLoader
import kycform.FinancialDataObserver
import app.kyc.form2.FinancialIncomeCallback
import app.kyc.form2.FinancialIncomeClickHandler
import app.kyc.form2.FinancialIncomeObserver
import app.kyc.form2.FinancialSourceCallback
import app.kyc.form2.FinancialSourceClickHandler
import app.kyc.form2.FinancialViewModel
import app.kyc.form2.FinancialViewModelFactory
import app.kyc.form2.FocusTouchListener
import app.kyc.form2.NpwpDigitsWatcher
import app.kyc.form2.NpwpTypeClickHandler
import kycform.SourceOfFundsObserver
import kycform.StepTwoStateObserver
import app.kyc.form2.StepTwoViewModel
import kycform.TradingBudgetCallback
import kycform.TradingBudgetObserver
import kyc2.KycRepositoryImpl
import kycrepository.KycSource
import app.api4.ApiResult
import model.GeneralModel
import app.profile.CountryDefaults
import app.screenstate.ScreenAction
import tracking.Analytics
import viewutil.findChildView
import viewutil.setSafeClickListener

class FinancialFragment : BaseFragment<FragmentFinancialBinding>() {

    //region== Properties ==
    /** The context this form's repository and NPWP options are built with (the host's). */
    fun fragmentContext(): android.content.Context = hostContext

    /**
     * Created lazily through the factory on first read, which here is in onResume or
     * onViewCreated, so fragmentContext() is only called once the fragment has a host.
     */
    val viewModel: FinancialViewModel by viewModels {
        FinancialViewModelFactory(KycRepositoryImpl(fragmentContext()), KycSource.Default())
    }

    /**
     * Scoped to the activity, so the step state observed below is shared with the other screens of
     * that activity.
     */
    val sharedViewModel: StepTwoViewModel by activityViewModels()

    var selectedOption: String? = null
    /**
     * updateNpwpField does nothing unless this equals CountryDefaults.countryCode, so a null value
     * leaves the NPWP field untouched.
     */
    var accountType: String? = null
    var incomeOptions: ArrayList<GeneralModel> = arrayListOf()
    var sourceOfFundOptions: ArrayList<GeneralModel> = arrayListOf()
    var purposeOptions: ArrayList<GeneralModel> = arrayListOf()
    var tradingBudgetOptions: ArrayList<GeneralModel> = arrayListOf()
    var holderOptions: ArrayList<GeneralModel> = arrayListOf()
    /**
     * Filled in onViewCreated; its ids "1", "2" and "3" are the values updateNpwpField switches
     * on.
     */
    var npwpOptions: ArrayList<GeneralModel> = arrayListOf()
    /**
     * Copied into the NPWP field when NPWP type "1" is chosen.
     */
    var nik: String? = null
    /**
     * Starts as None, which matches no branch in onPause or onResume, so no per-field timer runs
     * until a listener sets it through step.
     */
    var currentField: ScreenAction = ScreenAction.None

    /*
     * The form state under the names its listeners (app.kyc.form2.*) read and write it by.
     */
    val financialViewModel: FinancialViewModel get() = viewModel
    val holderItems get() = holderOptions
    val tradingBudgetItems get() = tradingBudgetOptions
    /**
     * Reads and writes currentField directly, so a listener that sets step changes which timer the
     * next pause ends and the next resume starts.
     */
    var step: ScreenAction
        get() = currentField
        set(value) { currentField = value }

    fun hideProgress() = hideLoading()
    //endregion

    //region== LifeCycles ==
    override fun onPause() {
        super.onPause()
        // The page timer is always ended, and at most one field timer follows it, chosen by
        // currentField.
        Analytics.endTimedEvent("ma_kyc_page_financial")

        when (currentField) {
            ScreenAction.YearlyIncome -> {
                Analytics.endTimedEvent("ma_kyc_financial_income_per_year_duration")
            }
            ScreenAction.SourceOfFunds -> {
                Analytics.endTimedEvent("ma_kyc_financial_source_of_funds_duration")
            }
            ScreenAction.AccountPurpose -> {
                Analytics.endTimedEvent("ma_kyc_financial_account_purpose_duration")
            }
            ScreenAction.TradingBudget -> {
                Analytics.endTimedEvent("ma_kyc_financial_monthly_trading_budget_duration")
            }
            ScreenAction.AccountHolder -> {
                Analytics.endTimedEvent("ma_kyc_financial_account_holder_duration")
            }
            ScreenAction.NpwpType -> {
                Analytics.endTimedEvent("ma_kyc_financial_npwp_type_duration")
            }
            ScreenAction.Npwp -> {
                Analytics.endTimedEvent("ma_kyc_financial_npwp_duration")
            }
            else -> {
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Completion is re-checked on every resume. On first display this runs right after the
        // check in onViewCreated.
        viewModel.checkCompletion(requireContext())
        Analytics.startTimedEvent("ma_kyc_page_financial")

        // Mirrors the branches in onPause, so a field timer ended on pause is started again for
        // the same field on resume.
        when (currentField) {
            ScreenAction.YearlyIncome -> {
                Analytics.startTimedEvent("ma_kyc_financial_income_per_year_duration")
            }
            ScreenAction.SourceOfFunds -> {
                Analytics.startTimedEvent("ma_kyc_financial_source_of_funds_duration")
            }
            ScreenAction.AccountPurpose -> {
                Analytics.startTimedEvent("ma_kyc_financial_account_purpose_duration")
            }
            ScreenAction.TradingBudget -> {
                Analytics.startTimedEvent("ma_kyc_financial_monthly_trading_budget_duration")
            }
            ScreenAction.AccountHolder -> {
                Analytics.startTimedEvent("ma_kyc_financial_account_holder_duration")
            }
            ScreenAction.NpwpType -> {
                Analytics.startTimedEvent("ma_kyc_financial_npwp_type_duration")
            }
            ScreenAction.Npwp -> {
                Analytics.startTimedEvent("ma_kyc_financial_npwp_duration")
            }
            else -> {
            }
        }
    }
    //endregion

    //region== Initializers ==
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Rebuilt on each view creation from the current string resources. Id "1" links the NPWP
        // to the NIK, "2" is the old format and "3" means no tax number.
        npwpOptions = arrayListOf(
            GeneralModel(name = resources.getString(R.string.kyc_financial_npwp_synchronization_with_nik), id = "1"),
            GeneralModel(name = resources.getString(R.string.kyc_financial_npwp_old_format), id = "2"),
            GeneralModel(name = resources.getString(R.string.kyc_financial_npwp_dont_have_tax_number), id = "3")
        )

        binding.llFinance.setOnTouchListener(FocusTouchListener(0))
        binding.etYearlyIncome.setSafeClickListener(FinancialIncomeClickHandler(this))
        binding.etSourceFund.setSafeClickListener(FinancialSourceClickHandler(this))
        binding.etAccountPurpose.setSafeClickListener(AccountPurposeClickListener(this))
        binding.etTradingBudget.setSafeClickListener(FinancialBudgetClick(this))
        binding.etAccountHolder.setSafeClickListener(AccountHolderClick(this))
        // The NPWP type handler, the digits watcher and the focus listener get the binding or the
        // fragment, so they can change the NPWP views themselves.
        binding.etNPWPType.setSafeClickListener(NpwpTypeClickHandler(binding, this))
        binding.etNPWP.addTextChangedListener(NpwpDigitsWatcher(binding, this))
        binding.etNPWP.onFocusChangeListener = FocusChangeListener(this, 3)

        viewModel.apply {
            checkCompletion(requireContext())
            // The loader coroutine is launched in the scope SharedHelpers provides for the view
            // model, not in the view's lifecycle, and runs alongside the repository calls below.
            SharedHelpers.viewModelScopeOf(this).launch(block = FinancialDataLoader(this, requireContext(), null))
            // Loading is posted before the five option requests start; each request gets a
            // callback bound to the view model.
            loadState.postValue(ApiResult.Loading())
            repository.getYearlyIncomes(FinancialIncomeCallback(this))
            repository.getSourceOfFunds(FinancialSourceCallback(this))
            repository.getAccountPurposes(AccountPurposeCallback(this))
            repository.getTradingBudgets(TradingBudgetCallback(this))
            repository.getAccountHolders(AccountHolderCallback(this))
        }

        // The observers are attached after the requests start. LiveData hands its latest value to
        // an observer once it becomes active, so a value set before this point still reaches it.
        viewModel.yearlyIncomes.observe(viewLifecycleOwner, Observer(FinancialIncomeObserver(this)))
        viewModel.sourceOfFunds.observe(viewLifecycleOwner, Observer(SourceOfFundsObserver(this)))
        viewModel.accountPurposes.observe(viewLifecycleOwner, Observer(AccountPurposeObserver(this)))
        viewModel.tradingBudgets.observe(viewLifecycleOwner, Observer(TradingBudgetObserver(this)))
        viewModel.accountHolders.observe(viewLifecycleOwner, Observer(AccountHolderObserver(this)))
        viewModel.financialData.observe(viewLifecycleOwner, Observer(FinancialDataObserver(this)))
        sharedViewModel.stepState.observe(viewLifecycleOwner, Observer(StepTwoStateObserver(this)))
        viewModel.completionState.observe(viewLifecycleOwner, Observer(CompletionObserver(this)))
    }

    // Binds the layout's views; throws if a required view is missing.
    override fun createBinding(): FragmentFinancialBinding {
        // Inflated with no parent and not attached; the fragment machinery attaches the root
        // later.
        val view = layoutInflater.inflate(R.layout.fragment_financial, null, false)
        // Always holds the id of the view being looked up, so the exception below names the first
        // one missing. For example, if etNPWP is absent, the nesting falls through with missingId
        // still set to R.id.etNPWP.
        var missingId = R.id.etAccountHolder
        val etAccountHolder = findChildView(R.id.etAccountHolder, view) as EditText?
        if (etAccountHolder != null) {
            missingId = R.id.etAccountPurpose
            val etAccountPurpose = findChildView(R.id.etAccountPurpose, view) as EditText?
            if (etAccountPurpose != null) {
                missingId = R.id.etNPWP
                val etNPWP = findChildView(R.id.etNPWP, view) as EditText?
                if (etNPWP != null) {
                    missingId = R.id.etNPWPType
                    val etNPWPType = findChildView(R.id.etNPWPType, view) as EditText?
                    if (etNPWPType != null) {
                        missingId = R.id.etSourceFund
                        val etSourceFund = findChildView(R.id.etSourceFund, view) as EditText?
                        if (etSourceFund != null) {
                            missingId = R.id.etTradingBudget
                            val etTradingBudget = findChildView(R.id.etTradingBudget, view) as EditText?
                            if (etTradingBudget != null) {
                                missingId = R.id.etYearlyIncome
                                val etYearlyIncome = findChildView(R.id.etYearlyIncome, view) as EditText?
                                if (etYearlyIncome != null) {
                                    missingId = R.id.llFinance
                                    val llFinance = findChildView(R.id.llFinance, view) as LinearLayout?
                                    if (llFinance != null) {
                                        // The root is cast to NestedScrollView, and that cast
                                        // throws if the layout's root is another type.
                                        val root = view as NestedScrollView
                                        missingId = R.id.tvNPWP
                                        val tvNPWP = findChildView(R.id.tvNPWP, view) as TextView?
                                        if (tvNPWP != null) {
                                            // The argument order must match the binding's
                                            // constructor; root is passed twice, as the root view
                                            // and as a second field.
                                            return FragmentFinancialBinding(
                                                root, etAccountHolder, etAccountPurpose, etNPWP, etNPWPType,
                                                etSourceFund, etTradingBudget, etYearlyIncome, llFinance, root, tvNPWP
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
        // The resource name is used instead of the raw int id to make the message readable.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    //endregion

    //region== Functions ==
    fun updateNpwpField(s: String, fetch: Boolean) {
        // Every branch below, including hiding the field, is skipped when accountType differs from
        // the country code.
        if (accountType != CountryDefaults.countryCode) return

        val context = this.fragmentContext()

        // s is an npwpOptions id; any value other than "1" or "2" falls to the last branch.
        when (s) {
            "1" -> { // NIK
                val npwp = binding.etNPWP
                // The NIK is shown as the NPWP and the field is locked: not focusable, disabled
                // and not clickable.
                npwp.setText(nik)
                npwp.visibility = View.VISIBLE
                npwp.isFocusable = false
                npwp.isFocusableInTouchMode = false
                npwp.isEnabled = false
                npwp.isClickable = false
            }

            "2" -> { // Old format
                // The field is unlocked and focused so the user can type an old-format number.
                val npwp = binding.etNPWP
                npwp.visibility = View.VISIBLE
                npwp.isFocusable = true
                npwp.isFocusableInTouchMode = true
                npwp.isEnabled = true
                npwp.isClickable = true
                npwp.requestFocus()
                // Only when fetch is true is the text cleared and saved. With fetch false,
                // whatever text is already there stays and no draft is written.
                if (fetch) {
                    npwp.setText("")
                    viewModel.apply {
                        // This reads the field right after setText(""), so the saved draft value
                        // is empty.
                        saveDraft(context, binding.etNPWP.text.toString())
                        checkCompletion(context)
                    }
                }
            }

            else -> { // No tax number
                // Covers "3" and any unknown id. The field is hidden but its lock flags stay as
                // the last branch set them, and an empty draft is saved before completion is
                // re-checked.
                binding.etNPWP.visibility = View.GONE

                viewModel.apply {
                    saveDraft(context, "")
                    checkCompletion(context)
                }
            }
        }
    }
    //endregion

    companion object {
        /** Read by the screen's Java listeners; it holds no state. */
        const val DEFAULT_POSITION = 0
    }
}
