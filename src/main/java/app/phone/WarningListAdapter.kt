/*
 * Shows a list of warning strings in a RecyclerView, one row per string. Each row is built from
 * item_account_list_warning and wrapped in a LinearTextBinding. Binding a row copies the string at
 * that position into the row's label.
 */
package app.phone

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.ViewFinder
import bindings.LinearTextBinding
import id.co.alrozo.R

class WarningListAdapter(
    private val warningList: ArrayList<String>
) : RecyclerView.Adapter<WarningListAdapter.WarningViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): WarningListAdapter.WarningViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_account_list_warning, parent, false)
        // The view is looked up by hand instead of through generated binding code, so a layout
        // without warning_text is caught here.
        val warningText = ViewFinder.findChildViewById(R.id.warning_text, view) as TextView?
        if (warningText == null) {
            val resourceName = view.resources.getResourceName(R.id.warning_text)
            // A missing warning_text fails fast, and the message names the resource so the faulty
            // layout is easy to find.
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
        val binding = LinearTextBinding(view as LinearLayout, warningText)
        return WarningViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return warningList.size
    }

    override fun onBindViewHolder(
        holder: WarningListAdapter.WarningViewHolder,
        position: Int
    ) {
        // The position indexes the list reference given to the constructor, so edits to that list
        // need an adapter notify before rows reflect them.
        holder.title.labelText.apply {
            text = warningList[position]
        }
    }

    class WarningViewHolder(val title: LinearTextBinding) :
        RecyclerView.ViewHolder(title.rootLayout)

}
