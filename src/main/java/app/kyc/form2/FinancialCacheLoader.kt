/*
 * Reads the step-two financial cache from the view model's singleton and publishes it to the view
 * model's formData.
 */
package app.kyc.form2

import android.content.Context

class FinancialCacheLoader(
    private val viewModel: FinancialViewModel,
    private val context: Context
) {

    suspend fun load() {

        val cache = viewModel.singleton.getFinancial(context)

        viewModel.formData.postValue(cache)
    }

}
