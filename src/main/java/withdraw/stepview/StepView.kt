/*
 * Holds the views of one step indicator; line and chevron are optional.
 */
package withdraw.stepview

import android.view.View
import android.widget.ImageView

data class StepView(
    val stepIcon: ImageView,
    val line: View?,
    val chevron: ImageView?
)
