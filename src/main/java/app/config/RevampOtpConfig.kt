package app.config

import java.io.Serializable

/**
 * An entry of FeatureConfig's revamp_otp_config list. Nothing reads its fields yet, so it holds
 * none; the list itself is kept as the server sent it.
 */
class RevampOtpConfig : Serializable
