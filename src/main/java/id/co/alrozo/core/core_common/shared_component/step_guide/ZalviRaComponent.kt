/*
 * Shows a titled list: a title TextView set up from XML attributes and a RecyclerView filled with
 * ZalviRaModel items through ZalviRaAdapter. The constructor inflates the layout as one child and
 * reads the title text, gravity and text appearance from styleable attributes. The setters let
 * callers change each of these afterwards. Text appearance goes through the Context-taking call
 * below API 23 and the single-argument call from API 23 on.
 */
package id.co.alrozo.core.core_common.shared_component.step_guide

import app.ui.adapter.ZalviRaAdapter
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StyleRes
import androidx.recyclerview.widget.RecyclerView
import app.binding3.RecyclerPanelBinding
import id.co.alrozo.R
import app.zalvira.ZalviRaModel
import app.util.ViewFinder

class ZalviRaComponent(
    context: Context, attrs: AttributeSet?
) : LinearLayout(context, attrs, 0) {

    private val binding: RecyclerPanelBinding

    init {
        val root = LayoutInflater.from(context).inflate(R.layout.component_step_guide, this, false)
        addView(root)

        val rvGuide = ViewFinder.findChildViewById<RecyclerView>(R.id.rvGuide, root)
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.rvGuide)
            )
        val tvGuideTitle = ViewFinder.findChildViewById<TextView>(R.id.tvGuideTitle, root)
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.tvGuideTitle)
            )

        binding = RecyclerPanelBinding(
            root as LinearLayout,
            rvGuide,
            tvGuideTitle
        )

        // Indexes used below: 0 is gravity, 1 is title text, 2 is the text appearance style.
        val styled = context.obtainStyledAttributes(attrs, R.styleable.QuickBuyGuide)

        val titleText = styled.getString(1) ?: ""
        // Falls back to Gravity.START when index 0 is not set.
        val textGravity = styled.getInteger(0, Gravity.START)
        // Falls back to the H6SemiBold style when no appearance is given.
        val titleAppearance = styled.getResourceId(2, R.style.H6SemiBold)
        styled.recycle()

        tvGuideTitle.text = titleText
        tvGuideTitle.gravity = textGravity

        // The single-argument setTextAppearance exists only from API 23, so older devices need the
        // deprecated overload that takes a Context.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            @Suppress("DEPRECATION")
            tvGuideTitle.setTextAppearance(context, titleAppearance)
        } else {
            tvGuideTitle.setTextAppearance(titleAppearance)
        }
    }

    /**
     * Each call builds a fresh adapter, so the list is replaced as a whole rather than updated in
     * place.
     */
    fun setRecyclerViewAdapter(steps: List<ZalviRaModel>) {
        binding.recyclerView.adapter = ZalviRaAdapter(steps)
    }

    fun setTitle(title: String) {
        binding.titleView.text = title
    }

    fun setTitleAppearance(@StyleRes appearance: Int) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            @Suppress("DEPRECATION")
            binding.titleView.setTextAppearance(context, appearance)
        } else {
            binding.titleView.setTextAppearance(appearance)
        }
    }

    fun setTitleGravity(gravity: Int) {
        binding.titleView.gravity = gravity
    }
}
