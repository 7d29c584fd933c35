package search

import android.content.Context

/** The US-stock list under the name the demo market screens reload it by: [app.search.SearchNavigator]. */
object SearchNavigator {
    /** Reloads the shared stock list ([app.search.SearchNavigator.refresh]). */
    @JvmStatic
    fun reload(context: Context) = app.search.SearchNavigator.refresh(context)
}
