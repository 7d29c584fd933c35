package chatroom

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.lifecycle.Observer
import app.api4.ApiResult
import id.co.alrozo.core.core_common.chatroom.ChatRoomActivity

/**
 * Watches a screen's request state; [kind] says which screen. Kind 0 is the chat room opening:
 * once the room is open its history is loaded ([ChatRoomTask] kind 1), and a failure is shown as a
 * toast. Other kinds ignore the state.
 */
class ScreenStateObserver(private val target: Any, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val activity = target as ChatRoomActivity
                when (value) {
                    is ApiResult.Success<*> -> Handler(Looper.getMainLooper()).post(ChatRoomTask(activity, 1))
                    is ApiResult.Failure<*> -> value.message?.let { Toast.makeText(activity, it, Toast.LENGTH_SHORT).show() }
                }
            }
        }
    }
}
