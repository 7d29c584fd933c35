/*
 * Shows a list of strings, each bound into an inflated AttentionBinding row whose text view gets
 * bulleted HTML built from the string. The list is a public var set by the caller. Assigning it
 * sends no change notice, so the caller must notify the adapter after replacing it.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.list.BindingViewHolder
import app.util.HtmlTextHelper
import databinding.AttentionBinding

class AttentionListAdapter : RecyclerView.Adapter<BindingViewHolder<String>>() {

    inner class AttentionViewHolder(private val binding: AttentionBinding) : 
        app.ui.list.BindingViewHolder<String>(binding) {
        override fun bind(data: String) {
            binding.textView.text = 
                HtmlTextHelper.buildBulletedHtml(itemView.context, data)
        }
    }

    var items: List<String> = emptyList()

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: BindingViewHolder<String>, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<String> {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return AttentionBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ).let { binding -> AttentionViewHolder(binding) }
    }
}
