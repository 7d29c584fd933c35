/*
 * A compound view that inflates a fixed profile-info layout, checks that every expected child
 * exists, and wraps those children in a binding that callers can use. The constructor then reads
 * the styled attributes: a non-blank label is required, and an optional drawable shows the icon.
 * Callers set the body text through setContentText. Click listeners are also forwarded to the
 * inflated root.
 */
package id.co.alrozo.core.core_common.shared_component.customprofileinfo

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import binding.CustomProfileInfoBinding
import id.co.alrozo.R
import util.findChildViewById

class CustomProfileInfo : LinearLayout {
    val binding: CustomProfileInfoBinding

    @Throws(Exception::class)
    constructor(
        context: Context,
        attrs: AttributeSet?,
    ) : super(context, attrs, 0) {
        // Inflated with this as parent but not attached, so its layout params are built for a
        // LinearLayout, then added as the single child.
        val view = LayoutInflater.from(context).inflate(R.layout.custom_profile_info, this, false)
        addView(view)

        // Look up every view of the layout; a missing one is a layout error
        val ivEdit = findChildViewById(R.id.ivEdit, view) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ivEdit))
        val llSubcontentText = findChildViewById(R.id.llSubcontentText, view) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.llSubcontentText))
        val tvLabel = findChildViewById(R.id.tvLabel, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tvLabel))
        val tvProfileInfo = findChildViewById(R.id.tvProfileInfo, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tvProfileInfo))
        val tvSubcontentName = findChildViewById(R.id.tvSubcontentName, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tvSubcontentName))
        val tvSubcontentRelation = findChildViewById(R.id.tvSubcontentRelation, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tvSubcontentRelation))
        // The layout's root must be a RelativeLayout, otherwise this cast throws
        // ClassCastException.
        binding = CustomProfileInfoBinding(
            view as RelativeLayout,
            ivEdit,
            llSubcontentText,
            tvLabel,
            tvProfileInfo,
            tvSubcontentName,
            tvSubcontentRelation,
        )
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomProfileInfo)

        // Index 0 must be present and, below, non-blank; either failure aborts construction, so
        // the view cannot be built from XML without a label.
        if (!typedArray.hasValue(0)) {
            throw Exception("CustomProfileInfo_headerLabel in xml must be filled")
        }

        // Header Label
        val headerLabel = typedArray.getString(0)

        if (headerLabel.isNullOrBlank()) {
            throw Exception("CustomProfileInfo_headerLabel in xml must not an empty string")
        }
        binding.tvLabel.text = headerLabel

        // Header Icon
        val headerIcon = typedArray.getDrawable(1)
        // With no drawable at index 1 the icon keeps whatever visibility the layout gives it.
        if (headerIcon != null) {
            binding.ivEdit.visibility = VISIBLE
            binding.ivEdit.setImageDrawable(headerIcon)
        }
        typedArray.recycle()
    }

    fun setContentText(text: String) {
        binding.tvProfileInfo.text = text
    }

    override fun setOnClickListener(l: OnClickListener?) {
        // The same listener goes on this layout and on its inflated child, so a tap handled by
        // either view invokes it.
        super.setOnClickListener(l)
        binding.root.setOnClickListener(l)
    }
}
