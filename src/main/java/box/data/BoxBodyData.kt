package box.data

import android.view.Gravity
import app.listeners.ClickListener

/**
 * Only textBody is required. Missing icon values stay null, and alignment defaults to
 * Gravity.START.
 */
data class BoxBodyData(
    val iconStart: Int? = null,
    val iconHeight: Int? = null,
    val iconWidth: Int? = null,
    val textBody: String,
    val alignment: Int? = Gravity.START,
    val onLinkTextClick: ClickListener? = null
)
