/*
 * Builds every requested view model as a PersonalViewModel from the stored repository and step-two
 * singleton. The unchecked cast ignores modelClass, so it suits only PersonalViewModel requests.
 */
package app.kyc.form2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kyc2.KycRepositoryImpl
import kyc2.KycSingleton

class PersonalViewModelFactory(kycRepository: KycRepositoryImpl, stepTwoSingleton: KycSingleton.StepTwo) : ViewModelProvider.Factory {
    private val repository: KycRepositoryImpl = kycRepository
    private val singleton: KycSingleton.StepTwo = stepTwoSingleton

    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        PersonalViewModel(repository, singleton) as T
}
