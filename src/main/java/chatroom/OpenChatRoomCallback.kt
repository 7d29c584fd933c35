/*
 * OkHttp callback that reports network failures into the view model's roomDetailState and hands
 * every received response to a ResponseTask posted on the given handler, so the task runs on that
 * handler's thread.
 */
package chatroom

import android.os.Handler

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

import util.StringUtils
import task.ResponseTask

class OpenChatRoomCallback(private val viewModel: ChatRoomViewModel, private val handler: Handler) :
    Callback {
    override fun onFailure(call: Call, e: IOException) {
        StringUtils.postErrorMessage(e.localizedMessage, viewModel.roomDetailState)
    }

    override fun onResponse(call: Call, response: Response) {
        handler.post(
            ResponseTask(
                12, response,
                viewModel
            )
        )
    }

}
