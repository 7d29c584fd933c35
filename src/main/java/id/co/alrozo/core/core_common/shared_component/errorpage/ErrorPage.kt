/*
 * Custom LinearLayout that inflates the error-page layout into itself, checks that its required
 * child views exist, and lets a caller attach a retry action. The binding is built once in the
 * constructor and is then used only by setOnRetry, so callers should call setOnRetry after
 * construction to make the try-again button do anything.
 */
package id.co.alrozo.core.core_common.shared_component.errorpage

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import databinding.CustomErrorPageBinding
import id.co.alrozo.R
import app.util.ViewFinder
import util.setSafeClickListener

class ErrorPage(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs, 0) {

    private val binding: CustomErrorPageBinding

    init {
        // The layout is inflated with attachToRoot set to false and then added by hand, so this
        // view ends up as the single parent of the inflated root.
        val root = LayoutInflater.from(context).inflate(R.layout.custom_error_page, this, false)
        addView(root)
        // Bind the inflated layout, remembering the first required view that is missing
        var missingId = R.id.btnTryAgain
        var bound: CustomErrorPageBinding? = null
        // Checks run in a fixed order, and missingId moves forward before each lookup. For
        // example, if btnTryAgain and guideline3 are found but ivError is not, missingId stays
        // ivError and the error names it.
        val btnTryAgain = ViewFinder.findChildViewById(R.id.btnTryAgain, root) as Button?
        if (btnTryAgain != null) {
            missingId = R.id.guideline3
            if ((ViewFinder.findChildViewById(R.id.guideline3, root) as Guideline?) != null) {
                missingId = R.id.ivError
                if ((ViewFinder.findChildViewById(R.id.ivError, root) as ImageView?) != null) {
                    missingId = R.id.tvDescError
                    if ((ViewFinder.findChildViewById(R.id.tvDescError, root) as TextView?) != null) {
                        missingId = R.id.tvTitleError
                        if ((ViewFinder.findChildViewById(R.id.tvTitleError, root) as TextView?) != null) {
                            // Only the root and btnTryAgain go into the binding. The other views
                            // are checked for presence but not kept, and the cast fails with
                            // ClassCastException if the layout root is not a ConstraintLayout.
                            bound = CustomErrorPageBinding(root as ConstraintLayout, btnTryAgain)
                        }
                    }
                }
            }
        }
        // When any check fails, construction stops with a NullPointerException that names the
        // resource of the first missing view.
        binding = bound ?: throw NullPointerException(
            "Missing required view with ID: " + root.resources.getResourceName(missingId)
        )
    }

    fun setOnRetry(listener: View.OnClickListener) {
        binding.btnTryAgain.setSafeClickListener {
            listener.onClick(it)
        }
    }
}
