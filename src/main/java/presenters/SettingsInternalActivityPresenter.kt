package presenters

/** The biometric signer of the internal settings screen: [biometric.BiometricAuthenticator] under the name that screen builds it by. */
typealias SettingsInternalActivityPresenter = biometric.BiometricAuthenticator
