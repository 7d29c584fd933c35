/*
 * Binds GeneralModel2 items to dialog_style_2 rows that show only a description, either as
 * bulleted HTML or as plain text. onCreateViewHolder requires the tvDesc child and wraps it in a
 * ConstraintTitleBinding. onBindViewHolder sets the text, tint and click handler, and the handler
 * passes the item through StyleTwoClickListener to the ItemClickListener.
 */
package app.dialog2

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.api4.GeneralModel2
import app.binding3.ConstraintTitleBinding
import app.list.adapter.SwitchItemDiffCallback
import app.util.HtmlTextHelper
import app.util.findChildView
import app.util.resolveThemeColor
import app.util.setSafeClickListener
import id.co.alrozo.R

class StyleTwoAdapter(private val listener: ItemClickListener, private val colors: List<Int>?) : ListAdapter<GeneralModel2, RecyclerView.ViewHolder>(SwitchItemDiffCallback()) {

    class StyleTwoViewHolder(
        val binding: ConstraintTitleBinding,
        val listener: ItemClickListener,
        val colors: List<Int>?
    ) : RecyclerView.ViewHolder(binding.rootView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.dialog_style_2, parent, false)
        /**
         * Throws with the resource name when tvDesc is absent, so a broken layout fails when the
         * first row is created.
         */
        val textView = findChildView(R.id.tvDesc, view) as TextView?
        if (textView == null) {
            val resourceName = view.resources.getResourceName(R.id.tvDesc)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        val binding = ConstraintTitleBinding(view as ConstraintLayout, textView)
        return StyleTwoViewHolder(binding, listener, colors)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as StyleTwoViewHolder
        val item = getItem(position)
        val binding = holder.binding

        with(binding.textView) {
            // htmlText decides whether buildBulletedHtml is used; in either case the view is
            // hidden when desc is null or empty.
            if (item.htmlText)
                text = HtmlTextHelper.buildBulletedHtml(context, item.desc)
            else
                text = item.desc

            isVisible = !item.desc.isNullOrEmpty()
        }

        val ctx = holder.itemView.context

        // The per-position tint has the same fallback as in StyleOneAdapter when colors is null or
        // shorter than the list.
        val tintColor = holder.colors?.getOrNull(position)?.let {
            resolveThemeColor(it, ctx)
        } ?: resolveThemeColor(R.attr.design_system_dark_graylish_blue, ctx)

        binding.textView.setTextColor(tintColor)

        binding.rootView.setSafeClickListener(StyleTwoClickListener(holder, item))
    }


    interface ItemClickListener {
        fun onItemClick(item: GeneralModel2)
    }
}
