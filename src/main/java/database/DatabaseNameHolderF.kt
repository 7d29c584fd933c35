/*
 * Holds a single database name string, read-only after construction.
 */
package database

@Suppress("unused")
class DatabaseNameHolderF(val databaseName: String)
