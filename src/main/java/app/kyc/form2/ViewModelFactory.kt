/*
 * Builds a RelationViewModel from the repository and the step-two data source, whatever class is
 * requested. Callers must ask for RelationViewModel, because the result is cast to T without any
 * check.
 */
package app.kyc.form2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kyc2.KycRepositoryImpl
import kyc2.KycSingleton

class ViewModelFactory(
    private val repository: KycRepositoryImpl,
    private val relationDataSource: KycSingleton.StepTwo
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        RelationViewModel(repository, relationDataSource) as T
}
