/*
 * On a frequency pick, it resubmits the adapter list with only entries sharing the picked key
 * marked selected, stores the pick as depositMethod and, when durationUnit is set, opens the date
 * picker with it.
 */
package app.dca.setup

import app.dca.model.TransactionFrequencyConfig
import id.co.alrozo.feature.wallet_idr.ui.dca.setup.content.SetupDcaFragment

class FrequencySelectedHandler(private val fragment: SetupDcaFragment) : (TransactionFrequencyConfig) -> Unit {
    override fun invoke(item: TransactionFrequencyConfig) {
        fragment.frequencyAdapter.run {
            submitList(
                currentList.map { config ->
                    TransactionFrequencyConfig.withSelected(config, config.key == item.key)
                },
            )
        }
        fragment.viewModel.depositMethod = item
        fragment.viewModel.durationUnit?.let(fragment::showDatePicker)
    }
}
