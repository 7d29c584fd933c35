/*
 * Immutable holder for one database name, fixed at construction.
 */
package database

class DatabaseNameHolderA(val databaseName: String)
