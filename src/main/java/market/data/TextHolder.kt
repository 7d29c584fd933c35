/*
 * Wraps a nullable string, exposed to Java as a plain field.
 */
package market.data

class TextHolder(@JvmField val value: String?)
