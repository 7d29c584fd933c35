package chatroom

import android.widget.Toast
import androidx.lifecycle.Observer
import app.api4.ApiResult
import id.co.alrozo.core.core_common.chatroom.ChatRoomActivity
import network.support.DynamicEnvResolver

/**
 * Watches the chat room's history; [kind] 0 is the chat room screen: the history page is shown
 * in the room's web view (relative links resolve against the exchange host), and a failure is
 * shown as a toast.
 */
class ChatFavoriteObserver(private val activity: ChatRoomActivity, private val kind: Int) : Observer<ApiResult<String>?> {
    override fun onChanged(value: ApiResult<String>?) {
        if (kind != 0) return
        when (value) {
            is ApiResult.Success -> activity.binding.wvChatRoom.loadDataWithBaseURL(
                "https://" + DynamicEnvResolver.resolveBaseUrl(activity), value.data, "text/html", "UTF-8", null
            )
            is ApiResult.Failure -> value.message?.let { Toast.makeText(activity, it, Toast.LENGTH_SHORT).show() }
            else -> {}
        }
    }
}
