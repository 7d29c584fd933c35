/*
 * Builds every requested view model as an AddressViewModel from the stored repository and step-two
 * singleton. The unchecked cast ignores modelClass, so it suits only AddressViewModel requests.
 */
package app.kyc.form2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kyc2.KycRepositoryImpl
import kyc2.KycSingleton

class AddressViewModelFactory(kycRepositoryImpl: KycRepositoryImpl, stepTwoSingleton: KycSingleton.StepTwo) :
    ViewModelProvider.Factory {
    private val repository: KycRepositoryImpl = kycRepositoryImpl
    private val singleton: KycSingleton.StepTwo = stepTwoSingleton

    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        AddressViewModel(repository, singleton) as T
}
