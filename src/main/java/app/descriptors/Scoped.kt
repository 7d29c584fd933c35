/*
 * Combines annotations and a name into a single interface.
 */
package app.descriptors

interface Scoped : Annotated, Nameable
