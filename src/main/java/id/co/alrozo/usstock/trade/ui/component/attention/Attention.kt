/*
 * Card that lists attention messages under a title. setData hands the strings to the list adapter
 * and redraws all rows, and setTitle sets the header.
 */
package id.co.alrozo.usstock.trade.ui.component.attention

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import id.co.alrozo.trade.databinding.ViewAttentionBinding
import unnamed.AttentionListAdapter

class Attention @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int = 0
) : CardView(context, attrs, defStyle) {

    private val binding = ViewAttentionBinding.inflate(LayoutInflater.from(context), this)
    private lateinit var adapter : AttentionListAdapter

    init {
        // Converts 10dp to pixels with the display density for the corner radius.
        setRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, resources.displayMetrics))
        adapter = AttentionListAdapter()

        binding.rvAttention.layoutManager = LinearLayoutManager(context)
        binding.rvAttention.adapter = adapter

    }

    /**
     * Replaces the whole list, so every row is rebound rather than only the changed ones.
     */
    fun setData(data: List<String>) {
        adapter.items = data
        adapter.notifyDataSetChanged()
    }

    fun setTitle(title: String) {
        binding.tvTitle.text = title
    }
}
