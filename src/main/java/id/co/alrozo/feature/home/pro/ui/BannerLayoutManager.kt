/*
 * Horizontal, non-reversed banner layout that sets each child's width to 70% of the list width, so
 * a 1000px list gives 700px banners.
 */
package id.co.alrozo.feature.home.pro.ui

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class BannerLayoutManager(context: Context) :
        LinearLayoutManager(context, HORIZONTAL, false) {
    // Each banner takes 70% of the list width
    override fun checkLayoutParams(lp: RecyclerView.LayoutParams): Boolean {
        lp.width = (width * .7).toInt()
        // Returning true accepts the rewritten params without replacing them.
        return true
    }
}
