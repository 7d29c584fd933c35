package management

/**
 * The add/edit coin address screen's verification flow (CoinAddAddressActivity builds it with its
 * PIN, biometric and verification launchers and its BiometricHelper; its Java result handlers read
 * it as app.verification4.VerificationFlow): that class, under the name the screen imports.
 */
typealias AddressManagementHandler = app.verification4.VerificationFlow
