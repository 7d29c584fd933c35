package showcase

import jc.b_2

/**
 * Stored per chain; a true userSkip stops showIfNotSkipped from showing that chain.
 */
data class ShowCaseModel(
    @b_2("currentStep")
    private var currentStep: Int = 0,
    @b_2("userSkip")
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
