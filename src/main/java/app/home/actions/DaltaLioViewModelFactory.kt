package app.home.actions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.daltalio.DaltaLioView
import id.co.alrozo.feature.home.lite.domain.usecase.DaltaLioUseCaseImpl

/**
 * Factory for creating [DaltaLioViewModel] instances.
 */
class DaltaLioViewModelFactory(
    useCase: DaltaLioUseCaseImpl
) : ViewModelProvider.Factory {

    private val useCase: DaltaLioView = useCase

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is not checked; every request gets a DaltaLioViewModel built on the same use
        // case.
        return DaltaLioViewModel(useCase) as T
    }

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        // Extras are not read; this defers to the one-argument overload.
        return create(modelClass)
    }
}
