/*
 * Declares i as an f3.d_2 with no members of its own.
 */
package app.db

class i : f3.d_2
