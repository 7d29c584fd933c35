/*
 * Zero-argument callback that scrolls the given RecyclerView back to position 0.
 */
package app.ui.rewards

import androidx.recyclerview.widget.RecyclerView

internal class ScrollToTopAction(
    private val recyclerView: RecyclerView
) : () -> Unit {
    override fun invoke() {
        recyclerView.scrollToPosition(0)
    }
}
