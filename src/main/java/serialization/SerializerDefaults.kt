/*
 * Holds a shared DEFAULT value built from five separate calls to one method.
 */
package serialization


object SerializerDefaults {
    @JvmField
    val DEFAULT: ce0.b_2 = ce0.b_2(
        ha0.n0_2.d(),
        ha0.n0_2.d(),
        ha0.n0_2.d(),
        ha0.n0_2.d(),
        ha0.n0_2.d(),
    )
}
