/*
 * Gson root of the form's option groups, with one nullable model per JSON key such as
 * marriage_status or who_use_account. Every constructor parameter has a default, so any key
 * missing from the JSON leaves its group null. Seven groups are also exposed through read-only
 * getters, and each getter returns the same object as its constructor property.
 */
package app.form.model

import com.google.gson.annotations.SerializedName

data class FormConfigModel(
    @SerializedName("marriage_status") val marriageStatus: MaritalStatusModel? = null,
    @SerializedName("house_ownership") val houseOwnership: HouseOwnershipModel? = null,
    @SerializedName("range_total_asset") val rangeTotalAssetModel: RangeTotalAssetModel? = null,
    @SerializedName("occupation") val occupationModel: OccupationsModel? = null,
    @SerializedName("employer_sector") val employerSector: EmployerSectorModel? = null,
    @SerializedName("employment_position") val employmentPosition: EmploymentPositionModel? = null,
    @SerializedName("yearly_income") val yearlyIncomeModel: YearlyIncomeModel? = null,
    @SerializedName("source_of_funds") val sourceOfFundsModel: SourceOfFundsModel? = null,
    @SerializedName("reason_open_account") val reasonOpenAccountModel: ReasonOpenAccountModel? = null,
    @SerializedName("trading_budget") val tradingBudgetModel: TradingBudgetModel? = null,
    @SerializedName("who_use_account") val accountHolderModel: AccountHolderModel? = null,
) {
    /** The option groups under their JSON names, which the KYC form's dialogs read them by. */
    val rangeTotalAsset: RangeTotalAssetModel? get() = rangeTotalAssetModel
    val occupation: OccupationsModel? get() = occupationModel
    val yearlyIncome: YearlyIncomeModel? get() = yearlyIncomeModel
    val sourceOfFunds: SourceOfFundsModel? get() = sourceOfFundsModel
    val reasonOpenAccount: ReasonOpenAccountModel? get() = reasonOpenAccountModel
    val tradingBudget: TradingBudgetModel? get() = tradingBudgetModel
    /**
     * whoUseAccount returns the who_use_account group, whose model class is AccountHolderModel.
     */
    val whoUseAccount: AccountHolderModel? get() = accountHolderModel
}
