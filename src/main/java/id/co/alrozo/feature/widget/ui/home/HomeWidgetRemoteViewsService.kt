/*
 * Hands each list binding a new HomeWidgetRemoteViewsFactory built on the application context.
 */
package id.co.alrozo.feature.widget.ui.home

import android.content.Intent
import android.widget.RemoteViewsService

class HomeWidgetRemoteViewsService : RemoteViewsService() {

    override fun onGetViewFactory(intent: Intent?): RemoteViewsFactory =
            HomeWidgetRemoteViewsFactory(this.applicationContext)
}
