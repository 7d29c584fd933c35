/*
 * Click handler that opens a chat from the conversion detail activity, whichever view was tapped.
 */
package app.history.conversion

import android.view.View
import app.chat.startChat
import id.co.alrozo.usstock.history.ui.history_conversion.detail.HistoryDetailConversionActivity

class ActionClickHandler(private val activity: HistoryDetailConversionActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        startChat(activity)
    }
}
