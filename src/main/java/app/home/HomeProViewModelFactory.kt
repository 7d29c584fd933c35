/*
 * Supplies HomeProViewModel to ViewModelProvider, built from the use case passed to the
 * constructor.
 */
package app.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import id.co.alrozo.feature.home.pro.domain.usecase.HomeProUseCaseImpl
import id.co.alrozo.feature.home.pro.domain.usecase.HomeProUseCaseImpl as HomeProUseCase

class HomeProViewModelFactory(homeUseCase: HomeProUseCaseImpl) : ViewModelProvider.Factory {
    private val homeUseCase: HomeProUseCase = homeUseCase

    /**
     * modelClass is never inspected, so every request returns a new HomeProViewModel cast to T.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = HomeProViewModel(homeUseCase) as T
}
