/*
 * Jumps the held RecyclerView to its first position at once, without smooth scrolling.
 */
package market.lite.scroll

import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Lambda

internal class ScrollToTopAction(val recyclerView: RecyclerView) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        recyclerView.scrollToPosition(0)
    }
}
