package earn.detail

import android.view.View
import id.co.alrozo.feature.earn.ui.detail.DetailPortofolioActivity

internal class ShowBottomSheetAction(private val activity: DetailPortofolioActivity) :
    (View) -> Unit {
    override fun invoke(it: View) {
        // Shows whatever sheet bottomSheetFragment holds at click time, with an empty tag.
        activity.bottomSheetFragment.show(activity.supportFragmentManager, "")
    }
}
