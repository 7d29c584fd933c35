/*
 * Starts the lite search activity by its class name inside the host package, and shows a short
 * page-not-found toast if the start throws.
 */
package app.home.actions

import android.content.Intent
import android.view.View
import android.widget.Toast
import id.co.alrozo.R
import id.co.alrozo.feature.home.lite.ui.HomeFragment

// Opens the search screen from HomeFragment
class SearchOpenListener(private val homeFragment: HomeFragment) : (View) -> Unit {


    override fun invoke(view: View) {
        // requireContext throws if the fragment is not attached, and this call sits outside the
        // try, so that case does not end in a toast.
        val context = homeFragment.requireContext()
        try {
            val intent = Intent()
            intent.setClassName(
                context.packageName,
                "id.co.alrozo.feature.search.lite.ui.SearchActivityLite"
            )
            context.startActivity(intent)
        } catch (e: Exception) {
            Toast.makeText(
                context,
                R.string.page_not_found,
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
