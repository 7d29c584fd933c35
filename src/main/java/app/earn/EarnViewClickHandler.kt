/*
 * Opens the Earn title dialog for the activity on any view click.
 */
package app.earn

import android.view.View
import id.co.alrozo.feature.earn.ui.EarnActivity

class EarnViewClickHandler(
    private val activity: EarnActivity
) : (View) -> Unit {
    override fun invoke(it: View) {
        EarnActivity.showEarnTitleDialog(activity)
    }
}
