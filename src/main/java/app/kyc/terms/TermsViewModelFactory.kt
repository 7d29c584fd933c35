/*
 * Builds a TermsViewModel with the given repository whatever class is requested. The cast is
 * unchecked, so it only works for TermsViewModel.
 */
package app.kyc.terms

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kyc2.KycRepositoryImpl

class TermsViewModelFactory(private val controller: KycRepositoryImpl) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return TermsViewModel(controller) as T
    }
}
