package remoteconfig

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.verification.VerificationState

/** The server-given switches the pro trade form reads. */
object RemoteConfig {
    /** Whether stop-limit orders are offered (the version config's is_stop_limit_android_enable), as it stands now. */
    val stopLimitEnabled: LiveData<Boolean>
        get() = MutableLiveData(VerificationState.versionResponseAlias.value?.isStopLimitAndroidEnable == true)
}
