/*
 * Declares an empty open class that other classes may extend.
 */
package app.range

open class Marker
