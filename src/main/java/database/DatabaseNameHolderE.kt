/*
 * Immutable holder for one database name, fixed at construction.
 */
package database

@Suppress("unused")
class DatabaseNameHolderE(val databaseName: String)
