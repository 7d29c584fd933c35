/*
 * Gives the liveness result screens a shared binding for activity_liveness_result. inflateBinding
 * looks up two buttons, two images, a toolbar and two texts in a fixed order. It returns a
 * ConstraintFormBinding only when all seven views are found. Otherwise it throws a
 * NullPointerException that names the first absent view. Subclasses reuse this layout and choose
 * which parts to show and what each exit does.
 */
package id.co.alrozo.core.core_common.liveness.ui.result

import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.main2.BaseActivity2
import app.binding3.ConstraintFormBinding
import id.co.alrozo.R
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign
import util.findChildViewById

open class BaseLivenessResultActivity : BaseActivity2<ConstraintFormBinding>() {
    override fun inflateBinding(): ConstraintFormBinding {
        val view = layoutInflater.inflate(R.layout.activity_liveness_result, null, false)
        // missingId moves ahead just before each lookup, so the message names the view that
        // failed; for example, with both buttons, both images and the toolbar present but tvDesc
        // absent, it reports tvDesc.
        var missingId = R.id.btnConfirm
        val firstButton = findChildViewById(R.id.btnConfirm, view) as Button?
        if (firstButton != null) {
            missingId = R.id.btnRetake
            val secondButton = findChildViewById(R.id.btnRetake, view) as Button?
            if (secondButton != null) {
                missingId = R.id.ivIconStatus
                val firstImage = findChildViewById(R.id.ivIconStatus, view) as ImageView?
                if (firstImage != null) {
                    missingId = R.id.ivPreview
                    val secondImage = findChildViewById(R.id.ivPreview, view) as ImageView?
                    if (secondImage != null) {
                        missingId = R.id.toolbar
                        val toolbar = findChildViewById(R.id.toolbar, view) as CustomToolbarTextAlign?
                        if (toolbar != null) {
                            missingId = R.id.tvDesc
                            val firstText = findChildViewById(R.id.tvDesc, view) as TextView?
                            if (firstText != null) {
                                missingId = R.id.tvErrorTitle
                                val secondText = findChildViewById(R.id.tvErrorTitle, view) as TextView?
                                if (secondText != null) {
                                    // The positional order decides which view each binding field
                                    // holds: btnConfirm, btnRetake, ivIconStatus, ivPreview, the
                                    // toolbar, tvDesc and tvErrorTitle, in that order.
                                    return ConstraintFormBinding(
                                        view as ConstraintLayout, firstButton, secondButton, firstImage,
                                        secondImage, toolbar, firstText, secondText
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reports the first required view that is missing from the layout
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
