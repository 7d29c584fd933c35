package app.config

import java.io.Serializable

/**
 * An entry of FeatureConfig's device_check_enable list. Nothing reads its fields yet, so it holds
 * none; the list itself is kept as the server sent it.
 */
class DeviceCheckConfig : Serializable
