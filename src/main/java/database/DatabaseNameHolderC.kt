/*
 * Immutable holder for one database name, fixed at construction.
 */
package database

@Suppress("unused")
class DatabaseNameHolderC(val databaseName: String)
