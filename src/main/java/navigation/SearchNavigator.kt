package navigation

import android.content.Context

/** The US-stock market list as the KYC screen hands back to it: [open] reloads the shared stock list ([app.search.SearchNavigator.refresh]). */
object SearchNavigator {
    @JvmStatic
    fun open(context: Context) = app.search.SearchNavigator.refresh(context)
}
