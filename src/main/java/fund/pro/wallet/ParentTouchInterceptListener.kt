/*
 * Touch listener for the coin RecyclerView: when a gesture starts, it stops the parent from
 * intercepting so the list keeps the gesture.
 */
package fund.pro.wallet

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import app.fund.views.WalletProBinding

class ParentTouchInterceptListener(private val binding: WalletProBinding) : RecyclerView.OnItemTouchListener {
    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}
    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        if (e.action == MotionEvent.ACTION_DOWN) {
            binding.listView.parent?.requestDisallowInterceptTouchEvent(true)
        }
        // Returning false means the listener never claims the gesture, so RecyclerView handles it
        // and onTouchEvent here is never called.
        return false
    }
}
