package support

import android.content.Context

/** The account's support contact, as the pro trade form's unlock prompt opens it. */
object AccountApiHolder {
    /** Opens the customer support chat ([app.chat.startChat]). */
    @JvmStatic
    fun startChat(context: Context) = app.chat.startChat(context)
}
