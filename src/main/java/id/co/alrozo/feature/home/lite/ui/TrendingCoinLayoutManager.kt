package id.co.alrozo.feature.home.lite.ui

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Sets trending coin item width as a fraction of the parent.
 */
class TrendingCoinLayoutManager(context: Context) : LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) {

    override fun checkLayoutParams(lp: RecyclerView.LayoutParams): Boolean {
        // Each item gets 45% of the list width: 1000 px gives 450 px, so about two fit.
        lp.width = (width * 0.45).toInt()
        return true
    }
}
