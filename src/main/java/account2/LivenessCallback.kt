package account2

import plugin.LegacyPluginBase
import user.profile.AttestationResult

/** Hears the answer to a liveness verification request: the service's plug-in for its result. */
typealias LivenessCallback = LegacyPluginBase<AttestationResult>
