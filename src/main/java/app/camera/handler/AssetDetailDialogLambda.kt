package app.camera.handler

import android.animation.ObjectAnimator
import androidx.core.content.ContextCompat
import id.co.alrozo.R
import id.co.alrozo.core.core_common.shared_component.textview.RealtimeTextview

/**
 * Delayed task of RealtimeTextview.animateTextColor (kind 1): turns the text back from the
 * highlight to the theme's normal text color (design_system_dark_graylish_blue), as quickly as the
 * highlight came in.
 */
class AssetDetailDialogLambda(
    private val view: RealtimeTextview,
    private val kind: Int
) : Runnable {
    override fun run() {
        if (kind != 1) return
        val normalColor = view.context.theme
            .obtainStyledAttributes(intArrayOf(R.attr.design_system_dark_graylish_blue))
            .let { ta ->
                try {
                    ContextCompat.getColor(view.context, ta.getResourceId(0, -1))
                } finally {
                    ta.recycle()
                }
            }
        ObjectAnimator.ofArgb(view, "textColor", view.currentTextColor, normalColor).apply {
            duration = 50L
        }.start()
    }
}
