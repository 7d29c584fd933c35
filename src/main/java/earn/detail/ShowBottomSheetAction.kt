package earn.detail

import android.view.View
import id.co.alrozo.feature.earn.ui.detail.DetailPortofolioActivity

internal class ShowBottomSheetAction(private val activity: DetailPortofolioActivity) :
    (View) -> Unit {
    override fun invoke(it: View) {
        // Shows whatever sheet detailState holds at click time (none before the first data), with
        // an empty tag.
        activity.detailState?.show(activity.supportFragmentManager, "")
    }
}
