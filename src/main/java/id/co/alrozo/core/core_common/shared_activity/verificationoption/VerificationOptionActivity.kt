package id.co.alrozo.core.core_common.shared_activity.verificationoption

/** The verification option screen (the activity hosting the channel fragments), under the name the sign-up flow reads it by. */
typealias VerificationOptionActivity = VerificationActivity
