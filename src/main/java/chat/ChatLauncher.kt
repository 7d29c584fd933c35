package chat

import android.content.Context

/** Opens the support chat (see app.chat.startChat). */
fun startChat(context: Context): Unit = app.chat.startChat(context)

/** Opens the support chat from this screen. */
@JvmName("startChatFrom")
fun Context.startChat(): Unit = app.chat.startChat(this)
