/*
 * Shows the list of terms agreements as checkbox rows whose titles may hold tappable link phrases.
 * The diff callback decides how list updates animate. Each bind first restores the checked state
 * with no listener attached, then builds the title, then attaches a fresh
 * AgreementCheckedListener. Link taps and checkbox changes both go to the TncListener passed to
 * the adapter.
 */
package kyc.tnc

import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.form.model.AgreementModel
import app.ui.list.BindingListAdapter
import app.ui.list.BindingViewHolder
import databinding.ItemKycTncBinding
import id.co.alrozo.R as AppR
import id.co.alrozo.usstock_kyc.R

class TncAdapter(
    internal val listener: TncListener
) : BindingListAdapter<AgreementModel, TncAdapter.TncViewHolder>(diffCallback) {

    companion object {
        private val diffCallback: TncDiffCallback = TncDiffCallback()
    }

    class TncDiffCallback : DiffUtil.ItemCallback<AgreementModel>() {
        /**
         * Item identity combines title and checked state, so a row whose checkbox flips is matched
         * as a different item rather than as a changed one.
         */
        override fun areItemsTheSame(oldItem: AgreementModel, newItem: AgreementModel) = with(oldItem) {
            title == newItem.title && isChecked == newItem.isChecked
        }
        override fun areContentsTheSame(oldItem: AgreementModel, newItem: AgreementModel) = oldItem == newItem
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TncViewHolder {
        return TncViewHolder(
            ItemKycTncBinding.bind(
                LayoutInflater.from(parent.context).inflate(R.layout.item_kyc_tnc, parent, false)
            )
        )
    }

    inner class TncViewHolder(
        private val binding: ItemKycTncBinding
    ) : BindingViewHolder<AgreementModel>(binding) {

        override fun bind(data: AgreementModel) = with(binding) {
            // detach the listener so restoring the checked state does not report a change
            cbTnc.setOnCheckedChangeListener(null)
            cbTnc.isChecked = data.isChecked
            // With no link data the title is shown as plain text.
            if (data.urls.isNullOrEmpty()) {
                tvTitle.text = data.title
            } else {
                tvTitle.apply {
                    val title = data.title
                    // A null title with links present leaves the view's text unchanged.
                    if (title != null) {
                        val urls = data.urls ?: listOf()
                        val color = ContextCompat.getColor(root.context, AppR.color.dark_blue)
                        val context = root.context
                        val s = SpannableString(title)
                        for (url in urls) {
                            val startIdx = url.titleUrl?.let { title.indexOf(it) } ?: -1
                            if (startIdx >= 0) {
                                val endIdx = startIdx + url.titleUrl!!.length
                                // The click span, text style and colour all cover the same range,
                                // so the link phrase looks and acts as one unit.
                                val span = AgreementClickSpan({ listener.onAgreementUrlClicked(url) }, url)
                                s.setSpan(span, startIdx, endIdx, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                val appearanceSpan = TextAppearanceSpan(context, AppR.style.Body3SemiBold)
                                s.setSpan(appearanceSpan, startIdx, endIdx, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                s.setSpan(ForegroundColorSpan(color), startIdx, endIdx, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            }
                        }
                        text = s
                        // Without LinkMovementMethod the TextView does not pass taps on to the
                        // ClickableSpan.
                        movementMethod = LinkMovementMethod.getInstance()
                    }
                }
            }
            // A new listener is bound on each bind, so it always refers to the model shown in this
            // row.
            cbTnc.setOnCheckedChangeListener(AgreementCheckedListener(data, this@TncAdapter))
        }
    }

}
