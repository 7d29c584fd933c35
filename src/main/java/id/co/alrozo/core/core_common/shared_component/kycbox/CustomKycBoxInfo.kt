/*
 * Custom LinearLayout that shows a KYC status box: a title, a message, an indicator icon and a
 * verification button, all set from an integer state. The first init block inflates and binds the
 * layout. Kotlin then runs the property initializers and the second init block in declaration
 * order, and that block reads the starting state from XML attributes and calls updateState. This
 * order matters because updateState needs binding. updateState picks the strings, icon and button
 * visibility for each state and passes them to updateView. updateView writes them to the views and
 * installs a new ClickHandler built from the state, this view and desc.
 */
package id.co.alrozo.core.core_common.shared_component.kycbox

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import databinding.KycBoxInfoCustomBinding
import id.co.alrozo.R
import app.kyc2.ClickHandler
import app.util.ViewFinder
import androidx.core.content.ContextCompat

class CustomKycBoxInfo (
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs, 0) {

    private val binding: KycBoxInfoCustomBinding

    init {
        val root = LayoutInflater.from(context).inflate(R.layout.kyc_box_info_custom, this, false)
        addView(root)
        // Bind the inflated layout, remembering the first required view that is missing
        var missingId = R.id.btnVerification
        var bound: KycBoxInfoCustomBinding? = null
        val btnVerification = ViewFinder.findChildViewById(R.id.btnVerification, root) as Button?
        if (btnVerification != null) {
            missingId = R.id.ivKycIndicatorIcon
            val ivKycIndicatorIcon = ViewFinder.findChildViewById(R.id.ivKycIndicatorIcon, root) as ImageView?
            if (ivKycIndicatorIcon != null) {
                missingId = R.id.llKycInfoStatus
                val llKycInfoStatus = ViewFinder.findChildViewById(R.id.llKycInfoStatus, root) as LinearLayout?
                if (llKycInfoStatus != null) {
                    // Throws ClassCastException if the layout root is not a RelativeLayout.
                    val container = root as RelativeLayout
                    missingId = R.id.tvKycMessageStatus
                    val tvKycMessageStatus = ViewFinder.findChildViewById(R.id.tvKycMessageStatus, root) as TextView?
                    if (tvKycMessageStatus != null) {
                        missingId = R.id.tvKycStatus
                        val tvKycStatus = ViewFinder.findChildViewById(R.id.tvKycStatus, root) as TextView?
                        if (tvKycStatus != null) {
                            // All five found children and the RelativeLayout root are kept in the
                            // binding, so updateView can reach each one.
                            bound = KycBoxInfoCustomBinding(
                                container,
                                btnVerification,
                                ivKycIndicatorIcon,
                                llKycInfoStatus,
                                tvKycMessageStatus,
                                tvKycStatus
                            )
                        }
                    }
                }
            }
        }
        binding = bound ?: throw NullPointerException(
            "Missing required view with ID: " + root.resources.getResourceName(missingId)
        )
    }

    var desc: String = ""
    /**
     * Construction fails with ClassCastException unless the given context is a FragmentActivity.
     */
    @JvmField val activity: FragmentActivity = context as FragmentActivity
    var stateKyc: Int = 0

    init {

        val styledAttrs = context.obtainStyledAttributes(
            attrs,
            R.styleable.CustomKycInfoBox
        )

        // Index 0 of the CustomKycInfoBox styleable is read with a default of 0, so a missing
        // attribute or null attrs starts the box in UNVERIFIED_STATE.
        stateKyc = styledAttrs.getInt(
            0,
            0
        )
        // Recycling must come after every read, because the TypedArray cannot be used once it is
        // recycled.
        styledAttrs.recycle()

        // desc still holds its initial value here, so the first ClickHandler receives it. A caller
        // that needs a different desc has to call updateState again.
        updateState(stateKyc, desc)

    }

    /**
     * The parameters shadow the stateKyc and desc properties, so calling this does not change
     * those properties.
     */
    @Suppress("SameParameterValue")
    fun updateState(
        stateKyc: Int,
        desc: String
    ) {
            // States 0, 1, 2 and 4 show the box through updateView, 3 hides it, and any other
            // value throws. For example, state 1 passes no ctaTitle, so the button text falls back
            // to the default and the button is set to GONE.
            when (stateKyc) {
                UNVERIFIED_STATE -> updateView(
                    this,
                    stateKyc,
                    context.resources.getString(R.string.kyc_box_title_unverified),
                    context.resources.getString(R.string.kyc_box_desc_unverified),
                    context.resources.getString(R.string.kyc_box_button_unverified),
                    R.drawable.ic_kyc_verify,
                    desc = desc
                )
                // pending
                1 -> updateView(
                    this,
                    stateKyc,
                    context.resources.getString(R.string.kyc_box_title_pending),
                    context.resources.getString(R.string.kyc_box_desc_pending),
                    icon = R.drawable.ic_kyc_waiting,
                    visibility = View.GONE,
                    desc = desc
                )
                // rejected
                2 -> updateView(
                    this,
                    stateKyc,
                    context.resources.getString(R.string.kyc_box_title_rejected),
                    context.resources.getString(R.string.kyc_box_desc_rejected),
                    context.resources.getString(R.string.kyc_box_button_rejected),
                    R.drawable.ic_kyc_verify,
                    View.VISIBLE,
                    desc
                )
                // box hidden
                3 -> {
                    // Only the root is hidden. The texts, icon and click listener from the
                    // previous state stay on the views until another state is applied.
                    this.binding.root.visibility = View.GONE
                }
                // rejected, re-KYC
                4 -> updateView(
                    this,
                    stateKyc,
                    context.resources.getString(R.string.kyc_box_title_rejected_rekyc),
                    context.resources.getString(R.string.kyc_box_desc_rejected_rekyc),
                    context.resources.getString(R.string.kyc_box_button_rejected),
                    R.drawable.ic_kyc_verify,
                    View.VISIBLE,
                    desc
                )
                else -> {
                    // Because the constructor calls updateState, an unknown value in the XML
                    // attribute makes construction fail with this exception.
                    throw Exception("wrong state kyc type")

                }

        }
    }

    companion object {

        /**
         * This is the only state with a name. The states 1 to 4 appear as literals in updateState.
         */
        const val UNVERIFIED_STATE = 0

        /**
         * The function lives in the companion object but is allowed to reach the private binding
         * of the instance it is given.
         */
        @Suppress("SameParameterValue")
        private fun updateView(
            customKycBoxInfo: CustomKycBoxInfo,
            stateKyc: Int = 0,
            title: String,
            subTitle: String,
            ctaTitle: String = "",
            icon: Int,
            visibility: Int = View.VISIBLE,
            desc: String
        ) {
            // The root is made visible on every call, so switching from state 3 to any shown state
            // brings the box back.
            customKycBoxInfo.binding.root.visibility = View.VISIBLE
            customKycBoxInfo.binding.tvKycStatus.text = title
            customKycBoxInfo.binding.tvKycMessageStatus.text = subTitle
            customKycBoxInfo.binding.btnVerification.text = ctaTitle
            customKycBoxInfo.binding.ivKycIndicatorIcon.setImageDrawable(ContextCompat.getDrawable(
                customKycBoxInfo.context,
                icon))
            customKycBoxInfo.binding.btnVerification.visibility = visibility
            // Each call sets a new ClickHandler, which replaces the previous listener, so a click
            // uses the most recent state and desc.
            customKycBoxInfo.binding.btnVerification.setOnClickListener(
                ClickHandler(
                    stateKyc,
                    customKycBoxInfo,
                    desc
                )
            )
        }
    }
}
