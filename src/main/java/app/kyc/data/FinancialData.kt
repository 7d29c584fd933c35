package app.kyc.data

/**
 * The KYC financial step's fields, as KycSingleton.StepTwo.getFinancial reads them from the draft.
 * The form names its inputs one to seven: one the account holder, two the account purpose, three
 * the NPWP number, four the NPWP type, five the source of funds, six the trading budget and seven
 * the yearly income.
 */
class FinancialData {
    var yearlyIncomeId: String = ""
    var yearlyIncome: String = ""
    var sourceFundId: String = ""
    var sourceFund: String = ""
    var accountPurposeId: String = ""
    var accountPurpose: String = ""
    var accountHolderId: String = ""
    var accountHolder: String = ""
    var npwpTypeId: String = ""
    var npwpType: String = ""
    var npwp: String = ""
    var tradingBudgetId: String = ""
    var tradingBudget: String = ""

    val one: String get() = accountHolder
    val two: String get() = accountPurpose
    val three: String get() = npwp
    val four: String get() = npwpType
    val five: String get() = sourceFund
    val six: String get() = tradingBudget
    val seven: String get() = yearlyIncome
}
