/*
 * Waits for the campaign image to be laid out before sharing the card. On the first global layout
 * it unregisters itself. If the image has a size, it runs ReferralShareImageHandler on an IO
 * coroutine and passes onReady along. onReady is also called on the main thread if sharing throws.
 */
package referral.share

import android.content.Context
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.cardview.widget.CardView
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ReferralShareLayoutListener(
    context: Context,
    view: ImageView,
    private val cardView: CardView,
    private val onReady: () -> Unit
) : ViewTreeObserver.OnGlobalLayoutListener {
    private val contextRef = WeakReference(context)
    private val imageRef = WeakReference(view)

    override fun onGlobalLayout() {
        // Removing the listener first makes it fire only once, although every later layout pass
        // would trigger it again.
        imageRef.get()?.run {
            viewTreeObserver?.apply {
                removeOnGlobalLayoutListener(this@ReferralShareLayoutListener)
            }
        }

        imageRef.get()?.run {
            // A zero width or height skips sharing entirely, and onReady is not called in that
            // case.
            if (width > 0 && height > 0) {
                CoroutineScope(Dispatchers.IO).launch {
                    try {
                        val context = contextRef.get()

                        if (context != null) {
                            val referralShareImageHandler = ReferralShareImageHandler(context)

                            referralShareImageHandler.createAndShareImage(cardView, onReady)
                        }
                    } catch (e: Exception) {
                        // Errors are logged and onReady still runs on the main thread on failure.
                        e.printStackTrace()
                        withContext(Dispatchers.Main) { onReady() }
                    }
                }
            }
        }
    }
}
