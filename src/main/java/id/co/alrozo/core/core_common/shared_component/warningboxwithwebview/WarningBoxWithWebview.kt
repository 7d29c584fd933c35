/*
 * Inflates a warning banner with a left icon, a right icon and text, binds its views, and fills
 * them from the view's XML attributes. Binding and styling happen once, in the property
 * initializer, so a missing view or a missing or blank body label makes construction throw. Clicks
 * set on the component are also forwarded to the inflated root.
 */
package id.co.alrozo.core.core_common.shared_component.warningboxwithwebview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.binding3.OverlayBinding
import id.co.alrozo.R
import app.util.ViewFinder

class WarningBoxWithWebview(context: Context, attributeSet: AttributeSet?) : LinearLayout(context, attributeSet, 0) {
    private val binding = LayoutInflater.from(context).inflate(R.layout.component_warningbox_withwebview, this, false)
        .also { addView(it) }
        .let { rootView ->
            // Bind the inflated views, reporting the first one missing from the layout
            var missingViewId = R.id.ivLeft
            // Each lookup advances missingViewId before the next check, so the thrown message
            // names the first absent view; for example, with ivLeft found and ivRight absent, it
            // names ivRight.
            val ivLeft = ViewFinder.findChildViewById(R.id.ivLeft, rootView) as ImageView?
            if (ivLeft != null) {
                missingViewId = R.id.ivRight
                val ivRight = ViewFinder.findChildViewById(R.id.ivRight, rootView) as ImageView?
                if (ivRight != null) {
                    val relativeLayout = rootView as RelativeLayout
                    val warningText = ViewFinder.findChildViewById(R.id.tvWarning, rootView) as TextView?
                    if (warningText != null) {
                        return@let OverlayBinding(relativeLayout, ivLeft, ivRight, relativeLayout, warningText)
                    }
                    missingViewId = R.id.tvWarning
                }
            }
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(missingViewId))
        }
        .also { bindingLinearLayout ->
            // Attribute indices: 0 background, 1 body label, 2 left image, 3 right image
            val a = context.obtainStyledAttributes(attributeSet, ViewFinder.warningWithWebviewAttrs)
            // Index 1 is required, and an absent or blank label throws. The three drawables are
            // optional and leave the layout's defaults when unset.
            if (!a.hasValue(1)) {
                throw Exception("WarningWithWebview_bodylabel in xml must be filled")
            }
            val label = a.getString(1)
            if (label.isNullOrBlank()) throw Exception("WarningWithWebview_bodylabel in xml must not an empty string")
            bindingLinearLayout.warningText.text = label
            a.getDrawable(2)?.let { drawable ->
                bindingLinearLayout.ivLeft.setImageDrawable(drawable)
            }
            a.getDrawable(3)?.let { drawable ->
                bindingLinearLayout.ivRight.setImageDrawable(drawable)
            }
            a.getDrawable(0)?.let { drawable ->
                bindingLinearLayout.linearLayout.background = drawable
            }
            a.recycle()
        }

    override fun setOnClickListener(onClickListener: OnClickListener?) {
        super.setOnClickListener(onClickListener)
        // The inflated root covers this layout, so the listener is set on it too to catch taps.
        binding.rootView.setOnClickListener(onClickListener)
    }
}
