/*
 * Adapter listener that keeps the delete button label and its enabled state in step with the
 * adapter's checked items. On count changes it also switches between the list and the empty-state
 * container.
 */
package app.velrozo

import android.view.View

import app.bradaro.BradaRoModel
import app.recycler.BradaRoAdapter

import id.co.alrozo.feature.alarm.price.alarm.ui.list_bradaro.BradaRoListActivity
import id.co.alrozo.price_alarm.R
import databinding.ActivityPriceAlarmListBinding as WalletProBinding

class AlarmSelectionListener(
    private val binding: WalletProBinding,
    private val activity: BradaRoListActivity
) : BradaRoAdapter.BradaRoItemListener {

    override fun onCountChanged(count: Int) {
        // The label uses checkedItems.size, not the count argument. For example, 2 checked rows
        // format the string with "2".
        binding.cancelButton.text = activity.resources.getString(R.string.price_alarm_delete_button, activity._adapter.checkedItems.size.toString())
        val btn = binding.cancelButton
        btn.isEnabled = activity._adapter.checkedItems.isNotEmpty()
        // count > 0 shows the recycler; zero or less shows the empty container.
        if (count > 0) {
            binding.recyclerView.visibility = View.VISIBLE
            binding.container.visibility = View.GONE
        } else {
            binding.recyclerView.visibility = View.GONE
            binding.container.visibility = View.VISIBLE
        }
    }

    /**
     * Updates only the label and enabled state; visibility is left to onCountChanged.
     */
    override fun onItemChecked(item: BradaRoModel) {
        binding.cancelButton.text = activity.resources.getString(R.string.price_alarm_delete_button, activity._adapter.checkedItems.size.toString())
        val btn = binding.cancelButton
        btn.isEnabled = activity._adapter.checkedItems.isNotEmpty()
    }
}
