/*
 * Lists GeneralModel2 items as single description rows and reports taps to the listener.
 * onCreateViewHolder inflates the row and requires its description view, throwing with that view's
 * resource name when it is absent. onBindViewHolder sets the text, either plain or as bulleted
 * HTML, and a color chosen by position.
 */
package app.stockdialog

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.api4.GeneralModel2
import app.list.adapter.SwitchItemDiffCallback
import app.util.HtmlTextHelper
import app.util.ViewFinder
import app.util.resolveThemeColor
import app.util.setSafeClickListener
import binding.ConstraintPairBinding
import id.co.alrozo.R

class StockDialogStyle2Adapter(
    private val listener: StockDialogStyle2Listener,
    private val colorsRes: List<Int>?
) : ListAdapter<GeneralModel2, StockDialogStyle2Adapter.StockDialogStyle2ViewHolder>(
    SwitchItemDiffCallback()
) {

    interface StockDialogStyle2Listener {
        fun onItemClick(item: GeneralModel2)
    }

    class StockDialogStyle2ViewHolder(
        val binding: ConstraintPairBinding,
        val listener: StockDialogStyle2Listener,
        val colorsRes: List<Int>?
    ): RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: StockDialogStyle2ViewHolder, position: Int) {
        val item = getItem(position)

        holder.binding.titleText.apply {
            // With htmlText set, HtmlTextHelper builds bulleted text from the description; the
            // text view still hides whenever desc itself is null or empty.
            if(item.htmlText) {
                text = HtmlTextHelper.buildBulletedHtml(context, item.desc)
            } else {
                text = item.desc
            }

            isGone = item.desc.isNullOrEmpty()
        }

        val context = holder.itemView.context
        /**
         * The colorsRes entry at the item's position is used, else the default attribute; for
         * example, position 3 in a three-entry list gets the default.
         */
        val textColor =
            holder.colorsRes?.getOrNull(position)?.resolveThemeColor(context) ?: R.attr.design_system_dark_graylish_blue.resolveThemeColor(context)
        holder.binding.titleText.setTextColor(textColor)

        /**
         * The listener is set again on each bind, so a recycled row reports its current item.
         */
        holder.binding.root.setSafeClickListener {
            holder.listener.onItemClick(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StockDialogStyle2ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.stocks_dialog_style_2, parent, false)
        val tvDesc = ViewFinder.findChildViewById(R.id.tvDesc, view) as TextView?
        if (tvDesc == null) {
            val resourceName = view.resources.getResourceName(R.id.tvDesc)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        val binding = ConstraintPairBinding(view as ConstraintLayout, tvDesc)
        return StockDialogStyle2ViewHolder(binding, listener, colorsRes)
    }
}
