/*
 * Declares a single member, a(), which returns a nullable f3.c_2.
 */
package app.db

interface e {
    fun a(): f3.c_2?
}
