package app.stock.search

import app.ui.bindings2.SearchInputBinding

/**
 * Posted on the stock list once the search text is cleared: the list then holds every stock
 * again, and it is brought back to its first row.
 */
class ClearSearchRunnable(private val binding: SearchInputBinding) : Runnable {
    override fun run() {
        binding.listView.scrollToPosition(0)
    }
}
