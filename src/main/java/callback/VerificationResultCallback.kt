package callback

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.account.register.ResultCallbackDispatcher
import id.co.alrozo.feature.account.ui.setting_account.SecuritySettingActivity

/**
 * The security screen's verification result: ResultCallbackDispatcher's kind 3 (the one kind of it
 * no screen constructs) is that branch (an OK result shows loading, posts
 * SecuritySettingChangedEvent and closes the loading a second later).
 */
class VerificationResultCallback(activity: SecuritySettingActivity) :
    ActivityResultCallback<ActivityResult> by ResultCallbackDispatcher(activity, 3)
