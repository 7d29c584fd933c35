/*
 * Persisted showcase progress: the step reached and whether the user skipped; markSkipped only
 * ever sets userSkip to true.
 */
package showcase

import com.google.gson.annotations.SerializedName

data class ShowCaseModel(
    @SerializedName("currentStep")
    private var currentStep: Int = 0,
    @SerializedName("userSkip")
    var userSkip: Boolean = false
) {

    @JvmName("readUserSkip")
    fun getUserSkip(): Boolean {
        return userSkip
    }

    fun markSkipped() {
        userSkip = true
    }
}
