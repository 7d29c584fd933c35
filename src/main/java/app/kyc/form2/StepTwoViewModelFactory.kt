/*
 * Supplies ViewModelProvider with a StepTwoViewModel around the given step-two singleton.
 * modelClass is not checked, so every request gets a StepTwoViewModel through an unchecked cast.
 */
package app.kyc.form2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kyc2.KycSingleton

class StepTwoViewModelFactory(
    private val singleton: KycSingleton.StepTwo
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(
        modelClass: Class<T>
    ): T {

        return StepTwoViewModel(
            singleton
        ) as T
    }
}
