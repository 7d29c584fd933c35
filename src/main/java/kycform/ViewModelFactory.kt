package kycform

/*
 * The KYC relation form's (RelationFragment) name for its view model factory; kept apart from
 * FinancialFormNames.kt so that it does not wait on the financial form's classes.
 */

/** The KYC relation form's view model factory (RelationViewModel over the KYC repository and the step-two draft). */
typealias ViewModelFactory = app.kyc.form2.ViewModelFactory
