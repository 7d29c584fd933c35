/*
 * Sealed base restricting constant wrappers to numeric payloads, adding no behaviour.
 */
package constants

sealed class NumberConstantValue<T : Number>(value: T) : ConstantValue<T>(value)
