/*
 * Holds a single database name string, read-only after construction.
 */
package database

@Suppress("unused")
class DatabaseNameHolderH(val databaseName: String)
