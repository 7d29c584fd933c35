package enumsupport

/** Hash of an enum held as a code: the code itself, 0 for none. */
object EnumHashes {
    @JvmStatic
    fun hashOf(code: Int): Int = code
}
