/*
 * Lets DiffUtil match AnalyticDataModel rows by id and then decide with equals whether a matched
 * row must be redrawn.
 */
package app.notify

import app.model3.AnalyticDataModel
import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil

class DiffCallback : DiffUtil.ItemCallback<AnalyticDataModel>() {

    /**
     * DiffUtil calls this only for pairs whose ids matched, and false rebinds that row.
     */
    override fun areContentsTheSame(oldItem: AnalyticDataModel, newItem: AnalyticDataModel): Boolean {
        return (oldItem as AnalyticDataModel) == (newItem as AnalyticDataModel)
    }

    @SuppressLint("DiffUtilEquals")
    override fun areItemsTheSame(oldItem: AnalyticDataModel, newItem: AnalyticDataModel): Boolean {
        val oldItemModel = oldItem as AnalyticDataModel
        val newItemModel = newItem as AnalyticDataModel

        return oldItemModel.id == newItemModel.id
    }
}
