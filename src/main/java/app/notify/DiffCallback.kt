package app.notify

import app.model3.AnalyticDataModel
import android.annotation.SuppressLint
import androidx.recyclerview.widget.i

class DiffCallback : i.e<Any>() {

    override fun a(oldItem: Any, newItem: Any): Boolean {
        // Both items must be AnalyticDataModel. Any other type throws ClassCastException.
        return (oldItem as AnalyticDataModel) == (newItem as AnalyticDataModel)
    }

    @SuppressLint("DiffUtilEquals")
    override fun b(oldItem: Any, newItem: Any): Boolean {
        val oldItemModel = oldItem as AnalyticDataModel
        val newItemModel = newItem as AnalyticDataModel

        // Items with equal ids match here even if their other fields differ.
        return oldItemModel.id == newItemModel.id
    }
}
