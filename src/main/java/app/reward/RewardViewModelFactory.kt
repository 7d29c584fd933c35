/*
 * Builds a RewardViewModel for any requested class, using the StakeDetailsRepository as its
 * PeriodSelector. The two-argument create delegates to the default, which calls the one-argument
 * create.
 */
package app.reward

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import repository.StakeDetailsRepository
import viewstate.PeriodSelector

class RewardViewModelFactory(useCase: StakeDetailsRepository) : ViewModelProvider.Factory {
    val useCase: PeriodSelector = useCase

    override fun <T : ViewModel> create(modelClass: Class<T>): T = RewardViewModel(useCase) as T
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T = super.create(modelClass, extras)
}
