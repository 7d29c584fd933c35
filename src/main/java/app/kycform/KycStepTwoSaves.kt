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

/** Saves the income and fund-source fields the KYC financial form edits; left-out fields keep their value. */
fun KycSingleton.StepTwo.saveFinancialData(
    context: Context,
    incomeId: String? = null,
    incomeName: String? = null,
    sourceFundId: String? = null,
    sourceFundName: String? = null,
) = saveFinancial(context, incomeId, incomeName, sourceFundId, sourceFundName, null, null, null, null, null, null, null, null, null)
