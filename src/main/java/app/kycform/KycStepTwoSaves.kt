package app.kycform

import android.content.Context
import kyc2.KycSingleton

/**
 * Saves the relative's fields the KYC relation form edits; each left-out field keeps its value.
 * [relation] is the chosen relationship's key and [relationCode] its name.
 */
fun KycSingleton.StepTwo.saveRelationData(
    context: Context,
    relation: String? = null,
    relationCode: String? = null,
    phone1: String? = null,
    code: String? = null,
    relationName: String? = null,
) = saveRelation(context, relation, relationCode, phone1, code, relationName)

/**
 * Saves the fields the KYC address form edits; left-out fields keep their value. [countryId] is
 * the chosen country's label, the value the form compares the stored country with.
 */
fun KycSingleton.StepTwo.updateAddress(
    context: Context,
    address: String? = null,
    city: String? = null,
    cityId: String? = null,
    postalCode: String? = null,
    countryId: String? = null,
) = saveAddress(context, address, city, cityId, postalCode, null, null, null, countryId)

/** Saves the fields the KYC financial form's pickers edit; left-out fields keep their value. */
fun KycSingleton.StepTwo.saveFinancialData(
    context: Context,
    incomeId: String? = null,
    incomeName: String? = null,
    sourceFundId: String? = null,
    sourceFundName: String? = null,
    accountPurposeId: String? = null,
    accountPurpose: String? = null,
    tradingBudgetId: String? = null,
    tradingBudget: String? = null,
) = saveFinancial(context, incomeId, incomeName, sourceFundId, sourceFundName, accountPurposeId, accountPurpose,
    tradingBudgetId, tradingBudget, null, null, null, null, null)
