package account.settings

import app.main2.BaseActivity2

/**
 * Runs a moment after a security setting changed (kind 0: the security screen's verification
 * came back OK, its loading was shown and SecuritySettingChangedEvent posted): the loading shown
 * for the change is closed.
 */
class DelayedSettingTask(
    private val activity: BaseActivity2<*>,
    val kind: Int,
) : Runnable {
    override fun run() {
        activity.dismissLoading()
    }
}
