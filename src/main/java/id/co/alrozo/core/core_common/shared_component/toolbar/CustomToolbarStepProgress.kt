/*
 * Toolbar showing a back image, a step text built from a format string, and one bar per step,
 * where bars up to the current step use the active drawable. The currentStep and totalStep setters
 * clamp their values and then redraw both text and bars. The constructor instead writes the
 * backing fields while reading XML attributes and redraws afterwards. Every write keeps
 * totalStepValue at 1 or more, which the clamping relies on.
 */
package id.co.alrozo.core.core_common.shared_component.toolbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding3.ArticleLayoutBinding
import id.co.alrozo.R

class CustomToolbarStepProgress : ConstraintLayout {

    private lateinit var binding: ArticleLayoutBinding

    // Backing values, written directly while reading the XML attributes
    private var currentStepValue: Int = 1
    private var totalStepValue: Int = 3

    var currentStep: Int
        get() = currentStepValue
        set(value) {
            // coerceIn needs a non-empty range, which holds because the total is never below 1;
            // with a total of 3, setting 5 stores 3 and setting 0 stores 1.
            currentStepValue = value.coerceIn(1, totalStepValue)
            updateStepText()
            rebuildProgressBars()
        }

    var totalStep: Int
        get() = totalStepValue
        set(value) {
            totalStepValue = if (value < 1) 1 else value
            // Shrinking the total pulls the current step down with it, e.g. current 4 with a new
            // total of 2 leaves current 2.
            if (currentStepValue > totalStepValue) currentStepValue = totalStepValue
            updateStepText()
            rebuildProgressBars()
        }

    private var stepFormat: String = ""

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * The layout is inflated without attaching and then added by hand; each required child is
     * looked up by id, and a missing one throws with its resource name.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.custom_toolbar_step_progress, this, false)
        addView(view)

        binding = ArticleLayoutBinding(
            view as ConstraintLayout,
            R.id.ivBackToolbarTextAlign.let { id ->
                view.findViewById<ImageView>(id)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            },
            R.id.progressContainer.let { id ->
                view.findViewById<LinearLayout>(id)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            },
            R.id.tvStep.let { id ->
                view.findViewById<TextView>(id)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
        )

        currentStepValue = 1
        totalStepValue = 3
        stepFormat = context.getString(R.string.stepper_text_default)

        val ta = context.theme.obtainStyledAttributes(attrs, R.styleable.CustomToolbarStepProgress, 0, 0)
        try {
            stepFormat = ta.getString(4) ?: stepFormat
            val backButtonIcon = ta.getDrawable(1)
            val displayBackButton = ta.getBoolean(2, true)
            currentStepValue = ta.getInt(0, 1)
            // Without the attribute the total is 1, not the 3 preset above, and the XML current
            // step is lowered to fit, e.g. current 5 with total 4 becomes 4.
            totalStepValue = ta.getInt(5, 1).coerceAtLeast(1)
            currentStepValue = currentStepValue.coerceAtMost(totalStepValue)

            backButtonIcon?.let { binding.ivImage.setImageDrawable(it) }
            binding.ivImage.visibility = if (displayBackButton) VISIBLE else GONE

            val width = ta.getDimensionPixelSize(3, -1)
            // Only a positive pixel width overrides the bar container's layout width; the -1
            // default keeps the layout's own width.
            if (width > 0) {
                val lp = binding.llContainer.layoutParams
                lp.width = width
                binding.llContainer.layoutParams = lp
            }

            updateStepText()
            rebuildProgressBars()
        } finally {
            ta.recycle()
        }

        // panggil pasca ta.recycle juga (aman, karena sudah di-init)
        rebuildProgressBars()
        updateStepText()
    }

    private fun rebuildProgressBars() {
        // Clears and re-adds every bar on each call, so step changes never stack views. Width 0
        // with weight 1 splits the container evenly, and only bars before the last get an end
        // margin; with total 3 and current 2, bars 1 and 2 are active and bar 3 is inactive.
        binding.llContainer.removeAllViews()
        for (i in 1..totalStep) {
            val bar = View(context)
            val lp = LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f).apply {
                val me = context.resources.getDimensionPixelSize(R.dimen._3sdp)
                setMarginEnd(if (i < totalStep) me else 0)
            }
            bar.layoutParams = lp
            val drawableId = if (i <= currentStep)
                R.drawable.bg_progress_stepper_active
            else
                R.drawable.bg_progress_stepper_inactive
            bar.setBackgroundResource(drawableId)
            binding.llContainer.addView(bar)
        }
    }

    private fun updateStepText() {
        // The format is filled with current then total in the default locale, e.g. a format of
        // %d/%d with step 2 of 3 gives 2/3.
        val text = String.format(stepFormat, currentStep, totalStep)
        binding.tvTitle.text = text
    }

    fun setNavBackListener(listener: () -> Unit) {
        // Replaces any earlier click listener on the back image.
        binding.ivImage.setOnClickListener { listener() }
    }

    fun setStepTextFormat(resId: Int) {
        updateStepText()
    }
}
