/*
 * Shows one deposit account entry: the constructor inflates deposit_info_account, checks its
 * required children in a fixed order and builds the binding, throwing with the first missing id.
 * bind then fills the texts from an Info, shows or hides each part by whether its data is present,
 * and wires the copy label and tooltip icon to click handlers. A true two-factor flag hides the
 * copy label whatever Info allows.
 */
package id.co.alrozo.feature.wallet_idr.ui.component.depositinfo

import app.deposit.adapter.ActionClickListener
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding2.DepositInfoAccountBinding
import id.co.alrozo.wallet_idr.R
import wallet.deposit.listeners.DepositClickListener
import app.dca.model.Info
import app.dca.model.Tooltip
import app.util.HtmlTextHelper
import util.ViewUtils

class DepositInfoAccount @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs, 0) {
    val binding: DepositInfoAccountBinding

    init {
        val layoutInflater = LayoutInflater.from(context)
            .inflate(R.layout.deposit_info_account, this, false)
        addView(layoutInflater)
        val rootLayout = layoutInflater as ConstraintLayout
        // Id reported when a required child view is missing
        var missingId = R.id.ivAttention
        var created: DepositInfoAccountBinding? = null
        // Each step sets missingId before its lookup and goes deeper only when the view is found,
        // so on failure missingId names the first absent child; e.g. if ivAttention and ivTooltip
        // exist but llBoxCopy does not, the message reports llBoxCopy.
        val ivAttention = ViewUtils.findChildViewById(R.id.ivAttention, layoutInflater) as ImageView?
        if (ivAttention != null) {
            missingId = R.id.ivTooltip
            val ivTooltip = ViewUtils.findChildViewById(R.id.ivTooltip, layoutInflater) as ImageView?
            if (ivTooltip != null) {
                missingId = R.id.llBoxCopy
                // llBoxCopy must exist but is not kept in the binding.
                if (ViewUtils.findChildViewById(R.id.llBoxCopy, layoutInflater) as ConstraintLayout? != null) {
                    missingId = R.id.tvLabelCopy
                    val tvLabelCopy = ViewUtils.findChildViewById(R.id.tvLabelCopy, layoutInflater) as TextView?
                    if (tvLabelCopy != null) {
                        missingId = R.id.tvName
                        val tvName = ViewUtils.findChildViewById(R.id.tvName, layoutInflater) as TextView?
                        if (tvName != null) {
                            missingId = R.id.tvTitle
                            val tvTitle = ViewUtils.findChildViewById(R.id.tvTitle, layoutInflater) as TextView?
                            if (tvTitle != null) {
                                missingId = R.id.tvValue
                                val tvValue = ViewUtils.findChildViewById(R.id.tvValue, layoutInflater) as TextView?
                                if (tvValue != null) {
                                    missingId = R.id.tvWarningNote
                                    val tvWarningNote =
                                        ViewUtils.findChildViewById(R.id.tvWarningNote, layoutInflater) as TextView?
                                    if (tvWarningNote != null) {
                                        created = DepositInfoAccountBinding(
                                            rootLayout,
                                            ivAttention,
                                            ivTooltip,
                                            tvLabelCopy,
                                            tvName,
                                            tvTitle,
                                            tvValue,
                                            tvWarningNote
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // created stays null unless every lookup succeeded, so this throws exactly when some
        // required child is absent.
        binding = created ?: throw NullPointerException(
            "Missing required view with ID: " + layoutInflater.resources.getResourceName(missingId)
        )
    }

    fun bind(info: Info, listener: OnAccountSelectedListener, isTwoFactorAuthEnabled: Boolean) {
        binding.tvTitle.text = info.infoTitle
        binding.tvName.text = info.infoName
        binding.tvWarningNote.text = info.warningNotes
        // infoValueView takes precedence and infoValue is used only when infoValueView is null;
        // the chosen text goes through the bulleted HTML builder.
        binding.tvValue.text = HtmlTextHelper.buildBulletedHtml(context, info.infoValueView ?: info.infoValue)

        var isAllowCopy = info.isAllowCopy
        // Two-factor auth overrides Info: with it on, the copy label is hidden even if isAllowCopy
        // is true.
        if(isTwoFactorAuthEnabled) {
            isAllowCopy = false
        }

        binding.tvName.visibility = if (!info.infoName.isNullOrEmpty()) View.VISIBLE else View.GONE
        binding.tvWarningNote.visibility = if (!info.warningNotes.isNullOrEmpty()) View.VISIBLE else View.GONE

        // The tooltip icon appears only when a Tooltip object exists; its content is not checked.
        binding.ivTooltip.visibility = if (info.tooltip != null) View.VISIBLE else View.GONE

        binding.tvLabelCopy.visibility = if (isAllowCopy) View.VISIBLE else View.GONE
        binding.tvWarningNote.visibility =
            if (!info.warningNotes.isNullOrEmpty()) View.VISIBLE else View.GONE
        // The attention icon follows the same rule as the warning note, so both appear or vanish
        // together.
        binding.ivAttention.visibility =
            if (!info.warningNotes.isNullOrEmpty()) View.VISIBLE else View.GONE

        // Listeners are attached unconditionally; a GONE view receives no taps, so hidden parts
        // stay inert without a branch.
        binding.tvLabelCopy.setOnClickListener(
            ActionClickListener(this, info, 1)
        )
        binding.ivTooltip.setOnClickListener(
            DepositClickListener(
                1, info, listener
            )
        )
    }

    /**
     * Callback taking a Tooltip; bind hands the implementation, together with the Info, to the
     * tooltip icon's DepositClickListener.
     */
    interface OnAccountSelectedListener {
        fun onAccountSelected(model: Tooltip)
    }
}
