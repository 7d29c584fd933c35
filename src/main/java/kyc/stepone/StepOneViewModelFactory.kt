/*
 * Builds a StepOneViewModel from the repository and the step-one and step-two stores, whatever
 * class is requested, and casts it to that type.
 */
package kyc.stepone

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kyc2.KycRepositoryImpl
import kyc2.KycSingleton.StepOne
import kyc2.KycSingleton.StepTwo

class StepOneViewModelFactory(
    private val controller: KycRepositoryImpl,
    private val singleton: StepOne,
    private val stepTwoSingleton: StepTwo
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return StepOneViewModel(controller, singleton, stepTwoSingleton) as T
    }
}
