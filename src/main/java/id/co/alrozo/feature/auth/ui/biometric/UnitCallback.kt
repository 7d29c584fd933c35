package id.co.alrozo.feature.auth.ui.biometric

import kotlin.jvm.functions.Function0

/**
 * No-op callback for dialogs whose closing needs no follow-up action.
 */
internal object UnitCallback : Function0<Unit> {
    override fun invoke() {
    }
}
