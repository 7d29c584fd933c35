/*
 * Lets the user drag the floating chat view around the screen, and opens ChatRoomActivity when the
 * view is tapped. On press it records the window position from OverlayState.params and the raw
 * touch point, and dims the view. Each move adds the finger's offset to that starting position,
 * stores the result as lastX/lastY and pushes the new layout through the shared window manager.
 * Release restores full opacity. OverlayState.params and binding are lateinit, so both must be set
 * before the first touch arrives.
 */
package app.util

import android.app.Activity
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import id.co.alrozo.core.core_common.chatroom.ChatRoomActivity
import kotlin.math.abs

class ChatHeadTouchListener(private val hostActivity: Activity) : View.OnTouchListener {
    private var touchDownX = 0f
    private var touchDownY = 0f
    private var startX = 0
    private var startY = 0

    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        if (event == null) return false

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = OverlayState.params.x
                startY = OverlayState.params.y

                touchDownX = event.rawX
                touchDownY = event.rawY

                OverlayState.binding.root.alpha = 0.5f
            }

            MotionEvent.ACTION_MOVE -> {
                // rawX/rawY are screen coordinates, so the offset from the down point stays
                // correct while the window moves under the finger: with the window at 40 and the
                // press at 100, a finger at 130 puts x at 70.
                OverlayState.params.x = startX + (event.rawX - touchDownX).toInt()
                OverlayState.lastX = OverlayState.params.x

                OverlayState.params.y = startY + (event.rawY - touchDownY).toInt()
                OverlayState.lastY = OverlayState.params.y

                OverlayState.windowManager?.updateViewLayout(OverlayState.binding.root, OverlayState.params)
            }

            MotionEvent.ACTION_UP -> {
                val currentX = event.rawX - touchDownX
                val currentY = event.rawY - touchDownY

                // A release that barely moved counts as a tap and opens the chat room
                if (abs(currentX) < 5 && abs(currentY) < 5) {
                    // On a tap, only the first overlay's badge is hidden.
                    OverlayState.overlayViews?.takeIf { it.isNotEmpty() }?.let {
                        it[0].badgeImage.visibility = View.INVISIBLE
                    }
                    OverlayState.overlayVisible = false

                    val intent = Intent(hostActivity, ChatRoomActivity::class.java)
                    hostActivity.startActivity(intent)
                }

                OverlayState.binding.root.alpha = 1f
            }

            else -> return false
        }

        return true
    }
}
