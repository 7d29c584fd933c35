/*
 * Declares an empty interface that many descriptor interfaces here extend.
 */
package app.descriptors

interface Base
