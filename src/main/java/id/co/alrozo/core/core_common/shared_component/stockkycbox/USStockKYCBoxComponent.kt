/*
 * Renders a KYC status box whose title, description, highlight and image change with an integer
 * code passed to setStateKYCBox. The code is stored in kycState so the click handler can read it
 * when a tap happens. Taps are forwarded only for codes 700, 701 and 702; processing,
 * waiting-quota and any other code ignore them. Each branch of setStateKYCBox sets all three text
 * visibilities, so switching states leaves no view shown from the previous state.
 */
package id.co.alrozo.core.core_common.shared_component.stockkycbox

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import app.binding3.USStockKYCBoxBinding
import id.co.alrozo.R
import app.util.ViewFinder
import util.setSafeClickListener

class USStockKYCBoxComponent(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs, 0) {

    /**
     * Status codes for setStateKYCBox; NO_ITEM has no branch of its own there and is drawn by the
     * else branch.
     */
    companion object {
        private const val NO_ITEM_MINUS_ONE = 700
        private const val NO_ITEM = 701
        private const val REJECTED = 702
        private const val PROCESSING = 703
        private const val WAITING_QUOTA = 704
    }

    /**
     * Starts at 0, which matches no code, so taps are dropped until setStateKYCBox is first
     * called.
     */
    private var kycState: Int = 0
    private val binding: USStockKYCBoxBinding
    init {
        val root = LayoutInflater.from(context).inflate(R.layout.component_us_stock_kyc_box, this, false)
        addView(root)

        val clParentKycBox = root as ConstraintLayout
        // The guideline is only checked for presence; it is not kept in the binding.
        if (ViewFinder.findChildViewById<Guideline>(R.id.glBox, root) == null) {
            throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.glBox)
            )
        }
        val ivImgKyc = ViewFinder.findChildViewById<ImageView>(R.id.ivImgKyc, root)
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.ivImgKyc)
            )
        val tvDesc = ViewFinder.findChildViewById<TextView>(R.id.tvDesc, root)
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.tvDesc)
            )
        val tvHighlight = ViewFinder.findChildViewById<TextView>(R.id.tvHighlight, root)
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.tvHighlight)
            )
        val tvTitle = ViewFinder.findChildViewById<TextView>(R.id.tvTitle, root)
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.tvTitle)
            )

        binding = USStockKYCBoxBinding(
            clParentKycBox,
            clParentKycBox,
            ivImgKyc,
            tvDesc,
            tvHighlight,
            tvTitle
        )
    }

    fun setOnClickKycBox(listener: View.OnClickListener) {
        // The state is checked at tap time, not when the listener is set, so later setStateKYCBox
        // calls change whether taps pass through.
        binding.clParentKycBox.setSafeClickListener {
            when (kycState) {
                // The listener receives the box itself; every other code, including the initial 0,
                // does nothing.
                NO_ITEM_MINUS_ONE, NO_ITEM, REJECTED -> listener.onClick(binding.clParentKycBox)
            }
        }
    }

    fun setStateKYCBox(state: Int) {
        // Stored before drawing so a tap after this call sees the new code.
        kycState = state
        binding.let {
            when (state) {
                // Title hidden; description and highlight shown with the waiting-list strings,
                // using the same image as the else branch.
                NO_ITEM_MINUS_ONE -> {
                    it.tvTitle.visibility = View.GONE
                    it.tvDesc.visibility = View.VISIBLE
                    it.tvHighlight.visibility = View.VISIBLE
                    it.tvDesc.text = resources.getString(R.string.usstock_kyc_unverified_waiting_list_desc)
                    it.tvHighlight.text = resources.getString(R.string.usstock_kyc_unverified_waiting_list_highlight)
                    it.ivImgKyc.setImageResource(2131232617)
                }

                REJECTED -> {
                    it.tvTitle.visibility = View.GONE
                    it.tvDesc.visibility = View.VISIBLE
                    it.tvHighlight.visibility = View.VISIBLE
                    it.tvDesc.text = resources.getString(R.string.usstock_kyc_rejected_desc)
                    it.tvHighlight.text = resources.getString(R.string.usstock_kyc_rejected_verify_again)
                    it.ivImgKyc.setImageResource(2131232616)
                }

                // Title and description shown, highlight hidden; PROCESSING and WAITING_QUOTA
                // share the same image and differ only in their strings.
                PROCESSING -> {
                    it.tvTitle.visibility = View.VISIBLE
                    it.tvDesc.visibility = View.VISIBLE
                    it.tvHighlight.visibility = View.GONE
                    it.tvTitle.text = resources.getString(R.string.usstock_kyc_processing_text_highlight)
                    it.tvDesc.text = resources.getString(R.string.usstock_kyc_processing_desc)
                    it.ivImgKyc.setImageResource(2131232615)
                }

                WAITING_QUOTA -> {
                    it.tvTitle.visibility = View.VISIBLE
                    it.tvDesc.visibility = View.VISIBLE
                    it.tvHighlight.visibility = View.GONE
                    it.tvTitle.text = resources.getString(R.string.usstock_kyc_waiting_list_desc_highlight)
                    it.tvDesc.text = resources.getString(R.string.usstock_kyc_waiting_list_desc)
                    it.ivImgKyc.setImageResource(2131232615)
                }

                else -> {
                    // Reached for NO_ITEM (701) and any code outside 700 to 704, including 0. It
                    // shows the unverified strings with the image of NO_ITEM_MINUS_ONE. tvTitle
                    // keeps whatever text it had while hidden.
                    it.tvTitle.visibility = View.GONE
                    it.tvDesc.visibility = View.VISIBLE
                    it.tvHighlight.visibility = View.VISIBLE
                    it.tvDesc.text = resources.getString(R.string.usstock_kyc_unverified_desc)
                    it.tvHighlight.text = resources.getString(R.string.usstock_kyc_unverified_text_highlight)
                    it.ivImgKyc.setImageResource(2131232617)
                }
            }
        }
    }
}
