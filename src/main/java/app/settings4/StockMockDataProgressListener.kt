package app.settings4

import account.settings.StockViewUpdateRunnable
import app.environment.ProgressListener
import id.co.alrozo.feature.account.ui.setting_account.internal.MockDataSettingStockActivity
import ui.binding.FormWithProgressBinding

class StockMockDataProgressListener(
    private val binding: FormWithProgressBinding,
    private val activity: MockDataSettingStockActivity
) : ProgressListener {

    /**
     * Max is set before progress so the new value is not clamped to an older max.
     */
    override fun onProgress(current: Int, total: Int) {
        with(binding) {
            progressBar.max = total
            progressBar.progress = current
            // The job calls this on its own thread; the text is set on the UI thread, as views must be.
            activity.runOnUiThread { titleText.text = "Generating Mock Data $current/$total" }
            if (current == total) {
                // Reaching total posts StockViewUpdateRunnable to the UI thread with index 1.
                activity.runOnUiThread(StockViewUpdateRunnable(binding = binding, index = 1))
            }
        }
    }

}
