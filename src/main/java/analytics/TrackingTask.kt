package analytics

import android.view.View
import app.util.OverlayState

/**
 * A UI-thread step of the chat room. Kind 7: a new chat message arrived while the chat overlay is
 * active, so the chat head's badge is shown (when the chat head is on screen). Other kinds do
 * nothing.
 */
class TrackingTask(private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            7 -> {
                if (!OverlayState.overlayViews.isNullOrEmpty()) {
                    OverlayState.binding.badgeImage.visibility = View.VISIBLE
                }
            }
        }
    }
}
