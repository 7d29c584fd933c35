/*
 * Routes plugin callbacks into the view model's commandState: errors go through
 * StringUtils.postErrorMessage, and a ready event sets Success with an empty string.
 */
package chatroom

import util.StringUtils
import app.api4.ApiResponse
import app.api4.ApiResult
import plugin.LegacyPluginBase

class ChatRoomListener(private val viewModel: ChatRoomViewModel) : LegacyPluginBase<Void>() {
    override fun onError(message: String?) {
        StringUtils.postErrorMessage(message, viewModel.commandState)
    }

    override fun onEventReady(event: ApiResponse<Void>) {
        viewModel.commandState.value = ApiResult.Success("")
    }
}
