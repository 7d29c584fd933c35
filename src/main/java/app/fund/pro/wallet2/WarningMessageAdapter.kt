/*
 * Shows a fixed list of warning strings, one text row each; the row's text view is looked up when
 * the holder is created and the string at the bound position is written into it.
 */
package fund.pro.wallet2

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import id.co.alrozo.fund_pro.R
import app.fund.views.TextRowBinding
import app.util.ViewFinder

class WarningMessageAdapter(
    val listWarningMessage: List<String>
) : RecyclerView.Adapter<WarningMessageAdapter.WarningViewHolder>() {

    inner class WarningViewHolder(
        val binding: TextRowBinding
    ) : RecyclerView.ViewHolder(binding.rootView)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): WarningViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_warning_msg_deposit, parent, false)
        /**
         * If the layout lacks tvImportantRule, creation fails here with that resource's name in
         * the message.
         */
        val text = ViewFinder.findById(R.id.tvImportantRule, view) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                    view.resources.getResourceName(R.id.tvImportantRule)
            )
        val binding = TextRowBinding(view as LinearLayout, text)
        return WarningViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: WarningViewHolder,
        position: Int
    ) {
        holder.binding.text.text = listWarningMessage[position]
    }

    /**
     * The row count follows the list size, so an empty list shows no rows.
     */
    override fun getItemCount(): Int = listWarningMessage.size
}
