/*
 * Observer callback that stops or starts the empty-state animation and the announcement marquee
 * together for each observed value.
 */
package app.home

import id.co.alrozo.feature.home.pro.ui.HomeFragment
import ui.binding6.HomeSectionBinding

/** Pauses or resumes the animation and the adapter's marquee depending on the observed value. */
class AnimationToggleHandler(
    private val fragment: HomeFragment,
) : Function1<Int?, Unit> {
    override fun invoke(value: Int?) {
        // Null and any nonzero value pause; only exactly 0 resumes.
        if (value == null || value != 0) {
            (fragment.binding as HomeSectionBinding).emptyState.animationView.pauseAnimation()
            fragment.announcementAdapter.value.marqueeEnabled = false
            // Forces a full rebind after the marquee flag changes.
            fragment.announcementAdapter.value.notifyDataSetChanged()
        } else {
            (fragment.binding as HomeSectionBinding).emptyState.animationView.resumeAnimation()
            fragment.announcementAdapter.value.marqueeEnabled = true
            fragment.announcementAdapter.value.notifyDataSetChanged()
        }
    }
}
