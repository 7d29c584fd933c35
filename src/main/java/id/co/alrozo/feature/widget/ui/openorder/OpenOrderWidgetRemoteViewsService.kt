/*
 * Supplies the widget list's adapter by creating an OpenOrderWidgetFactory on the application
 * context.
 */
package id.co.alrozo.feature.widget.ui.openorder

import android.content.Intent
import android.widget.RemoteViewsService

class OpenOrderWidgetRemoteViewsService : RemoteViewsService() {
    override fun onGetViewFactory(intent: Intent?): RemoteViewsFactory {
        return OpenOrderWidgetFactory(this.applicationContext)
    }
}
