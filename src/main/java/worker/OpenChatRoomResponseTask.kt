package worker

import android.content.Context
import app.api4.ApiResult
import chatroom.ChatRoomViewModel
import okhttp3.Response

/**
 * Runs on the main looper with the open-chatroom reply: a successful reply's body goes to
 * openChatRoomState as Success, any other reply as Failure with the server's message.
 */
class OpenChatRoomResponseTask(
    val context: Context,
    private val response: Response,
    private val viewModel: ChatRoomViewModel
) : Runnable {
    override fun run() {
        viewModel.openChatRoomState.value = ResponseReader.read(response)
    }
}

/** Reads a chat room reply once: its body as Success when the call succeeded, else a Failure. */
internal object ResponseReader {
    fun read(response: Response): ApiResult<String> = try {
        val body = response.body?.string() ?: ""
        if (response.isSuccessful) ApiResult.Success(body) else ApiResult.Failure(response.message.ifEmpty { body })
    } catch (e: Exception) {
        ApiResult.Failure(e.localizedMessage)
    } finally {
        response.close()
    }
}
