package app.db

import androidx.sqlite.db.SupportSQLiteStatement

/**
 * Adds no members; all behavior comes from SupportSQLiteStatement.
 */
class j_2 : SupportSQLiteStatement {
}
