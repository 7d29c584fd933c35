package widget.settings.ui

import app.pairs.model.SelectCoinModel
import id.co.alrozo.feature.widget.ui.settings.WidgetSelectCoinActivity
import widget.databinding.SelectCoinBinding

/**
 * The coin picker's reset: every coin is checked again, the list is redrawn and the selection is
 * marked as edited.
 */
class RefreshCoinsRunnable(private val activity: WidgetSelectCoinActivity) : Runnable {
    override fun run() {
        for (i in activity.coinList.indices) {
            val coin = activity.coinList[i]
            activity.coinList[i] = SelectCoinModel().also {
                it.icon = coin.icon
                it.name = coin.name
                it.isSelected = true
            }
        }
        activity.adapter?.let { adapter ->
            adapter.allItems = activity.coinList
            adapter.submitList(ArrayList(activity.coinList))
            adapter.notifyDataSetChanged()
        }
        (activity.binding as SelectCoinBinding).filterCheckBox.isChecked = !activity.isAllSelected()
        activity.hasChanged = true
    }
}
