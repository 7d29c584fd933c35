/*
 * Collects the personal details step of a KYC form and keeps its inputs across view recreation,
 * backed by the activity-scoped KycViewModel. When the view is created, it subscribes three
 * handler objects to view-model values. It also gives each choice field a click action that opens
 * a dialog and attaches text watchers to the free-text fields. Each handler, action and watcher is
 * built with this fragment, and the dialog actions and the house-number watcher also get the
 * binding. Sixteen form fields are written to the instance-state Bundle under fixed keys and read
 * back with the same keys.
 */
package id.co.alrozo.usstock.kyc.ui.personal

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBinding
import app.kyc.personalinfo.AccountHolderDialogAction
import app.kyc.personalinfo.AccountPurposeDialogAction
import app.kyc.personalinfo.AnnualIncomeDialogAction
import app.kyc.personalinfo.BudgetDialogAction
import app.kyc.personalinfo.BusinessFieldDialogAction
import app.kyc.personalinfo.EmailFieldClickListener
import app.kyc.personalinfo.EmployerTextWatcher
import app.kyc.personalinfo.FieldVisibilityUpdater
import app.kyc.personalinfo.HomeOwnershipDialogAction
import app.kyc.personalinfo.HouseNumberTextWatcher
import app.kyc.personalinfo.IncomeTextWatcher
import app.kyc.personalinfo.JobTitleDialogAction
import app.kyc.personalinfo.MarriageStatusDialogAction
import app.kyc.personalinfo.OccupationDialogAction
import app.kyc.personalinfo.OccupationTextWatcher
import app.kyc.personalinfo.PersonalInfoBinder
import app.kyc.personalinfo.PostalCodeTextWatcher
import app.kyc.personalinfo.SourceOfFundsDialogAction
import app.kyc.personalinfo.SubmitButtonEnabler
import app.kyc.personalinfo.WealthAmountDialogAction
import app.main2.BaseFragment
import app.ui.click.setOnSafeClickListener
import app.ui.common.observeWithLambda
import id.co.alrozo.usstock.kyc.databinding.FragmentPersonalInfoBinding
import kyc.main.KycViewModel

class PersonalInfoFragment : BaseFragment<ViewBinding>() {

    // ViewModel shared with the hosting activity
    val viewModel: KycViewModel by activityViewModels()

    var savedFlag: Boolean? = null

    /**
     * The concrete binding is returned typed as ViewBinding, and every other method casts it back
     * to FragmentPersonalInfoBinding. Changing the inflated class here makes those casts throw
     * ClassCastException.
     */
    override fun createBinding(): ViewBinding = FragmentPersonalInfoBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Page status, form validity and the optional flag each drive one handler object. The view
        // model is scoped to the activity, so values set by other screens of the same activity
        // reach these handlers too.
        observeWithLambda(viewModel.pageStatus, PersonalInfoBinder(this))
        observeWithLambda(viewModel.formValid, SubmitButtonEnabler(this))
        observeWithLambda(viewModel.optionalFlag, FieldVisibilityUpdater(this))

        // Initialize views and set up listeners
        val personalInfoBinding = (binding as FragmentPersonalInfoBinding)
        // The next button's handler is built with only the fragment, so any form data it needs
        // must be reached through the fragment.
        personalInfoBinding.btnNext.setOnSafeClickListener(EmailFieldClickListener(this))

        // Setup all dialog listeners
        setupDialogListeners(personalInfoBinding)

