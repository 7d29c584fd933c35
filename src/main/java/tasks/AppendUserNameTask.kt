package tasks

import id.co.alrozo.core.core_common.chatroom.ChatRoomActivity

/**
 * Runs on the UI thread when the chat page asks for a user to be mentioned: appends "@userName "
 * to the message being written and puts the cursor after it. [kind] is the bridge call's slot.
 */
class AppendUserNameTask(
    private val userName: String,
    val kind: Int,
    private val activity: ChatRoomActivity
) : Runnable {
    override fun run() {
        val input = activity.binding.etSendMessage
        val current = input.text?.toString() ?: ""
        val separator = if (current.isEmpty() || current.endsWith(" ")) "" else " "
        val text = "$current$separator@$userName "
        input.setText(text)
        input.setSelection(text.length)
    }
}
