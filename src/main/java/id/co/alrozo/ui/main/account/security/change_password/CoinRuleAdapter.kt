/*
 * Shows a list of strings as text rows in a RecyclerView, one row per string, each inflated from
 * item_change_password_rule. Each new row's layout has its tvCoinRule text view looked up and
 * wrapped in a LinearLabelBinding, and binding a row just copies the string at that position into
 * that label.
 */
package id.co.alrozo.ui.main.account.security.change_password

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import bindings.LinearLabelBinding
import id.co.alrozo.R
import app.util.ViewFinder

class CoinRuleAdapter(
    val context: Context,
    rules: List<String>
    ) : RecyclerView.Adapter<CoinRuleAdapter.RuleViewHolder>() {

    /**
     * Replaceable list backing the adapter; getItemCount and onBindViewHolder read it on every
     * call.
     */
    var rules: List<String> = rules

    inner class RuleViewHolder(val binding: LinearLabelBinding, context: Context) : RecyclerView.ViewHolder(binding.rootLayout)

    override fun getItemCount(): Int {
        return rules.size
    }

    override fun onBindViewHolder(holder: RuleViewHolder, position: Int) {
        val item = rules[position]
        holder.binding.labelText.text = item
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RuleViewHolder {
        // The parent is passed so the row gets its layout params, but attachToRoot is false
        // because RecyclerView attaches rows itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_change_password_rule, parent, false)
        val found: View? = ViewFinder.findChildViewById(R.id.tvCoinRule, view)
        val labelText = found as TextView?
        if (labelText == null) {
            val resourceName = view.resources.getResourceName(R.id.tvCoinRule)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // The row layout's root must be a LinearLayout, otherwise this cast throws
        // ClassCastException.
        val binding = LinearLabelBinding(view as LinearLayout, labelText)
        return RuleViewHolder(binding, context)
    }
}
