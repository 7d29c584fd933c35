/*
 * Computes a list diff and sends it to a RecyclerView adapter as item change notifications.
 */
package app.util3

import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

object DiffHelper {

    /**
     * Items count as the same and as unchanged only when equals holds, so an edited item shows as
     * a removal plus an insertion.
     */
    class DiffCallback<T>(val oldItems: List<T>, val newItems: List<T>) : DiffUtil.Callback() {

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldItems[oldItemPosition] == newItems[newItemPosition]
        }

        override fun getOldListSize(): Int {
            return oldItems.size
        }

        override fun getNewListSize(): Int {
            return newItems.size
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldItems[oldItemPosition] == newItems[newItemPosition]
        }
    }

    @JvmStatic
    fun applyDiff(
        oldList: List<*>,
        list: List<*>,
        adapter: RecyclerView.Adapter<*>,
        function: () -> Unit
    ) {
        // The diff is computed, without move detection, before function runs; function must make
        // the adapter hold the new list before the notifications go out.
        val diffResult = DiffUtil.calculateDiff(DiffCallback(oldList, list), false)
        function.invoke()
        diffResult.dispatchUpdatesTo(AdapterListUpdateCallback(adapter))
    }
}
