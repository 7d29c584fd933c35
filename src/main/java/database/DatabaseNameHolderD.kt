/*
 * Holds a single database name string, read-only after construction.
 */
package database

@Suppress("unused")
class DatabaseNameHolderD(val databaseName: String)
