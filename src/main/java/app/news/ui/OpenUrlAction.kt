/*
 * Opens the given URI with an ACTION_VIEW intent started from the detail activity, so the system
 * chooses the handling app.
 */
package app.news.ui

import android.content.Intent
import android.net.Uri
import id.co.alrozo.feature.news.ui.NewsDetailActivity

class OpenUrlAction(private val uri: Uri, private val activity: NewsDetailActivity) :
    () -> Unit {
    override fun invoke() {
        activity.startActivity(
            Intent(
                Intent.ACTION_VIEW,
                uri
            )
        )
    }
}
