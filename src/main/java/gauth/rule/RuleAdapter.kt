/*
 * Shows a list of rule strings in a RecyclerView. Each row is inflated from item_gauth_rule and
 * wrapped in a LinearCaptionBinding. When binding a row, API 24 (N) and above pass the string to
 * c_2.c, while older versions parse it with the deprecated Html.fromHtml.
 */
package gauth.rule

import android.content.Context
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.ViewFinder
import bindings.LinearCaptionBinding
import com.pritanor.android.smartechpush.notification.c_2
import id.co.alrozo.R

class RuleAdapter(val context: Context, listDepositRule: ArrayList<String>) : RecyclerView.Adapter<RuleAdapter.RuleViewHolder>() {
    /**
     * Assigning a new list here does not notify the adapter, so a notify call must follow for rows
     * to refresh.
     */
    var rules: List<String> = listDepositRule

    override fun getItemCount(): Int {
        return rules.size
    }

    override fun onBindViewHolder(holder: RuleViewHolder, position: Int) {
        val text = rules[position]
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.binding.labelText.text = c_2.c(text)
        } else {
            @Suppress("DEPRECATION")
            holder.binding.labelText.text = Html.fromHtml(text)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RuleViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_gauth_rule, parent, false)
        val ruleText = ViewFinder.findChildViewById(R.id.tvRule, view) as TextView?
        if (ruleText == null) {
            val resourceName = view.resources.getResourceName(R.id.tvRule)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        val binding = LinearCaptionBinding(view as LinearLayout, ruleText)
        return RuleViewHolder(binding, context)
    }

    inner class RuleViewHolder(val binding: LinearCaptionBinding, context: Context) : RecyclerView.ViewHolder(binding.root)
}
