package support

import android.content.Context

/** Opens the customer support chat, as the attestation and transaction screens do: [app.chat.startChat]. */
fun openSupport(context: Context) = app.chat.startChat(context)
