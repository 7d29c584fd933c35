package app.database

import android.database.Cursor
import android.os.Build

public fun getColumnIndexOrThrow(c: Cursor, key: String): Int {
    // First try the requested column name, then the name wrapped in backticks
    var columnIndex: Int = c.getColumnIndex(key)
    if (columnIndex < 0) {
        columnIndex = c.getColumnIndex("`$key`")
    }
    if (columnIndex < 0 && Build.VERSION.SDK_INT <= 25 && key.isNotEmpty()) {
        // On SDK 25 or below, also accept a column whose name ends with ".key" or, if it starts
        // with a backtick, with ".key`".
        val columnNames: Array<String> = c.columnNames
        val correctCase: String = ".$key"
        val incorrectCase: String = ".$key`"
        columnIndex = -1
        for (name in columnNames)
            // The name needs room for the dot plus at least one prefix character. For key "id" it
            // must be at least 4 characters long, as in "t.id".
            if (name.length >= key.length + 2 &&
                (name.endsWith(correctCase) ||
                    (name[0] == '`' && name.endsWith(incorrectCase)))
            ) {
                // The first matching column wins.
                columnIndex = columnNames.indexOf(element = name)
                break
            }
    }
    if (columnIndex >= 0) {
        return columnIndex
    }
    // Column names are read again only for the error message, and "unknown" is used if that read
    // fails.
    val availableColumns: String = try {
        c.columnNames.joinToString()
    } catch (ex: Exception) {
        "unknown"
    }
    throw IllegalArgumentException("column '$key' does not exist. Available columns: $availableColumns")
}
