/*
 * On each touch-down, asks the stocks list's parent not to intercept the rest of the gesture, so
 * the parent cannot take over the scroll.
 */
package app.portfolio3

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding6.PortfolioFragmentBinding
import id.co.alrozo.usstock.portfolio.ui.portfolio.PortfolioFragment

class PortfolioTouchListener(private val fragment: PortfolioFragment) : RecyclerView.OnItemTouchListener {
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        if (e.action == MotionEvent.ACTION_DOWN) {
            (fragment.binding as PortfolioFragmentBinding).stocksList.parent?.requestDisallowInterceptTouchEvent(true)
        }
        // Returning false never claims the gesture, so the RecyclerView handles it normally and
        // onTouchEvent is not called.
        return false
    }
    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}
    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
}
