package id.co.alrozo.feature.home.lite.ui

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Sets news item width as a fraction of the parent.
 */
class NewsLiteLayoutManager(context: Context) : LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) {

    override fun checkLayoutParams(lp: RecyclerView.LayoutParams): Boolean {
        // Each item gets 70% of the list width, e.g. 1000 px gives 700 px; returning true accepts
        // the params.
        lp.width = (width * 0.7).toInt()
        return true
    }
}
