package chart.fullscreen

import android.app.Activity
import android.graphics.Rect
import android.view.ViewTreeObserver
import databinding.ChartFullScreenLibBinding

/**
 * Keeps the full-screen chart's web view inside the visible part of the window: when the soft
 * keyboard (or anything else) shrinks the visible frame, the web view is given that height, and it
 * gets its full height back when the frame grows again. Registered by ChartFullScreenActivity on
 * the web view's tree observer and removed in its onDestroy.
 */
class ChartLayoutListener(
    private val binding: ChartFullScreenLibBinding,
    private val activity: Activity
) : ViewTreeObserver.OnGlobalLayoutListener {

    /** The visible height seen at the last layout; 0 before the first one. */
    private var lastVisibleHeight = 0

    override fun onGlobalLayout() {
        if (activity.isFinishing) return
        val frame = Rect()
        binding.root.getWindowVisibleDisplayFrame(frame)
        val visibleHeight = frame.height()
        if (visibleHeight <= 0 || visibleHeight == lastVisibleHeight) return
        lastVisibleHeight = visibleHeight
        val params = binding.webView.layoutParams ?: return
        val fullHeight = binding.root.rootView.height
        // A frame shorter than the window means part of it is covered, so the web view is cut to
        // what stays visible; otherwise it fills its parent again.
        params.height = if (fullHeight - visibleHeight > fullHeight / 4) visibleHeight else android.view.ViewGroup.LayoutParams.MATCH_PARENT
        binding.webView.layoutParams = params
    }
}
