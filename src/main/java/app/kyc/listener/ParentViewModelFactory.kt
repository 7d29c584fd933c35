/*
 * Builds ParentViewModel instances, each sharing the KycSingleton.Parent passed to this factory.
 */
package app.kyc.listener

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kyc2.KycSingleton

/**
 * Factory for creating ParentViewModel with dependencies.
 */
class ParentViewModelFactory(
    val singleton: KycSingleton.Parent
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is ignored, and the result is cast to T.
        return ParentViewModel(singleton) as T
    }
}
