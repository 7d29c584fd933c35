/*
 * Supplies ViewModelProvider with a FinancialViewModel built from the given repository and
 * step-two singleton.
 */
package app.kyc.form2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kyc2.KycRepositoryImpl
import kyc2.KycSingleton

class FinancialViewModelFactory(
    private val repository: KycRepositoryImpl,
    private val singleton: KycSingleton.StepTwo
) : ViewModelProvider.Factory {

    /**
     * modelClass is not checked, so every request gets a FinancialViewModel through an unchecked
     * cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(
        modelClass: Class<T>
    ): T {

        return FinancialViewModel(
            repository,
            singleton
        ) as T
    }

}
