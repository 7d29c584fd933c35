package app.config

/**
 * An entry of FeatureConfig's revamp_otp_config list: the verification options of one flow, which
 * the version check stores as the verification config that the verification screens read.
 */
typealias RevampOtpConfig = config.VerificationFlow
