/*
 * Toggles the header animation and label scrolling by state. A state of 0 resumes the lottie
 * animation and makes the label marquee. Any other value, or null, pauses the animation and
 * truncates the label at the end.
 */
package app.home.actions

import android.text.TextUtils
import id.co.alrozo.feature.home.lite.ui.HomeFragment

class MarqueeToggleObserver(private val fragment: HomeFragment) : (Int?) -> Unit {

    override fun invoke(state: Int?) {
        // For example, state 1 and null both take the else branch.
        if (state != null && state == 0) {
            fragment.binding.appBar.lottieCard.animationView.resumeAnimation()
            fragment.binding.featureSection.label.ellipsize = TextUtils.TruncateAt.MARQUEE
        } else {
            fragment.binding.appBar.lottieCard.animationView.pauseAnimation()
            fragment.binding.featureSection.label.ellipsize = TextUtils.TruncateAt.END
        }
    }
}
