/*
 * Returns a new ChatRoomViewModel holding the shared RestServiceHolder for whatever modelClass is
 * requested, cast to T.
 */
package chatroom

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.auth5.RestServiceHolder

class ChatRoomViewModelFactory(private val commonAPIController: RestServiceHolder) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ChatRoomViewModel(commonAPIController) as T
    }
}
