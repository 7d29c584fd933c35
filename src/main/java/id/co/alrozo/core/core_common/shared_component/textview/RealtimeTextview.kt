/*
 * Text view that animates its text colour to a requested colour and then queues a delayed task on
 * the main thread. The stored colour starts as the XML textColor and is replaced from a theme
 * attribute on every animateTextColor call. Each call drops the previous pending task before
 * posting a new one built from this view, so only the latest call's task stays queued.
 */
package id.co.alrozo.core.core_common.shared_component.textview

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.camera.handler.AssetDetailDialogLambda
import id.co.alrozo.R

class RealtimeTextview @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /** The colour the text turns back to after a change is shown (the revert task reads it). */
    @JvmField var targetColor = Color.BLACK
    /**
     * Alias of targetColor with no storage of its own, so the init block and animateTextColor
     * write straight into the public field.
     */
    private var currentColor: Int get() = targetColor; set(value) { targetColor = value }
    private val holdDuration = 500L
    @JvmField val animationDuration = 50L
    /**
     * Bound to the main looper, so posted tasks run on the UI thread whichever thread calls
     * animateTextColor.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private var revertTask: AssetDetailDialogLambda? = null

    init {
        val ta = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.textColor))
        currentColor = ta.getColor(0, Color.BLACK)
        ta.recycle()
    }

    fun setReverting(reverting: Boolean) {
    }

    fun animateTextColor(newColor: Int) {
        val theme = context.theme
        theme.obtainStyledAttributes(intArrayOf(R.attr.design_system_dark_graylish_blue)).let { ta ->
            currentColor = ContextCompat.getColor(context, ta.getResourceId(0, -1))
            ta.recycle()
        }


        // Hapus task lama kalau masih menunggu
        revertTask?.let { mainHandler.removeCallbacks(it) }

        // Buat task baru
        revertTask = AssetDetailDialogLambda(this, 1)

        // Animate ke newColor
        val animator = ObjectAnimator.ofArgb(this, "textColor", currentTextColor, newColor).apply {
            duration = animationDuration
        }
        // Starts from currentTextColor, the colour on screen now, so a call during a running
        // animation continues from the mid colour; ObjectAnimator reaches setTextColor(int)
        // through the property name textColor.
        animator.start()

        // Tunggu 5 detik lalu revert
        revertTask?.let { mainHandler.postDelayed(it, 5000L) }
    }
}
