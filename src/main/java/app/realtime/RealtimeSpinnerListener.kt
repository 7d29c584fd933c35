/*
 * Handles spinner selections on the realtime screen. Every selection updates the label. Only a
 * selection the activity has flagged as user-made, at a position different from the stored one,
 * updates selectedPosition and calls onSelectionChanged with the item's text.
 */
package app.realtime

import android.view.View
import android.widget.AdapterView

import id.co.alrozo.inhouse.network_monitor.realtime.RealtimeActivity

import databinding.RealtimeBinding

class RealtimeSpinnerListener(val binding: RealtimeBinding, val activity: RealtimeActivity) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        binding.selectedLabel.setText(binding.spinner.selectedItem.toString())
        // Only selections flagged by the activity are handled; the flag is consumed here
        if (activity.isUserSelection) {
            activity.isUserSelection = false
            // Reselecting the stored position uses up the flag without notifying the activity.
            if (activity.selectedPosition != position) {
                activity.selectedPosition = position
                binding.spinner.selectedItem.toString()
                activity.onSelectionChanged(binding.spinner.selectedItem.toString())
            }
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
