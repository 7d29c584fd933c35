package app.settings4

import app.environment.ProgressListener
import id.co.alrozo.feature.account.ui.setting_account.internal.MockDataSettingActivity
import ui.binding.FormWithToolbarBinding

class MockDataProgressListener(
    private val binding: FormWithToolbarBinding,
    private val activity: MockDataSettingActivity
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
            // Reaching total posts the view update to the UI thread with index 0.
            if (current == total) {
                activity.runOnUiThread(ViewUpdateRunnable(binding, 0))
            }
        }
    }

}
