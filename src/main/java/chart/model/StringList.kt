/*
 * Wraps a mutable string list and defaults to a new, empty ArrayList.
 */
package chart.model

class StringList(
    val list: ArrayList<String> = ArrayList()
)
