package account.settings

import android.view.View
import ui.binding.FormWithProgressBinding

/**
 * Hides the US-stock mock data screen's progress bar and its progress text once the data has been
 * generated (posted to the UI thread by StockMockDataProgressListener). index is the caller's kind;
 * every kind hides the same views.
 */
class StockViewUpdateRunnable(
    private val binding: FormWithProgressBinding,
    private val index: Int
) : Runnable {
    override fun run() {
        binding.progressBar.visibility = View.GONE
        binding.titleText.visibility = View.GONE
    }
}
