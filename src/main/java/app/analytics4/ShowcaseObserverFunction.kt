package app.analytics4

import androidx.lifecycle.Observer
import app.api4.ApiResult
import chatroom.ChatRoomTask
import id.co.alrozo.core.core_common.chatroom.ChatRoomActivity
import toast.ToastHelper

/**
 * Observes the chat room's send-message result (kind 1, ChatRoomViewModel.commandStateData): a
 * failed send is shown as an error toast (type 102, as the other failure observers use); once a
 * message is delivered the room's history is loaded again ([ChatRoomTask] kind 1), which shows it.
 */
class ShowcaseObserverFunction(
    private val activity: ChatRoomActivity,
    private val kind: Int
) : Observer<ApiResult<String>> {
    override fun onChanged(result: ApiResult<String>) {
        if (kind != 1) return
        if (result is ApiResult.Failure) {
            ToastHelper.showToast(activity, result.message ?: "", 102)
        } else if (result is ApiResult.Success) {
            ChatRoomTask(activity, 1).run()
        }
    }
}
