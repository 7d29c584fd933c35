/*
 * Parameter-info contract that adds a single nullability query.
 */
package app.reflect

interface NullableTypeDescriptorInfo : ParameterInfo {

    fun isNullable(): Boolean
}
