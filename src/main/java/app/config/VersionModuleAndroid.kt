package app.config

import jc.b_2

data class VersionModuleAndroid(
    @b_2("module")
    private val module: VersionModule? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VersionModuleAndroid) return false

        if (module != other.module) return false

        return true
    }

    /**
     * A null module hashes to 0, so two instances without a module are equal and share a hash.
     */
    override fun hashCode(): Int {
        return module?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "VersionModuleAndroid(module=$module)"
    }
}
