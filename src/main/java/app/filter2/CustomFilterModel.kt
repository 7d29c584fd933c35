/*
 * Filter entry whose key is fixed once built while value can change; both default to null.
 */
package app.filter2

data class CustomFilterModel(val key: String? = null, var value: String? = null)
