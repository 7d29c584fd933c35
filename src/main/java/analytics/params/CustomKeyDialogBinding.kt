package analytics.params

/**
 * The US-stock KYC form's answers sent with "ma_kyc_stock" once the form is saved (TncStateHandler):
 * each answer goes under its own ma_kyc_stock_ key, as given.
 */
class CustomKeyDialogBinding(
    var marriage: String,
    var house: String,
    var asset: String,
    var occupation: String,
    var sector: String,
    var position: String,
    var income: String,
    var fund_source: String,
    var reasons: String,
    var trading_budget: String,
    var who_use_account: String
) : BaseParams() {
    override fun toMap(): HashMap<String, Any?> {
        params["ma_kyc_stock_marriage"] = marriage
        params["ma_kyc_stock_house"] = house
        params["ma_kyc_stock_asset"] = asset
        params["ma_kyc_stock_occupation"] = occupation
        params["ma_kyc_stock_sector"] = sector
        params["ma_kyc_stock_position"] = position
        params["ma_kyc_stock_income"] = income
        params["ma_kyc_stock_fund_source"] = fund_source
        params["ma_kyc_stock_reasons"] = reasons
        params["ma_kyc_stock_trading_budget"] = trading_budget
        params["ma_kyc_stock_who_use_account"] = who_use_account
        return params
    }
}
