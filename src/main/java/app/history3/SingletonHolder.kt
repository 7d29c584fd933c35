/*
 * Declares SingletonHolder, an empty object with no members or state.
 */
package app.history3

object SingletonHolder
