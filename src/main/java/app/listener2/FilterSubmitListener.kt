/*
 * Declares one callback that takes hidden text, display text, a category and nullable items.
 */
package app.listener2

interface FilterSubmitListener {
    fun onSubmit(hiddenText: String?, displayText: String?, category: String?, item: List<@JvmSuppressWildcards Any>?)
}
