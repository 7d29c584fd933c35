/*
 * A vertical guide block that inflates its own layout, binds a RecyclerView and a TextView from
 * it, and styles the binding's tvEmpty view from XML attributes. The constructor fails at once if
 * either child view is absent. Once built, setTitle, setTitleAppearance and setTitleGravity change
 * the same view's text, style and gravity.
 */
package id.co.alrozo.core.core_common.shared_component.cardguide

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding3.RecyclerListBinding
import app.util.AppConstants
import id.co.alrozo.R

class CardGuideComponent : LinearLayout {

    private val binding: RecyclerListBinding

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        // The layout is inflated without attaching and then added, so its root becomes one child
        // of this layout. The cast at the binding step requires that root to be a LinearLayout.
        val view = LayoutInflater.from(context).inflate(R.layout.component_card_guide,this,false)
        addView(view)
        // binds the inflated views, failing on the first one that is missing
        binding = run {
            // missingId tracks the lookup in progress, so the exception names the first view that
            // was not found.
            var missingId = R.id.rvCardGuide
            val rvCardGuide = AppConstants.findChildViewById(R.id.rvCardGuide, view) as RecyclerView?
            if (rvCardGuide != null) {
                missingId = R.id.tvGuideTitle
                val tvGuideTitle = AppConstants.findChildViewById(R.id.tvGuideTitle, view) as TextView?
                if (tvGuideTitle != null) {
                    return@run RecyclerListBinding(view as LinearLayout, rvCardGuide, tvGuideTitle)
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            // A missing child view makes construction fail, not just the later use of the binding.
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        val attrsSet = context.obtainStyledAttributes(attrs, AppConstants.quickBuyGuideStyleable)
        // Index 1 is the title, which defaults to empty, index 0 is the gravity, which defaults to
        // START, and index 2 is the text appearance, which defaults to H6SemiBold.
        val textTitle = attrsSet.getString(1) ?: ""
        val gravity = attrsSet.getInteger(0, Gravity.START)
        val textAppearance = attrsSet.getResourceId(2, R.style.H6SemiBold)
        attrsSet.recycle()

        binding.tvEmpty.text = textTitle
        binding.tvEmpty.gravity = gravity
        // Below API 23 only the Context-taking setTextAppearance overload exists.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            binding.tvEmpty.setTextAppearance(context, textAppearance)
        } else {
            binding.tvEmpty.setTextAppearance(textAppearance)
        }
    }

    fun setTitle(title: String){
        binding.tvEmpty.text = title
    }

    /**
     * This uses the same API-level split as the constructor.
     */
    fun setTitleAppearance(appearance: Int){
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            binding.tvEmpty.setTextAppearance(context, appearance)
        } else {
            binding.tvEmpty.setTextAppearance(appearance)
        }
    }

    fun setTitleGravity(gravity: Int){
        binding.tvEmpty.gravity = gravity
    }
}
