/*
 * Handles coin toggles and resets on the widget coin-selection screen. onSelect replaces each
 * coinList entry and adapter allItems entry whose name matches with a new SelectCoinModel carrying
 * the new checked state. It then updates the visible row at the given position, syncs the filter
 * checkbox and sets hasChanged. onReset posts RefreshCoinsRunnable to the UI thread.
 */
package widget.settings.ui

import app.pairs.model.SelectCoinModel
import app.picker.IndicatorSelectionListener
import id.co.alrozo.feature.widget.ui.settings.WidgetSelectCoinActivity
import widget.databinding.SelectCoinBinding

class CoinSelectionCallback(
    private val activity: WidgetSelectCoinActivity
) : IndicatorSelectionListener {
    override fun onReset() {
        val binding = activity.binding!! as SelectCoinBinding
        activity.runOnUiThread(RefreshCoinsRunnable(activity))
    }
    
    override fun onSelect(itemName: String, position: Int, isChecked: Boolean) {
        // Matching is by name, so every entry with that name is replaced, not only the first.
        for (i in 0 until activity.coinList.size) {
            if (activity.coinList[i].name == itemName) {
                val model = SelectCoinModel()
                model.icon = activity.coinList[i].icon
                model.name = activity.coinList[i].name
                model.isSelected = isChecked
                activity.coinList[i] = model
                
                val adapter = activity.adapter
                if (adapter != null) {
                    for (j in 0 until adapter.allItems.size) {
                        if (adapter.allItems[j].name == model.name) {
                            val newItem = SelectCoinModel()
                            newItem.icon = model.icon
                            newItem.name = model.name
                            newItem.isSelected = model.isSelected
                            adapter.allItems[j] = newItem
                        }
                    }
                }
            }
        }
        
        val adapter = activity.adapter
        if (adapter != null) {
            val currentList = adapter.currentList.toMutableList()
            // position indexes the list currently shown, which may be filtered, so it need not
            // match the coinList index above.
            val item = currentList[position]
            item.isSelected = isChecked
            adapter.submitList(currentList)
            // The copied list holds the same mutated object, so the diff may see no change; the
            // row is rebound explicitly.
            adapter.notifyItemChanged(position)
        }
        
        val binding = activity.binding!! as SelectCoinBinding
        binding.filterCheckBox.isChecked = !activity.isAllSelected()
        activity.hasChanged = true
    }
}
