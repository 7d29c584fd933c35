/*
 * Gson model for the registration-flow object. The default is false, but a JSON null still yields
 * null. Since hashCode maps null to 0 and false to Boolean's hash, false and null compare unequal.
 */
package app.config

import com.google.gson.annotations.SerializedName

data class VersionRegistrationFlow(
    @SerializedName("android_device_check_enable")
    val androidDeviceCheckEnable: Boolean? = false
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VersionRegistrationFlow) return false

        if (androidDeviceCheckEnable != other.androidDeviceCheckEnable) return false

        return true
    }

    override fun hashCode(): Int {
        return androidDeviceCheckEnable?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "VersionRegistrationFlow(androidDeviceCheckEnable=$androidDeviceCheckEnable)"
    }
}
