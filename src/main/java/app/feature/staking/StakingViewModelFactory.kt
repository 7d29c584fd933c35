/*
 * Builds StakingViewModel from an ActionRepository, which is stored under its PortfolioEventSink
 * type.
 */
package app.feature.staking

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import repository.ActionRepository
import viewstate.PortfolioEventSink

class StakingViewModelFactory (useCase: ActionRepository) : ViewModelProvider.Factory {
    private val useCase: PortfolioEventSink = useCase

    /**
     * Always returns StakingViewModel whatever class is asked for, so it is only valid for that
     * class.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return StakingViewModel(useCase) as T
    }
}
