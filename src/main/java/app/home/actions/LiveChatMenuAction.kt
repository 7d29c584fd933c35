/*
 * Menu entry that logs a Live Chat home menu event and starts the chat from the host context.
 */
package app.home.actions

import app.chat.startChat
import id.co.alrozo.feature.home.lite.ui.HomeFragment

class LiveChatMenuAction(private val fragment: HomeFragment) : Function0<Unit> {

    override fun invoke() {
        fragment.trackEvent("ma_home_menu_event", "Live Chat")
        startChat(fragment.hostContext)
    }
}
