package app.attestation

import android.app.Application
import app.attestation2.AttestationError
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The attestation failure dialog: with no screen to show it on, nothing happens. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IntegrityManagerTest {
    @Test
    fun aFailureWithNoScreenToShowItOnShowsNothing() {
        // As VerifyUnlockAccountLiveness builds it for a fragment, before the fragment is set.
        IntegrityManager(AttestationFlow.LivenessUnlockAccountFlow)
            .showFailureDialog(AttestationError.UnknownSdkError(RuntimeEnvironment.getApplication()))
    }
}
