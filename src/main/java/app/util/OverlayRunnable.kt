/*
 * Runnable that performs one of three UI actions for an activity, chosen by an integer. Action 0
 * shows a long toast about a failed QR generation, 1 adds a floating chat head window, and any
 * other value stores the activity on FloatingOverlay. The overlay path keeps its binding, window
 * parameters, window manager and last position in the shared OverlayState. A later run with a
 * non-empty overlayViews list therefore adds nothing, and a saved position is reused when the view
 * is built again.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.graphics.PixelFormat
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import app.binding3.FloatingChatBinding
import id.co.alrozo.R
import overlay.FloatingOverlay

class OverlayRunnable(
    private val activity: Activity,
    private val action: Int
) : Runnable {
    override fun run() {
        when (action) {
            0 -> {
                Toast.makeText(
                    activity.applicationContext,
                    activity.applicationContext.resources.getString(R.string.failed_generate_qr),
                    Toast.LENGTH_LONG
                ).show()
            }

            1 -> {

                try {
                    // The binding is put in this list only when the window is created, so the list
                    // guards against adding the same overlay twice.
                    if (OverlayState.overlayViews.isNullOrEmpty()) {
                        OverlayState.binding = FloatingChatBinding.inflate(LayoutInflater.from(activity))

                        OverlayState.overlayViews = mutableListOf()
                        OverlayState.overlayViews?.add(OverlayState.binding)
                        // TYPE_APPLICATION_PANEL places the window above the activity's own
                        // window, FLAG_NOT_FOCUSABLE leaves key input to the activity, and
                        // TRANSLUCENT allows a transparent background.
                        OverlayState.params = WindowManager.LayoutParams(
                            WindowManager.LayoutParams.WRAP_CONTENT,
                            WindowManager.LayoutParams.WRAP_CONTENT,
                            WindowManager.LayoutParams.TYPE_APPLICATION_PANEL,
                            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                            PixelFormat.TRANSLUCENT
                        )
                        OverlayState.windowManager = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager

                        // Initialize default position if lastX/lastY are null
                        if (OverlayState.lastX == null || OverlayState.lastY == null) {
                            // The defaults place the head near the bottom-right: on a 1080x2400
                            // screen x is 880 and y is 1800. Positions saved earlier are kept.
                            if (OverlayState.lastX == null) OverlayState.lastX = activity.resources.displayMetrics.widthPixels - 200
                            if (OverlayState.lastY == null) OverlayState.lastY = activity.resources.displayMetrics.heightPixels - 600
                        }

                        // With a top-start gravity, params.x and params.y are offsets from the
                        // top-left corner of the screen.
                        OverlayState.params.gravity = Gravity.TOP or Gravity.START  // anchor: top-left

                        OverlayState.params.x = OverlayState.lastX!!
                        OverlayState.params.y = OverlayState.lastY!!

                        OverlayState.windowManager?.addView(OverlayState.binding.root, OverlayState.params)

                        // Badge visibility follows the shared overlayVisible flag; INVISIBLE keeps
                        // the badge's layout space.
                        OverlayState.binding.badgeImage.visibility = if (OverlayState.overlayVisible) View.VISIBLE else View.INVISIBLE

                        OverlayState.binding.closeButton.setOnClickListener(ActivityClickListener(activity, 0))

                        OverlayState.binding.root.setOnTouchListener(ChatHeadTouchListener(activity))
                    }
                } catch (e: Exception) {
                    // Clearing the list after a failure, such as addView throwing, lets the next
                    // run try again.
                    OverlayState.overlayViews?.clear()
                    e.printStackTrace()
                }
            }

            else -> {
                FloatingOverlay.activity = activity
            }
        }
    }
}