        // Setup all text watchers
        setupTextWatchers(personalInfoBinding)
    }

    /**
     * In the Fragment lifecycle this runs after onViewCreated, so the dialog actions and text
     * watchers are already attached when these values are set. On first creation
     * savedInstanceState is null, so every getString call is skipped by the safe call and each
     * field receives setText(null).
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Restore saved input values
        val personalInfoBinding = (binding as FragmentPersonalInfoBinding)
        // Each key must match the one written in onSaveInstanceState exactly. The home-ownership
        // field uses "state_house_ownership" in both places, so renaming the key in only one
        // method loses that value.
        personalInfoBinding.etMarriageStatus.setText(savedInstanceState?.getString("state_marriage_status"))
        personalInfoBinding.etPartnerName.setText(savedInstanceState?.getString("state_partner_name"))
        personalInfoBinding.etHomeOwnership.setText(savedInstanceState?.getString("state_house_ownership"))
        personalInfoBinding.etHouseNumber.setText(savedInstanceState?.getString("state_house_number"))
        personalInfoBinding.etWealthAmount.setText(savedInstanceState?.getString("state_wealth_amount"))
        personalInfoBinding.etMothersName.setText(savedInstanceState?.getString("state_mothers_name"))
        personalInfoBinding.etOccupations.setText(savedInstanceState?.getString("state_occupations"))
        personalInfoBinding.etCompanyName.setText(savedInstanceState?.getString("state_company_name"))
        personalInfoBinding.etBusinessFields.setText(savedInstanceState?.getString("state_business_fields"))
        personalInfoBinding.etJobTitle.setText(savedInstanceState?.getString("state_job_title"))
        personalInfoBinding.etIncome.setText(savedInstanceState?.getString("state_income"))
        personalInfoBinding.etSourceOfFunds.setText(savedInstanceState?.getString("state_source_of_funds"))
        personalInfoBinding.etAccountPurpose.setText(savedInstanceState?.getString("state_account_purpose"))
        personalInfoBinding.etMonthlyBudget.setText(savedInstanceState?.getString("state_monthly_budget"))
        personalInfoBinding.etAccountHolder.setText(savedInstanceState?.getString("state_account_holder"))
        personalInfoBinding.etEmergencyContact.setText(savedInstanceState?.getString("state_emergency_contact"))
    }

    /**
     * Writes each field's text under its own fixed key. The sixteen fields are the eleven
     * dialog-driven fields plus the five watched text fields, so every input wired in
     * onViewCreated is covered. A new field needs a matching put here and a get in
     * onViewStateRestored.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Save current input values
        val personalInfoBinding = (binding as FragmentPersonalInfoBinding)
        outState.putString("state_marriage_status", personalInfoBinding.etMarriageStatus.text)
        outState.putString("state_partner_name", personalInfoBinding.etPartnerName.text)
        outState.putString("state_house_ownership", personalInfoBinding.etHomeOwnership.text)
        outState.putString("state_house_number", personalInfoBinding.etHouseNumber.text)
        outState.putString("state_wealth_amount", personalInfoBinding.etWealthAmount.text)
        outState.putString("state_mothers_name", personalInfoBinding.etMothersName.text)
        outState.putString("state_occupations", personalInfoBinding.etOccupations.text)
        outState.putString("state_company_name", personalInfoBinding.etCompanyName.text)
        outState.putString("state_business_fields", personalInfoBinding.etBusinessFields.text)
        outState.putString("state_job_title", personalInfoBinding.etJobTitle.text)
        outState.putString("state_income", personalInfoBinding.etIncome.text)
        outState.putString("state_source_of_funds", personalInfoBinding.etSourceOfFunds.text)
        outState.putString("state_account_purpose", personalInfoBinding.etAccountPurpose.text)
        outState.putString("state_monthly_budget", personalInfoBinding.etMonthlyBudget.text)
        outState.putString("state_account_holder", personalInfoBinding.etAccountHolder.text)
        outState.putString("state_emergency_contact", personalInfoBinding.etEmergencyContact.text)
    }

    /**
     * Each choice field gets its own action object built with the fragment and the binding, so the
     * action has access to the form's views. For example, the action for etIncome is
     * AnnualIncomeDialogAction.
     */
    private fun setupDialogListeners(personalInfoBinding: FragmentPersonalInfoBinding) {
        personalInfoBinding.etMarriageStatus.setOnClickAction(MarriageStatusDialogAction(this, personalInfoBinding))
        personalInfoBinding.etHomeOwnership.setOnClickAction(HomeOwnershipDialogAction(this, personalInfoBinding))
        personalInfoBinding.etWealthAmount.setOnClickAction(WealthAmountDialogAction(this, personalInfoBinding))
        personalInfoBinding.etOccupations.setOnClickAction(OccupationDialogAction(this, personalInfoBinding))
        personalInfoBinding.etBusinessFields.setOnClickAction(BusinessFieldDialogAction(this, personalInfoBinding))
        personalInfoBinding.etJobTitle.setOnClickAction(JobTitleDialogAction(this, personalInfoBinding))
        personalInfoBinding.etIncome.setOnClickAction(AnnualIncomeDialogAction(this, personalInfoBinding))
        personalInfoBinding.etSourceOfFunds.setOnClickAction(SourceOfFundsDialogAction(this, personalInfoBinding))
        personalInfoBinding.etAccountPurpose.setOnClickAction(AccountPurposeDialogAction(this, personalInfoBinding))
        personalInfoBinding.etMonthlyBudget.setOnClickAction(BudgetDialogAction(this, personalInfoBinding))
        personalInfoBinding.etAccountHolder.setOnClickAction(AccountHolderDialogAction(this, personalInfoBinding))
    }

    /**
     * Each Pair is (watcher, field), and a watcher is bound to a field only by its position in
     * this list. For example, OccupationTextWatcher goes on etPartnerName and
     * PostalCodeTextWatcher on etMothersName. Editing one side of a pair changes which field that
     * watcher observes.
     */
    private fun setupTextWatchers(personalInfoBinding: FragmentPersonalInfoBinding) {
        val textWatchers = listOf(
            OccupationTextWatcher(this) to personalInfoBinding.etPartnerName,
            IncomeTextWatcher(this) to personalInfoBinding.etCompanyName,
            EmployerTextWatcher(this) to personalInfoBinding.etEmergencyContact,
            HouseNumberTextWatcher(this, personalInfoBinding) to personalInfoBinding.etHouseNumber,
            PostalCodeTextWatcher(this) to personalInfoBinding.etMothersName
        )
        // The watcher is added to the wrapper's inner editText, not to the wrapper view. The
        // wrapper is the same type whose click action is set in setupDialogListeners.
        textWatchers.forEach { (textWatcher, editText) ->
            editText.editText.addTextChangedListener(textWatcher)
        }
    }

}
