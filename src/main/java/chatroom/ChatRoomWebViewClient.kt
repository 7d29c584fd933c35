/*
 * Hides the chat-room activity's loading indicator when the WebView finishes a page, unless the
 * activity is already finishing; page starts do nothing.
 */
package chatroom

import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient

import id.co.alrozo.core.core_common.chatroom.ChatRoomActivity

class ChatRoomWebViewClient(val activity: ChatRoomActivity) : WebViewClient() {

    override fun onPageFinished(view: WebView, url: String) {
        if (!activity.isFinishing) {
            activity.dismissLoading()
        }
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {}
}
