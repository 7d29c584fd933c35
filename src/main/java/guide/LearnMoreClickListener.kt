/*
 * On click, passes the guide item's url to the listener, and does nothing when the listener is
 * null.
 */
package guide

import android.view.View
import listeners.OnItemClickListener
import app.guide.OtherGuideModel

class LearnMoreClickListener(
    private val guideItem: OtherGuideModel,
    private val listener: OnItemClickListener?
) : (View) -> Unit {

    override fun invoke(it: View) {
        val url = guideItem.url
        listener?.onItemClick(url)
    }
}
