/*
 * Logs a home menu event labelled Live Chat, then starts the chat with the fragment's host
 * context.
 */
package app.home.actions

import app.chat.startChat
import id.co.alrozo.feature.home.lite.ui.HomeFragment

class LiveChatFeatureAction(private val fragment: HomeFragment) : Function0<Unit> {

    override fun invoke() {
        fragment.trackEvent("ma_home_menu_event", "Live Chat")
        startChat(fragment.hostContext)
    }
}
