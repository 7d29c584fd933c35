/*
 * Declares h_2 as an f3.b_2 with no members of its own.
 */
package app.db

class h_2 : f3.b_2
