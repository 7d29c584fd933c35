/*
 * A filter chip that inflates its own layout, binds four child views from it, and switches between
 * a selected and an unselected look whenever filterValue is assigned. A non-null value shows the
 * close icon with blue background, text and chevron, and displays the value. Null hides the close
 * icon, restores the stroked background, themed text colour and plain chevron, and shows the
 * default text. Clicks on the close image and the chip layout call the reset listener and the
 * selected listener.
 */
package id.co.alrozo.core.core_common.shared_component.custom_filter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.binding3.DualLayoutBinding
import app.filter2.CustomFilterModel
import app.util.AppConstants
import util.resolveThemeColor
import id.co.alrozo.R

class CustomFilterComponent : ConstraintLayout {

    private val binding: DualLayoutBinding

    /**
     * Both listeners are read when a click happens, so they can be set at any time after
     * construction, and null means the click does nothing.
     */
    var onResetFilterClickListener: (() -> Unit)? = null
    var onSelectedFilterClickListener: (() -> Unit)? = null

    /**
     * This text is shown when no filter is selected.
     */
    private var defaultFilterText: String = ""

    /**
     * The initial null does not run the setter, so until the first assignment the chip looks as
     * the inflated layout defines it.
     */
    var filterValue: CustomFilterModel? = null
        set(value) {
            field = value
            if (value != null) {
                binding.secondImage.isVisible = true
                binding.secondLayout.background =
                    ContextCompat.getDrawable(context, R.drawable.bg_chip_blue)
                binding.textView.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.ds_strong_blue
                    )
                )
                binding.firstImage.setImageResource(R.drawable.ic_arrow_down_strong_blue)
            } else {
                binding.secondImage.isVisible = false
                binding.secondLayout.background =
                    ContextCompat.getDrawable(context, R.drawable.bg_rounded_16_stroke_filter)
                binding.textView.setTextColor(
                    resolveThemeColor(
                        R.attr.design_system_dark_graylish_blue,
                        context
                    )
                )
                binding.firstImage.setImageResource(R.drawable.ic_arrow_down)
            }
            // The text falls back to defaultFilterText when filterValue is null; e.g. assigning
            // null after setDefaultText("All") shows "All".
            val text = field?.value ?: defaultFilterText
            binding.textView.text = text
        }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // The layout is inflated without attaching and then added as a child. The cast when
        // building the binding requires its root to be a ConstraintLayout.
        val view = LayoutInflater.from(context).inflate(R.layout.custom_filter_view, this,false)
        this.addView(view)
        // binds the inflated views, failing on the first one that is missing
        binding = run {
            // missingId tracks the lookup in progress, so the exception names the first view that
            // was not found.
            var missingId = R.id.clSelectedFilter
            val clSelectedFilter = AppConstants.findChildViewById(R.id.clSelectedFilter, view) as ConstraintLayout?
            if (clSelectedFilter != null) {
                missingId = R.id.ivChevronDown
                val ivChevronDown = AppConstants.findChildViewById(R.id.ivChevronDown, view) as ImageView?
                if (ivChevronDown != null) {
                    missingId = R.id.ivCloseFilter
                    val ivCloseFilter = AppConstants.findChildViewById(R.id.ivCloseFilter, view) as ImageView?
                    if (ivCloseFilter != null) {
                        missingId = R.id.tvSelectedFilter
                        val tvSelectedFilter = AppConstants.findChildViewById(R.id.tvSelectedFilter, view) as TextView?
                        if (tvSelectedFilter != null) {
                            return@run DualLayoutBinding(
                                view as ConstraintLayout,
                                clSelectedFilter,
                                ivChevronDown,
                                ivCloseFilter,
                                tvSelectedFilter
                            )
                        }
                    }
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            // A missing child view makes construction fail.
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        // Each click invokes whatever listener is set at that moment.
        binding.secondImage.setOnClickListener {
            onResetFilterClickListener?.invoke()
        }
        binding.secondLayout.setOnClickListener {
            onSelectedFilterClickListener?.invoke()
        }

    }

    fun setDefaultText(text: String?) {
        // Null becomes empty text. The call replaces the shown text even while a filter is
        // selected, until filterValue is next assigned.
        val txt = text ?: ""
        defaultFilterText = txt
        binding.textView.text = txt
    }

}
