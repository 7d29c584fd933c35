package zenbelio

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class FavoriteBaseViewHolder<T>(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
    // This is the abstract part. It forces any subclass to provide its own implementation.
    // We use the generic type T here.
    abstract fun bind(item: T)
    /**
     * Only the row background changes here. Callers undo it with clearHighlight.
     */
    abstract fun highlight()
    abstract fun clearHighlight()
}
