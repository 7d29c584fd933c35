/*
 * View click callback that ignores the view and opens the fixed blog address through the help page
 * helper with the fragment's host context.
 */
package app.home

import android.view.View
import id.co.alrozo.feature.home.pro.ui.HomeFragment
import util.CommonHelpers

internal class OpenBlogClickHandler(private val fragment: HomeFragment) : (View) -> Unit {
    override fun invoke(widget: View) {
        CommonHelpers.openHelpPage(fragment.hostContext, "https://blog.example/", null)
    }
}
