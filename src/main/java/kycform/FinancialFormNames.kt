package kycform

import android.content.Context
import app.kyc.form2.FinancialCacheLoader
import app.kyc.form2.FinancialViewModel
import kotlinx.coroutines.CoroutineScope

/*
 * The KYC financial form's (FinancialFragment) callbacks and observers, under the names it imports
 * them by; each is the app.kyc.form2 class that does that job.
 */

/** The account-purpose options request: its answer goes to the view model's cacheResult. */
typealias AccountPurposeCallback = app.kyc.form2.FinancialCallback

/** The trading-budget options request: its answer goes to the view model's addressResult. */
typealias TradingBudgetCallback = app.kyc.form2.RelationCallback

/** The account-holder options request: its answer goes to the view model's secondaryResult. */
typealias AccountHolderCallback = app.kyc.form2.FinancialResultCallback

/** The source-of-funds options: appended to the form's sourceOfFundOptions. */
typealias SourceOfFundsObserver = app.kyc.form2.FinancialStateObserverTwo

/** The account-purpose options: appended to the form's purposeOptions. */
typealias AccountPurposeObserver = app.kyc.form2.FinancialDocsObserver

/** The list the form observes as trading budgets (the yearly incomes): appended to its incomeOptions. */
typealias TradingBudgetObserver = app.kyc.form2.FinancialStateObserver

/** The account-holder options: appended to the form's holderOptions. */
typealias AccountHolderObserver = app.kyc.form2.FinancialAssetObserver

/** The saved financial draft: written back into the form's fields. */
typealias FinancialDataObserver = app.kyc.form2.FinancialBindLambda

/** The step's cached profile: the NPWP fields show only for the default nationality. */
typealias StepTwoStateObserver = app.kyc.form2.FinancialDataHandler

/** Whether every required field is filled: enables the step's next button. */
typealias CompletionObserver = app.kyc.form2.FinancialNextEnabler

/**
 * The form's start-up job as the fragment launches it (`scope.launch(block = FinancialDataLoader(vm,
 * context, null))`): publishes the saved draft ([FinancialCacheLoader]).
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun FinancialDataLoader(viewModel: FinancialViewModel, context: Context, completion: kotlin.coroutines.Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { FinancialCacheLoader(viewModel, context).load() }
