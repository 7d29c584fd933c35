/*
 * On click, opens the pro search activity by class name through NavigationHelper, passing
 * called_from set to "0".
 */
package app.home

import android.view.View
import app.navigation2.NavigationHelper
import id.co.alrozo.feature.home.pro.ui.HomeFragment

class SearchClickListener(private val owner: HomeFragment) : (View) -> Unit {
    override fun invoke(v: View) {
        val data = mapOf("called_from" to "0")
        val ctx = owner.hostContext()
        NavigationHelper.startActivity(ctx, "id.co.alrozo.feature.search.pro.ui.SearchActivityPro", data)
    }
}
