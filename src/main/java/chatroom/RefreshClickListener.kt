package chatroom

import android.view.View
import id.co.alrozo.core.core_common.chatroom.ChatRoomActivity

/** The chat room's refresh button ([kind] 0): the room is opened again and its history reloaded. */
class RefreshClickListener(private val activity: ChatRoomActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (kind == 0) activity.viewModel.openChatRoom(activity)
    }
}
