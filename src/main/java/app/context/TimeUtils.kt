/*
 * Gives the current Unix time in whole seconds as decimal text.
 */
package app.context

object TimeUtils {
    fun currentTimeSeconds(): String = (System.currentTimeMillis() / 1000).toString()
}
