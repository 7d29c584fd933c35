package task

import chatroom.ChatRoomViewModel
import okhttp3.Response
import worker.ResponseReader

/**
 * Runs on the main looper with a chat room reply ([kind] 12: the room history): its body goes to
 * roomDetailState as Success, a failed reply as Failure with the server's message.
 */
class ResponseTask(
    val kind: Int,
    private val response: Response,
    private val viewModel: ChatRoomViewModel
) : Runnable {
    override fun run() {
        viewModel.roomDetailState.value = ResponseReader.read(response)
    }
}
