/*
 * Declares an annotated element with no members of its own.
 */
package app.descriptors

interface Owned : Annotated
